/*
 * Reads and writes connection rows as Connection objects. Save and delete each run as a one-row
 * transaction, a lookup returns one row by id, and two queries return every row, either as an
 * RxJava Flowable that runs again when the table changes or as a paging DataSource factory. All
 * work goes through the RoomDatabase given to the constructor, which owns the transactions,
 * invalidation tracking and the adapters built there. Columns are read by name (id, name,
 * ipAddress), not by position.
 */
package com.meltaren.common.database.repository;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltaren.common.database.entities.Connection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class ConnectionDao_Impl implements ConnectionDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes saving a Connection whose id already exists overwrite that row instead
   * of failing on the primary key, so saveConnection works as an upsert.
   */
  private final EntityInsertionAdapter<Connection> __insertionAdapterOfConnection;

  private final EntityDeletionOrUpdateAdapter<Connection> __deletionAdapterOfConnection;

  public ConnectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnection = new EntityInsertionAdapter<Connection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `connection` (`id`,`name`,`ipAddress`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Connection value) {
        // A null field is bound as NULL, but all three columns are NOT NULL with no default, so
        // such an insert fails with a constraint error and the transaction in saveConnection is
        // not marked successful.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIpAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIpAddress());
        }
      }
    };
    // Deletion matches on id alone, so the name and ipAddress of the passed object play no part;
    // an id with no row deletes nothing and does not throw.
    this.__deletionAdapterOfConnection = new EntityDeletionOrUpdateAdapter<Connection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `connection` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Connection value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The clear statement is built here but not kept by this DAO
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from connection";
        return _query;
      }
    };
  }

  @Override
  public void deleteConnection(Connection connection) {
    __db.assertNotSuspendingTransaction();
    // The finally block always ends what beginTransaction() began; setTransactionSuccessful() is reached only when the adapter did not
    // throw.
    __db.beginTransaction();
    try {
      __deletionAdapterOfConnection.handle(connection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveConnection(Connection connection) {
    __db.assertNotSuspendingTransaction();
    // Same transaction shape as deleteConnection: setTransactionSuccessful() only on success, endTransaction() always.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConnection.insert(connection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Connection>> observeConnections() {
    // The statement is acquired once and captured by the Callable, so every run of the Flowable
    // reuses it; finalize releases it, not each run.
    final String _sql = "SELECT * from connection";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createFlowable watches the connection table through the invalidation tracker and
    // calls the Callable again after each change, emitting a fresh full list each time.
    return RxRoom.createFlowable(__db, new String[]{"connection"}, new Callable<List<Connection>>() {
      @Override
      public List<Connection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          // The list is sized from the row count; an empty table yields an empty list, not null.
          final List<Connection> _result = new ArrayList<Connection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Connection _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIpAddress;
            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            _item = new Connection(_tmpId,_tmpName,_tmpIpAddress);
            _result.add(_item);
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
  public DataSource.Factory<Integer, Connection> connectionFactory() {
    // The factory keeps one statement for every DataSource it creates; LimitOffsetDataSource pages
    // it with LIMIT and OFFSET and invalidates itself when the connection table changes.
    final String _sql = "SELECT * from connection";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Connection>() {
      @Override
      public LimitOffsetDataSource<Connection> create() {
        return new LimitOffsetDataSource<Connection>(__db, _statement, false, "connection") {
          @Override
          protected List<Connection> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(cursor, "ipAddress");
            final List<Connection> _result = new ArrayList<Connection>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Connection _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final String _tmpIpAddress;
              _tmpIpAddress = cursor.getString(_cursorIndexOfIpAddress);
              _item = new Connection(_tmpId,_tmpName,_tmpIpAddress);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Connection findConnection(String id) {
    final String _sql = "SELECT * FROM connection WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite parameters are numbered from 1. A null id is bound as NULL, and because id = NULL is
    // never true in SQL, no row matches and the method returns null.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final Connection _result;
      // id is the primary key, so at most one row matches; when moveToFirst finds none, the result
      // is null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIpAddress;
        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        _result = new Connection(_tmpId,_tmpName,_tmpIpAddress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This statement belongs to this one call, unlike those of the Flowable and paging queries,
      // so it goes back to the pool as soon as the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }
}
