/*
 * Builds the Room database behind AppDatabase: it hands out one lazily created DAO per table type,
 * empties both tables on request, and supplies the open helper whose delegate creates, drops,
 * validates and opens the schema. On open, the delegate stores the database handle in mDatabase
 * and starts the invalidation tracker, and the DAOs rely on both through the RoomDatabase they are
 * given. The connection and liveLayout tables are named in createAllTables, dropAllTables,
 * clearAllTables, the invalidation tracker and onValidateSchema, so a table change has to be made
 * in all five.
 */
package com.meltaren.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meltaren.common.database.repository.ConnectionDao_Impl;
import com.meltaren.common.database.repository.ConnectionDao;
import com.meltaren.common.database.repository.LiveLayoutDao_Impl;
import com.meltaren.common.database.repository.LiveLayoutDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread taking the unlocked fast path sees a fully constructed
   * ConnectionDao_Impl once another thread has assigned it; the field is null until
   * getConnectionDao first runs.
   */
  private volatile ConnectionDao connectionDaoInstance;

  private volatile LiveLayoutDao liveLayoutDaoInstance;

  @Override
  public ConnectionDao getConnectionDao() {
    // Double-checked locking: after the first call the unlocked read returns at once, and the
    // second null check inside synchronized(this) stops two racing threads from each building a
    // DAO, so every caller gets the same instance.
    if (connectionDaoInstance != null) {
      return connectionDaoInstance;
    } else {
      synchronized(this) {
        if(connectionDaoInstance == null) {
          connectionDaoInstance = new ConnectionDao_Impl(this);
        }
        return connectionDaoInstance;
      }
    }
  }

  @Override
  public LiveLayoutDao getLiveLayoutDao() {
    // Same pattern as getConnectionDao and the same monitor (this), so the first calls of the two
    // getters also serialize with each other.
    if (liveLayoutDaoInstance != null) {
      return liveLayoutDaoInstance;
    } else {
      synchronized(this) {
        if(liveLayoutDaoInstance == null) {
          liveLayoutDaoInstance = new LiveLayoutDao_Impl(this);
        }
        return liveLayoutDaoInstance;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking disk work, so the call is rejected on the main thread before
    // any transaction starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: if either statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls both tables back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `connection`");
      _db.execSQL("DELETE FROM `liveLayout`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker gets no shadow-table or view mappings, so it watches only the two tables named
    // at the end of the call.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "connection","liveLayout");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version given to the delegate; the first hash string after the delegate
    // is the same value createAllTables writes into room_master_table, which RoomOpenHelper reads
    // back when opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and primary keys here must match the TableInfo built in
        // onValidateSchema, or a freshly created file would fail its own validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `connection` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liveLayout` (`id` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd27495018840fa6ee302e82f02816d7e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `connection`");
        _db.execSQL("DROP TABLE IF EXISTS `liveLayout`");
        // mCallbacks may be null, so each notification loop checks it first.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first, so internalInitInvalidationTracker(_db) and the entries in mCallbacks run with it already set.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column, true marks NOT NULL, the fourth argument is the position in the primary
        // key (1 for id, 0 for the other columns) and null means no default value.
        final HashMap<String, TableInfo.Column> _columnsConnection = new HashMap<String, TableInfo.Column>(3);
        _columnsConnection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsConnection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsConnection.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConnection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnection = new TableInfo("connection", _columnsConnection, _foreignKeysConnection, _indicesConnection);
        final TableInfo _existingConnection = TableInfo.read(_db, "connection");
        // The first mismatch returns at once with the expected and found descriptions, so
        // liveLayout is not checked when connection already differs, and RoomOpenHelper rejects
        // the database on a false result.
        if (! _infoConnection.equals(_existingConnection)) {
          return new RoomOpenHelper.ValidationResult(false, "connection(com.meltaren.common.database.entities.Connection).\n"
                  + " Expected:\n" + _infoConnection + "\n"
                  + " Found:\n" + _existingConnection);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveLayout = new HashMap<String, TableInfo.Column>(2);
        _columnsLiveLayout.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // The column name index is an SQL keyword, which is why the CREATE and INSERT statements
        // quote it in backticks.
        _columnsLiveLayout.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveLayout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveLayout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveLayout = new TableInfo("liveLayout", _columnsLiveLayout, _foreignKeysLiveLayout, _indicesLiveLayout);
        final TableInfo _existingLiveLayout = TableInfo.read(_db, "liveLayout");
        if (! _infoLiveLayout.equals(_existingLiveLayout)) {
          return new RoomOpenHelper.ValidationResult(false, "liveLayout(com.meltaren.common.database.entities.LiveLayout).\n"
                  + " Expected:\n" + _infoLiveLayout + "\n"
                  + " Found:\n" + _existingLiveLayout);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d27495018840fa6ee302e82f02816d7e", "fca24fc219d5cb3c1d1bf79a6e5fd929");
    // The name and context come from the same configuration, and _openCallback becomes the
    // callback, so each create, upgrade and open of the file passes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
