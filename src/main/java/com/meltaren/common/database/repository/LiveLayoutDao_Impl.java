/*
 * Stores and reads LiveLayout rows, each pairing a text id with an integer position. Saving is an
 * upsert on id inside a transaction, clearing empties the whole table through a reusable prepared
 * statement, a lookup returns one row by id, and a paging factory lists the rows sorted by
 * position. All calls share the RoomDatabase given to the constructor, which owns the transactions
 * and tells the paging sources when liveLayout changes.
 */
package com.meltaren.common.database.repository;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltaren.common.database.entities.LiveLayout;

import java.util.ArrayList;
import java.util.List;

public final class LiveLayoutDao_Impl implements LiveLayoutDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a second save with the same id replaces the first row, index included.
   */
  private final EntityInsertionAdapter<LiveLayout> __insertionAdapterOfLiveLayout;

  /**
   * Holds one compiled DELETE that acquire and release lend out for each call, so clearLiveLayouts
   * does not compile the SQL again each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLiveLayouts;

  public LiveLayoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveLayout = new EntityInsertionAdapter<LiveLayout>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `liveLayout` (`id`,`index`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveLayout value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The index is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.getIndex());
      }
    };
    // The deletion adapter is built here but not kept by this DAO
    new EntityDeletionOrUpdateAdapter<LiveLayout>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `liveLayout` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveLayout value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearLiveLayouts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from liveLayout";
        return _query;
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, LiveLayout> liveLayoutFactory() {
    // Pages follow ascending index: rows (a,2), (b,0), (c,1) come out as b, c, a. Rows with equal
    // indexes have no defined order among themselves.
    final String _sql = "SELECT * from liveLayout ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LiveLayout>() {
      @Override
      public LimitOffsetDataSource<LiveLayout> create() {
        return new LimitOffsetDataSource<LiveLayout>(__db, _statement, false, "liveLayout") {
          @Override
          protected List<LiveLayout> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiveLayout.insert(liveLayout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearLiveLayouts() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLiveLayouts.acquire();
    __db.beginTransaction();
    try {
      // On an empty table this deletes zero rows without error; the count of removed rows is not
      // passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLiveLayouts.release(_stmt);
    }
  }

  @Override
  public LiveLayout findLiveLayout(String id) {
    final String _sql = "SELECT * FROM liveLayout WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // As in findConnection, a null id binds NULL, which matches no row, so the result is null;
    // otherwise at most one row matches because id is the primary key.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final LiveLayout _result;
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
      _statement.release();
    }
  }
}
