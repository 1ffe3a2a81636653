package com.stream.indiamatch.livetv.data.database;

import android.content.Context;
import android.util.Log;

import dao.MovieDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class MovieDatabase extends RoomDatabase {
    public abstract MovieDao movieDao();
    private static MovieDatabase instance;
    private static final Object lock = new Object();

    public static synchronized MovieDatabase getInstance(Context context) {
        if (instance == null)
        {
            synchronized (lock)
            {

                Log.d("MovieDatabase","Creating new database instance");
                instance = Room.databaseBuilder(context.getApplicationContext(),
                        MovieDatabase.class ,
                        "moviez").build();
            }
        }
        Log.d("MovieDatabase","Getting the database instance");
        return instance;
    }
}
