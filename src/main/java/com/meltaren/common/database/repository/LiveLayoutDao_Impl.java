package com.meltaren.common.database.repository;

import android.database.Cursor;

import androidx.room.j;
import androidx.room.m;
import androidx.room.q;

import com.meltaren.common.database.entities.LiveLayout;

import java.util.ArrayList;
import java.util.List;

public final class LiveLayoutDao_Impl implements LiveLayoutRepository {
  private final j __db;

  private final androidx.room.c_2<LiveLayout> __insertionAdapterOfLiveLayout;

  /**
   * Built once and reused by every clearLiveLayouts call.
   */
  private final q __preparedStmtOfClearAllRooms;

  public LiveLayoutDao_Impl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveLayout = new androidx.room.c_2<LiveLayout>(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `liveLayout` (`id`,`index`) VALUES (?,?)";
      }

      @Override
      public void a(b.q.a.f_2 stmt, LiveLayout value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Bound without a null check; the column is INTEGER NOT NULL.
        stmt.bindLong(2, value.getIndex());
      }
    };
    // The deletion adapter is built here but not kept by this DAO
    new androidx.room.b_2<LiveLayout>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `liveLayout` WHERE `id` = ?";
      }

      @Override
      public void a(b.q.a.f_2 stmt, LiveLayout value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearAllRooms = new q(__db) {
      @Override
      public String c() {
        final String _query = "DELETE from liveLayout";
        return _query;
      }
    };
  }

  @Override
  public b.o.d_2.a_2<Integer, LiveLayout> liveLayoutFactory() {
    // Ordered by index so pages come back in layout order; quoted because index is an SQL keyword.
    final String _sql = "SELECT * from liveLayout ORDER BY `index` ASC";
    final m _statement = m.b(_sql, 0);
    return new b.o.d_2.a_2<Integer, LiveLayout>() {
      @Override
      public androidx.room.t.a_2<LiveLayout> a() {
        return new androidx.room.t.a_2<LiveLayout>(__db, _statement, false, "liveLayout") {
          @Override
          protected List<LiveLayout> a(Cursor cursor) {
            final int _cursorIndexOfId = androidx.room.u.b_2.a(cursor, "id");
            final int _cursorIndexOfIndex = androidx.room.u.b_2.a(cursor, "index");
            final List<LiveLayout> _result = new ArrayList<LiveLayout>(cursor.getCount());
            while(cursor.moveToNext()) {
              final LiveLayout _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final int _tmpIndex;
              _tmpIndex = cursor.getInt(_cursorIndexOfIndex);
              _item = new LiveLayout(_tmpId,_tmpIndex);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void saveLiveLayout(LiveLayout liveLayout) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfLiveLayout.a(liveLayout);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void clearLiveLayouts() {
    __db.b();
    // Acquired before the transaction and handed back in finally, even when the delete throws.
    final b.q.a.f_2 _stmt = __preparedStmtOfClearAllRooms.a();
    __db.c();
    try {
      // Deletes every row; an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfClearAllRooms.a(_stmt);
    }
  }

  @Override
  public LiveLayout findLiveLayout(String id) {
    final String _sql = "SELECT * FROM liveLayout WHERE id = ?";
    final m _statement = m.b(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = androidx.room.u.c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.u.b_2.a(_cursor, "id");
      final int _cursorIndexOfIndex = androidx.room.u.b_2.a(_cursor, "index");
      final LiveLayout _result;
      // id is the primary key, so only the first row can match.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result = new LiveLayout(_tmpId,_tmpIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
