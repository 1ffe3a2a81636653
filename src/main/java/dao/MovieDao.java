/*
 * Declares the queries on the favorites table. getAll gives LiveData of every row, findById gives
 * one row, insert replaces any row with the same id, and delete removes a row by its key.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import data.MovieRecord;

@Dao
public interface MovieDao {
    @Query("SELECT * FROM movie")
    LiveData<List<MovieRecord>> getAll();

    @Query("SELECT * FROM movie WHERE id = :id")
    MovieRecord findById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MovieRecord movie);

    @Delete
    void delete(MovieRecord movie);
}
