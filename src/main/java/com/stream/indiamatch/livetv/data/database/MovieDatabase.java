package com.stream.indiamatch.livetv.data.database;

import android.content.Context;
import android.util.Log;

import dao.MovieDao;

import m0.j0_2;
import m0.k0_2;

public abstract class MovieDatabase extends k0_2 {
    public abstract MovieDao movieDao();
    private static MovieDatabase instance;
    private static final Object lock = new Object();

    public static MovieDatabase getInstance(Context context) {
        if (instance == null)
        {
            synchronized (lock)
            {

                Log.d("MovieDatabase","Creating new database instance");
                instance = j0_2.a(context.getApplicationContext(),
                        MovieDatabase.class ,
                        "moviez").d();
            }
        }
        Log.d("MovieDatabase","Getting the database instance");
        return instance;
    }
}
