/*
 * Implements the diary DAO by pairing each interface method with a fixed SQL statement on
 * RamItemEntry. The write methods run inside a transaction that is marked successful only after
 * the statement returns, so a thrown exception leads endTransaction to roll back. Insert and
 * entity delete use adapters built once in the constructor. The two delete-by-query methods borrow
 * shared statements and hand them back in finally. Reads acquire a pooled RoomSQLiteQuery, bind
 * arguments and turn the cursor into RamItemEntry objects or an int, then close the cursor and
 * release the query. Each DAO method first rejects calls made inside a suspending transaction, and
 * all of them block the calling thread.
 */
package com.calvenix.bestmehndidesigns.Activity.Jaap.Diary.DB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RamDiaryDao_Impl implements RamDiaryDao {
  private final RoomDatabase __db;

  // Compiles and binds the INSERT once; used only by insertAll.
  private final EntityInsertionAdapter<RamItemEntry> __insertionAdapterOfRamItemEntry;

  // Deletes by the primary key pid, so the image value of the passed entry plays no part.
  private final EntityDeletionOrUpdateAdapter<RamItemEntry> __deletionAdapterOfRamItemEntry;

  // Shared statements are compiled once and reused. Every acquire must be matched by a release so
  // the next caller can take the cached statement.
  private final SharedSQLiteStatement __preparedStmtOfDeletByPid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteallData;

  public RamDiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRamItemEntry = new EntityInsertionAdapter<RamItemEntry>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a pid that already exists fails with a constraint exception rather than
        // replacing the stored row.
        return "INSERT OR ABORT INTO `RamItemEntry` (`pid`,`image`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RamItemEntry value) {
        stmt.bindLong(1, value.pid);
        // A null image is stored as SQL NULL. getAll and getItemBypid turn NULL back into a null
        // array, so null round-trips.
        if (value.image == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.image);
        }
      }
    };
    this.__deletionAdapterOfRamItemEntry = new EntityDeletionOrUpdateAdapter<RamItemEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RamItemEntry` WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RamItemEntry value) {
        // Only pid is bound. Any entry carrying a stored pid removes that row, whatever its image
        // holds.
        stmt.bindLong(1, value.pid);
      }
    };
    this.__preparedStmtOfDeletByPid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RamItemEntry WHERE pid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteallData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RamItemEntry";
        return _query;
      }
    };
  }

  @Override
  public long insertAll(final RamItemEntry users) {
    // Rejects a call made inside a suspending transaction, so this blocking transaction never
    // nests in one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the rowid of the new row. If this throws, setTransactionSuccessful is skipped and
      // nothing is committed.
      final long _result = __insertionAdapterOfRamItemEntry.insertAndReturnId(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RamItemEntry user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A pid that is not stored deletes nothing; the affected-row count is discarded.
      __deletionAdapterOfRamItemEntry.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletByPid(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletByPid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of rows removed: 0 when the pid is absent, and at most 1 because pid is the
      // key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletByPid.release(_stmt);
    }
  }

  @Override
  public int deleteallData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteallData.acquire();
    __db.beginTransaction();
    try {
      // Empties the table and returns how many rows went, for example 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteallData.release(_stmt);
    }
  }

  @Override
  public List<RamItemEntry> getAll() {
    final String _sql = "SELECT * FROM RamItemEntry";
    // No bind arguments. The query object is released in finally so it returns to the shared pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, throwing if either column is missing, so the
      // loop reads by index.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<RamItemEntry> _result = new ArrayList<RamItemEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RamItemEntry _item;
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        final byte[] _tmpImage;
        // The isNull check keeps a NULL image as a null array instead of reading it as a blob.
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        }
        _item = new RamItemEntry(_tmpPid,_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RamItemEntry getItemBypid(final int id) {
    final String _sql = "SELECT * FROM RamItemEntry WHERE pid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final RamItemEntry _result;
      // Only the first row is read, since pid is the key. An absent pid returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final int _tmpPid;
        _tmpPid = _cursor.getInt(_cursorIndexOfPid);
        final byte[] _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        }
        _result = new RamItemEntry(_tmpPid,_tmpImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int checkIsAlready(final int id) {
    final String _sql = "SELECT COUNT() FROM RamItemEntry WHERE pid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT() returns one row, for example 1 for a stored pid and 0 for an absent one. The else
      // branch keeps 0 if the cursor is somehow empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllCount() {
    final String _sql = "SELECT COUNT() FROM RamItemEntry";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because the entry holds only an int and a byte array, which
  // bind directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
