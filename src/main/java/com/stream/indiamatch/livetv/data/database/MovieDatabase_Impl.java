package com.stream.indiamatch.livetv.data.database;

import android.content.Context;

import dao.MovieDao;
import dao.MovieDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import m0.m0_2;
import m0.o_2;

import q0.h_2;

public final class MovieDatabase_Impl extends MovieDatabase {
  private volatile MovieDao _movieDao;

  @Override
  public MovieDao movieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  protected o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, HashSet<String>> _viewTables = new HashMap<String, HashSet<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "movie");
  }

  @Override
  protected h_2 h(final m0.f_2 config) {
    final m0_2 _openCallback = new m0_2(config, new m0_2.b_2(2) {
      @Override
      public void a(final q0.g_2 _db) {
        _db.l("CREATE TABLE IF NOT EXISTS `movie` (`id` TEXT NOT NULL, `data` TEXT, `title` TEXT, `thumbnail` TEXT, `posterImage` TEXT, `backdropImage` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cd9a0dfa1c367a4b909ce67cda0fa26')");
      }

      @Override
      public void b(final q0.g_2 _db) {
        _db.l("DROP TABLE IF EXISTS `movie`");
        if (MovieDatabase_Impl.this.h != null) {
          final int _size = MovieDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MovieDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final q0.g_2 _db) {
        if (MovieDatabase_Impl.this.h != null) {
          final int _size = MovieDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MovieDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final q0.g_2 _db) {
        MovieDatabase_Impl.this.a = _db;
        MovieDatabase_Impl.this.w(_db);
        if (MovieDatabase_Impl.this.h != null) {
          final int _size = MovieDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MovieDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final q0.g_2 _db) {
      }

      @Override
      public void f(final q0.g_2 _db) {
        o0.b_2.a(_db);
      }

      @Override
      public m0_2.c_2 g(final q0.g_2 _db) {
        final HashMap<String, o0.f_2.a_2> _columnsMovie = new HashMap<String, o0.f_2.a_2>(6);
        _columnsMovie.put("id", new o0.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMovie.put("data", new o0.f_2.a_2("data", "TEXT", false, 0, null, 1));
        _columnsMovie.put("title", new o0.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsMovie.put("thumbnail", new o0.f_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsMovie.put("posterImage", new o0.f_2.a_2("posterImage", "TEXT", false, 0, null, 1));
        _columnsMovie.put("backdropImage", new o0.f_2.a_2("backdropImage", "TEXT", false, 0, null, 1));
        final o0.f_2 _infoMovie = new o0.f_2("movie", _columnsMovie, new HashSet<>(0), new HashSet<>(0));
        final o0.f_2 _existingMovie = o0.f_2.a(_db, "movie");
        if (! _infoMovie.equals(_existingMovie)) {
          return new m0_2.c_2(false, "movie(com.stream.indiamatch.livetv.data.database.FavoriteMovie).\n"
                  + " Expected:\n" + _infoMovie + "\n"
                  + " Found:\n" + _existingMovie);
        }
        return new m0_2.c_2(true, null);
      }
    }, "5cd9a0dfa1c367a4b909ce67cda0fa26", "172869ea3db211aa98ab48eed5af2fe6");
    final Context context = config.a;
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(context).c(config.b).b(_openCallback).a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MovieDao.class, MovieDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
