/*
 * Implements MovieDao against a RoomDatabase. The constructor prepares the insert and delete
 * statements, and each write runs alone in its own transaction. findById queries at once on the
 * calling thread. getAll hands Room's invalidation tracker a query that reruns whenever the movie
 * table changes. Both queries map rows through readRecord.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import data.MovieRecord;

/**
 * Written by hand in the form Room's annotation processor gives a DAO, which this build does not run.
 */
public final class MovieDao_Impl implements MovieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MovieRecord> __insertionAdapterOfMovieRecord;

  private final EntityDeletionOrUpdateAdapter<MovieRecord> __deletionAdapterOfMovieRecord;

  public MovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 6 follow the column list in createQuery, so bind must use the same order.
    // Swapping two lines would store, say, the title in the data column.
    this.__insertionAdapterOfMovieRecord = new EntityInsertionAdapter<MovieRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `movie` (`id`,`data`,`title`,`thumbnail`,`posterImage`,`backdropImage`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieRecord value) {
        bindNullable(stmt, 1, value.id);
        bindNullable(stmt, 2, value.data);
        bindNullable(stmt, 3, value.title);
        bindNullable(stmt, 4, value.thumbnail);
        bindNullable(stmt, 5, value.posterImage);
        bindNullable(stmt, 6, value.backdropImage);
      }
    };
    // Deletion matches on the primary key only, so just value.id is bound and the record's other
    // fields are ignored.
    this.__deletionAdapterOfMovieRecord = new EntityDeletionOrUpdateAdapter<MovieRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `movie` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieRecord value) {
        bindNullable(stmt, 1, value.id);
      }
    };
  }

  /**
   * Chooses bindNull for a null value and bindString otherwise, so records with missing fields can
   * still be written.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final MovieRecord movie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieRecord.insert(movie);
      // Only a transaction marked successful commits in endTransaction. If the insert throws, the
      // finally ends it unmarked and nothing is written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MovieRecord movie) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMovieRecord.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MovieRecord>> getAll() {
    // Acquired once and shared by every rerun of the callable below, so it is released in finalize
    // rather than after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movie", 0);
    // The false flag runs each query outside a transaction. The list is recomputed each time the
    // movie table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"movie"}, false, new Callable<List<MovieRecord>>() {
      @Override
      public List<MovieRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields an empty list, never null.
          final List<MovieRecord> _result = new ArrayList<MovieRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRecord(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MovieRecord findById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movie WHERE id = ?", 1);
    // A null id binds SQL NULL, and id = NULL matches no row, so findById(null) returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst is false on an empty result, so an unknown id gives null. Since id is the
      // primary key, at most one row comes back.
      return _cursor.moveToFirst() ? readRecord(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Columns are looked up by name, so their order in SELECT * does not matter; a missing column
   * throws.
   */
  private static MovieRecord readRecord(Cursor _cursor) {
    return new MovieRecord(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "data")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "posterImage")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "backdropImage")));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
