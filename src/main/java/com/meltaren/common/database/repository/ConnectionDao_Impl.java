package com.meltaren.common.database.repository;

import android.database.Cursor;

import androidx.room.j;
import androidx.room.m;
import androidx.room.n;
import androidx.room.q;

import com.meltaren.common.database.entities.Connection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConnectionDao_Impl implements ConnectionRepository {
  private final j __db;

  private final androidx.room.c_2<Connection> __insertionAdapterOfConnection;

  private final androidx.room.b_2<Connection> __deletionAdapterOfConnection;

  public ConnectionDao_Impl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnection = new androidx.room.c_2<Connection>(__db) {
      @Override
      public String c() {
        // REPLACE makes save an upsert: a row with the same id is overwritten, not rejected.
        return "INSERT OR REPLACE INTO `connection` (`id`,`name`,`ipAddress`) VALUES (?,?,?)";
      }

      @Override
      public void a(b.q.a.f_2 stmt, Connection value) {
        // Null fields bind as SQL NULL; with no column default, the NOT NULL columns make the
        // insert fail.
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
    this.__deletionAdapterOfConnection = new androidx.room.b_2<Connection>(__db) {
      @Override
      public String c() {
        // Deletes by id only; the other fields of the passed object are ignored.
        return "DELETE FROM `connection` WHERE `id` = ?";
      }

      @Override
      public void a(b.q.a.f_2 stmt, Connection value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The clear statement is built here but not kept by this DAO
    new q(__db) {
      @Override
      public String c() {
        final String _query = "DELETE from connection";
        return _query;
      }
    };
  }

  @Override
  public void deleteConnection(Connection connection) {
    __db.b();
    // The finally block always ends what c() began; m() is reached only when the adapter did not
    // throw.
    __db.c();
    try {
      __deletionAdapterOfConnection.a(connection);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void saveConnection(Connection connection) {
    __db.b();
    // Same transaction shape as deleteConnection: m() only on success, e() always.
    __db.c();
    try {
      __insertionAdapterOfConnection.a(connection);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public d.b.f_2<List<Connection>> observeConnections() {
    final String _sql = "SELECT * from connection";
    final m _statement = m.b(_sql, 0);
    // The table name tells the observer which table's changes trigger a fresh query.
    return n.a(__db, false, new String[]{"connection"}, new Callable<List<Connection>>() {
      @Override
      public List<Connection> call() throws Exception {
        final Cursor _cursor = androidx.room.u.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.u.b_2.a(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.u.b_2.a(_cursor, "name");
          final int _cursorIndexOfIpAddress = androidx.room.u.b_2.a(_cursor, "ipAddress");
          // Sized from the row count; an empty table yields an empty list, never null.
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
          // Only the cursor closes per run; the statement stays alive for reruns and is released
          // in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.f();
      }
    });
  }

  @Override
  public b.o.d_2.a_2<Integer, Connection> connectionFactory() {
    final String _sql = "SELECT * from connection";
    final m _statement = m.b(_sql, 0);
    return new b.o.d_2.a_2<Integer, Connection>() {
      @Override
      public androidx.room.t.a_2<Connection> a() {
        // Each page load reruns the same unfiltered query against the connection table.
        return new androidx.room.t.a_2<Connection>(__db, _statement, false, "connection") {
          @Override
          protected List<Connection> a(Cursor cursor) {
            final int _cursorIndexOfId = androidx.room.u.b_2.a(cursor, "id");
            final int _cursorIndexOfName = androidx.room.u.b_2.a(cursor, "name");
            final int _cursorIndexOfIpAddress = androidx.room.u.b_2.a(cursor, "ipAddress");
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
    final m _statement = m.b(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = androidx.room.u.c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.u.b_2.a(_cursor, "id");
      final int _cursorIndexOfName = androidx.room.u.b_2.a(_cursor, "name");
      final int _cursorIndexOfIpAddress = androidx.room.u.b_2.a(_cursor, "ipAddress");
      final Connection _result;
      // Only the first row is read; id is the primary key, so at most one row matches.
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
      _cursor.close();
      // Unlike the observed query, this statement is released as soon as the lookup ends.
      _statement.f();
    }
  }
}
