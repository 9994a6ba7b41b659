/*
 * Implements AppSetupDao with Room's helpers. An insertion adapter built once in the constructor
 * binds each AppSetup into an upsert, and latest() runs a one-row query and maps the cursor back
 * by column name.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.calraria.data.db.entity.AppSetup;

/** AppSetupDao over the `appSetUp` table, in the form of SqliteUserDao. */
public final class AppSetupDao_Impl implements AppSetupDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<AppSetup> insertAdapter;

  public AppSetupDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AppSetup>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id, such as
        // 5, replaces the existing row 5 through OR REPLACE.
        return "INSERT OR REPLACE INTO `appSetUp` (`set`,`version`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSetup value) {
        // The boolean is stored as 1 or 0, and latest() reads any non-zero value back as true.
        stmt.bindLong(1, value.set ? 1 : 0);
        if (value.version == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.version);
        }
        stmt.bindLong(3, value.id);
      }
    };
  }

  @Override
  public void insert(final AppSetup appSetup) {
    // The write runs in its own transaction, and the assert refuses to run inside a suspending
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(appSetup);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public AppSetup latest() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appSetUp ORDER BY id DESC LIMIT 1", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // An empty table yields null rather than an exception.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final int _set = CursorUtil.getColumnIndexOrThrow(_cursor, "set");
      final int _version = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      return new AppSetup(_cursor.getInt(_set) != 0, _cursor.isNull(_version) ? null : _cursor.getString(_version), _cursor.getLong(_id));
    } finally {
      // The cursor is closed and the pooled query released on every path, including the null
      // return.
      _cursor.close();
      _statement.release();
    }
  }
}
