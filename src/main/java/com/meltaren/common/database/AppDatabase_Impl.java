package com.meltaren.common.database;

import androidx.room.g_2;
import androidx.room.j;
import androidx.room.l;
import androidx.room.u.e_2;

import com.meltaren.common.database.repository.ConnectionDao_Impl;
import com.meltaren.common.database.repository.ConnectionRepository;
import com.meltaren.common.database.repository.LiveLayoutDao_Impl;
import com.meltaren.common.database.repository.LiveLayoutRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked null check in the getter sees a fully built instance.
   */
  private volatile ConnectionRepository connectionDaoInstance;

  private volatile LiveLayoutRepository liveLayoutDaoInstance;

  @Override
  public ConnectionRepository getConnectionDao() {
    if (connectionDaoInstance != null) {
      return connectionDaoInstance;
    } else {
      // Double-checked: the lock is taken only while unset, and the recheck stops two threads each
      // creating a DAO.
      synchronized(this) {
        if(connectionDaoInstance == null) {
          connectionDaoInstance = new ConnectionDao_Impl(this);
        }
        return connectionDaoInstance;
      }
    }
  }

  @Override
  public LiveLayoutRepository getLiveLayoutDao() {
    if (liveLayoutDaoInstance != null) {
      return liveLayoutDaoInstance;
    } else {
      // Same double-checked creation as the connection DAO.
      synchronized(this) {
        if(liveLayoutDaoInstance == null) {
          liveLayoutDaoInstance = new LiveLayoutDao_Impl(this);
        }
        return liveLayoutDaoInstance;
      }
    }
  }

  @Override
  protected g_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are listed for change tracking; the empty maps mean no shadow tables and no
    // views.
    return new g_2(this, _shadowTablesMap, _viewTables, "connection","liveLayout");
  }

  @Override
  protected b.q.a.c_2 a(androidx.room.a_2 configuration) {
    // 2 is the schema version; the first hash passed below must equal the one written to
    // room_master_table.
    final l _openCallback = new l(configuration, new l.a_2(2) {
      @Override
      public void a(b.q.a.b_2 _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `connection` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liveLayout` (`id` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash compared on later opens; changing either table needs a new
        // hash here and below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd27495018840fa6ee302e82f02816d7e')");
      }

      @Override
      public void b(b.q.a.b_2 _db) {
        _db.execSQL("DROP TABLE IF EXISTS `connection`");
        _db.execSQL("DROP TABLE IF EXISTS `liveLayout`");
        // h may be null, so each notification loop checks it first.
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(b.q.a.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.q.a.b_2 _db) {
        // The handle is stored first, so a(_db) and the entries in h run with it already set.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.q.a.b_2 _db) {
      }

      @Override
      public void f(b.q.a.b_2 _db) {
        androidx.room.u.c_2.a(_db);
      }

      @Override
      protected l.b_2 g(b.q.a.b_2 _db) {
        // Arguments: name, type, not-null, primary-key position (1 marks the key column, 0 none),
        // default, origin.
        final HashMap<String, e_2.a_2> _columnsConnection = new HashMap<String, e_2.a_2>(3);
        _columnsConnection.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsConnection.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsConnection.put("ipAddress", new e_2.a_2("ipAddress", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysConnection = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesConnection = new HashSet<e_2.d_2>(0);
        final e_2 _infoConnection = new e_2("connection", _columnsConnection, _foreignKeysConnection, _indicesConnection);
        final e_2 _existingConnection = e_2.a(_db, "connection");
        // Any mismatch with the table on disk fails the open with this expected/found text rather
        // than running on a wrong schema.
        if (! _infoConnection.equals(_existingConnection)) {
          return new l.b_2(false, "connection(com.meltaren.common.database.entities.Connection).\n"
                  + " Expected:\n" + _infoConnection + "\n"
                  + " Found:\n" + _existingConnection);
        }
        final HashMap<String, e_2.a_2> _columnsLiveLayout = new HashMap<String, e_2.a_2>(2);
        _columnsLiveLayout.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsLiveLayout.put("index", new e_2.a_2("index", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysLiveLayout = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesLiveLayout = new HashSet<e_2.d_2>(0);
        final e_2 _infoLiveLayout = new e_2("liveLayout", _columnsLiveLayout, _foreignKeysLiveLayout, _indicesLiveLayout);
        final e_2 _existingLiveLayout = e_2.a(_db, "liveLayout");
        if (! _infoLiveLayout.equals(_existingLiveLayout)) {
          return new l.b_2(false, "liveLayout(com.meltaren.common.database.entities.LiveLayout).\n"
                  + " Expected:\n" + _infoLiveLayout + "\n"
                  + " Found:\n" + _existingLiveLayout);
        }
        // Both tables matched, so the open may proceed.
        return new l.b_2(true, null);
      }
    }, "d27495018840fa6ee302e82f02816d7e", "fca24fc219d5cb3c1d1bf79a6e5fd929");
    final b.q.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.q.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.q.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.q.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }
}
