/*
 * Maps User objects to and from rows of the `user` SQLite table through a Room RoomDatabase.
 * Writes go through an insertion adapter, an update adapter and two shared statements, all built
 * once in the constructor, and each write runs between beginTransaction() and endTransaction().
 * Reads open a cursor and convert each of the 16 columns by hand. Boolean fields are stored as 1,
 * 0 or NULL, and any nonzero value reads back as true. Each Flow-returning query holds one bound
 * query that is rerun whenever Room reports a change to "user", and hands it to release() only
 * when its Callable is finalized.
 */
package data.user;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import kotlinx.coroutines.flow.Flow;
import net.calraria.data.db.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style UserDao over the `user` table. Each write statement is built from the SQL string
 * returned by its createQuery() override. All three Flow queries list "user" as their only table.
 */
public final class SqliteUserDao implements UserDao {
  /**
   * The one database that every statement, query and transaction in this class runs against. It is
   * set once in the constructor and shared by all four statement holders.
   */
  public final RoomDatabase database;

  /**
   * Writes every column of a User in one INSERT OR REPLACE. Under SQLite's REPLACE rule, an
   * existing row with the same id or other unique key is removed and the new row takes its place,
   * so the insert does not fail on such a conflict.
   */
  public final EntityInsertionAdapter<User> insertAdapter;

  /**
   * Holds an UPDATE with 17 placeholders: the 16 SET values, then the id used in the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<User> updateAdapter;

  /**
   * A reusable DELETE that needs both the phone number and the id to match. acquire() and
   * release() around each use let callers share one compiled statement.
   */
  public final SharedSQLiteStatement deleteByPhoneAndIdStatement;

  /**
   * A reusable UPDATE with no WHERE clause, so each run writes the same signedIn value into every
   * row of the table.
   */
  public final SharedSQLiteStatement setSignedInStatement;

  /**
   * Only builds the statement holders; no SQL runs here. Each createQuery() string is read when
   * its holder first compiles a statement.
   */
  public SqliteUserDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind indices 1 to 16 below. Adding, removing or
        // reordering a column means changing both this string and every bind call in the same
        // step.
        return "INSERT OR REPLACE INTO `user` (`id`,`memberNo`,`phoneNumber`,`email`,`fullname`,`nationalId`,`verificationStatus`,`registrationStatus`,`lastAuthenticationAt`,`numAuthTrials`,`firstTimer`,`reAuthenticate`,`deviceAuthEnabled`,`signedIn`,`signedInAt`,`isMock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // id is a primitive long, so it is the only column bound with no null branch. Every other
        // column can be written as NULL.
        stmt.bindLong(1, value.id);
        if (value.memberNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.memberNo);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNumber);
        }
        if (value.email == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.email);
        }
        if (value.fullname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fullname);
        }
        if (value.nationalId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nationalId);
        }
        // Integer status fields are bound through bindLong, so a verificationStatus of 3 is stored
        // as the integer 3.
        if (value.verificationStatus == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.verificationStatus);
        }
        if (value.registrationStatus == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.registrationStatus);
        }
        // Timestamp fields are Long values and are bound as they are; a null leaves the column
        // NULL, not 0.
        if (value.lastAuthenticationAt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.lastAuthenticationAt);
        }
        if (value.numAuthTrials == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.numAuthTrials);
        }
        // Each Boolean becomes an Integer first: null stays null, true becomes 1, false becomes 0.
        // For example, firstTimer = false binds 0 at index 11.
        final Integer _firstTimerInt;
        if (value.firstTimer == null) {
          _firstTimerInt = null;
        } else {
          _firstTimerInt = value.firstTimer ? 1 : 0;
        }
        if (_firstTimerInt == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _firstTimerInt);
        }
        final Integer _reAuthenticateInt;
        if (value.reAuthenticate == null) {
          _reAuthenticateInt = null;
        } else {
          _reAuthenticateInt = value.reAuthenticate ? 1 : 0;
        }
        if (_reAuthenticateInt == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _reAuthenticateInt);
        }
        final Integer _deviceAuthEnabledInt;
        if (value.deviceAuthEnabled == null) {
          _deviceAuthEnabledInt = null;
        } else {
          _deviceAuthEnabledInt = value.deviceAuthEnabled ? 1 : 0;
        }
        if (_deviceAuthEnabledInt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _deviceAuthEnabledInt);
        }
        final Integer _signedInInt;
        if (value.signedIn == null) {
          _signedInInt = null;
        } else {
          _signedInInt = value.signedIn ? 1 : 0;
        }
        if (_signedInInt == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _signedInInt);
        }
        // signedInAt is bound at 15, between the signedIn flag at 14 and isMock at 16, matching
        // the order of the column list.
        if (value.signedInAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.signedInAt);
        }
        final Integer _isMockInt;
        if (value.isMock == null) {
          _isMockInt = null;
        } else {
          _isMockInt = value.isMock ? 1 : 0;
        }
        if (_isMockInt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _isMockInt);
        }
      }
    };
    // UPDATE OR ABORT makes a constraint conflict stop the statement with an exception and undo
    // its own change. That exception then skips setTransactionSuccessful() in update().
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`memberNo` = ?,`phoneNumber` = ?,`email` = ?,`fullname` = ?,`nationalId` = ?,`verificationStatus` = ?,`registrationStatus` = ?,`lastAuthenticationAt` = ?,`numAuthTrials` = ?,`firstTimer` = ?,`reAuthenticate` = ?,`deviceAuthEnabled` = ?,`signedIn` = ?,`signedInAt` = ?,`isMock` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Index 1 rewrites the id column with the User's own id. Index 17 at the end uses the same
        // value to pick the row, so the id stays the same.
        stmt.bindLong(1, value.id);
        // Indices 2 to 16 use the same order and the same null and Boolean handling as the insert
        // adapter, so both SQL strings must keep their column lists in step.
        if (value.memberNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.memberNo);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNumber);
        }
        if (value.email == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.email);
        }
        if (value.fullname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fullname);
        }
        if (value.nationalId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nationalId);
        }
        if (value.verificationStatus == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.verificationStatus);
        }
        if (value.registrationStatus == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.registrationStatus);
        }
        if (value.lastAuthenticationAt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.lastAuthenticationAt);
        }
        if (value.numAuthTrials == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.numAuthTrials);
        }
        final Integer _firstTimerInt;
        if (value.firstTimer == null) {
          _firstTimerInt = null;
        } else {
          _firstTimerInt = value.firstTimer ? 1 : 0;
        }
        if (_firstTimerInt == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _firstTimerInt);
        }
        final Integer _reAuthenticateInt;
        if (value.reAuthenticate == null) {
          _reAuthenticateInt = null;
        } else {
          _reAuthenticateInt = value.reAuthenticate ? 1 : 0;
        }
        if (_reAuthenticateInt == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _reAuthenticateInt);
        }
        final Integer _deviceAuthEnabledInt;
        if (value.deviceAuthEnabled == null) {
          _deviceAuthEnabledInt = null;
        } else {
          _deviceAuthEnabledInt = value.deviceAuthEnabled ? 1 : 0;
        }
        if (_deviceAuthEnabledInt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _deviceAuthEnabledInt);
        }
        final Integer _signedInInt;
        if (value.signedIn == null) {
          _signedInInt = null;
        } else {
          _signedInInt = value.signedIn ? 1 : 0;
        }
        if (_signedInInt == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _signedInInt);
        }
        if (value.signedInAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.signedInAt);
        }
        final Integer _isMockInt;
        if (value.isMock == null) {
          _isMockInt = null;
        } else {
          _isMockInt = value.isMock ? 1 : 0;
        }
        if (_isMockInt == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _isMockInt);
        }
        // The WHERE value is the User's id. If no row has that id, the update changes nothing and
        // throws nothing.
        stmt.bindLong(17, value.id);
      }
    };
    this.deleteByPhoneAndIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // A row is deleted only when both its phoneNumber and its id match. A matching id with a
        // different phone number leaves the row in place.
        String _query = "DELETE FROM user where phoneNumber = ? and id =?";
        return _query;
      }
    };
    this.setSignedInStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is written. Two rows that differed in signedIn
        // end up with the same value.
        String _query = "UPDATE user set signedIn =?";
        return _query;
      }
    };
  }

  // Stamps the sign-in and authentication times before inserting.
  @Override
  public void insertWithTimestamps(final User user) {
    // The two currentTimeMillis() calls are separate, so lastAuthenticationAt can be a millisecond
    // or more later than signedInAt. Both fields are written into the caller's own User object
    // before the insert.
    user.signedInAt = System.currentTimeMillis();
    user.lastAuthenticationAt = System.currentTimeMillis();
    // The row id that insertRow returns is not passed on, because this method returns void.
    insertRow(user);
  }

  /**
   * Returns whatever insertAdapter.insertAndReturnId yields for the row. setTransactionSuccessful() is reached only after it returns
   * normally.
   */
  public long insertRow(final User user) {
    // The check runs before any transaction is opened, so a call from inside a suspending
    // transaction fails before anything is written.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Because of OR REPLACE, inserting a User whose id already exists replaces that row instead
      // of failing.
      long _result = insertAdapter.insertAndReturnId(user);
      // If the insert throws, this line and the return are skipped, and only endTransaction() runs on the way out.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction() runs on every path, whether the insert succeeded or threw.
      database.endTransaction();
    }
  }

  @Override
  public User findByPhoneNumber(final String phoneNumber) {
    // There is no ORDER BY, so if several rows share the phone number, the query does not fix
    // which one comes back first. Only that first row is mapped.
    final String _sql = "SELECT * FROM user where phoneNumber = ?";
    // Takes a query object sized for one argument. It must be handed back with release(), which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone number binds SQL NULL. Since `phoneNumber = NULL` is never true in SQL, that
    // lookup finds no row and the method returns null.
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    database.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor, and the null argument passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // All 16 column indexes are looked up before any row is read, so a table missing one of
      // these columns fails here with an exception.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNo");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalId");
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
      final int _cursorIndexOfRegistrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationStatus");
      final int _cursorIndexOfLastAuthenticationAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAuthenticationAt");
      final int _cursorIndexOfNumAuthTrials = CursorUtil.getColumnIndexOrThrow(_cursor, "numAuthTrials");
      final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
      final int _cursorIndexOfReAuthenticate = CursorUtil.getColumnIndexOrThrow(_cursor, "reAuthenticate");
      final int _cursorIndexOfDeviceAuthEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAuthEnabled");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "signedIn");
      final int _cursorIndexOfSignedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "signedInAt");
      final int _cursorIndexOfIsMock = CursorUtil.getColumnIndexOrThrow(_cursor, "isMock");
      final User _result;
      // moveToFirst() returns false on an empty cursor, which is the only path to a null result.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // id is read with getLong and no isNull check, matching the primitive long field.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMemberNo;
        // isNull is checked before each read, so a NULL column becomes a Java null instead of a
        // type default such as an empty value or 0.
        if (_cursor.isNull(_cursorIndexOfMemberNo)) {
          _tmpMemberNo = null;
        } else {
          _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFullname;
        if (_cursor.isNull(_cursorIndexOfFullname)) {
          _tmpFullname = null;
        } else {
          _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        }
        final String _tmpNationalId;
        if (_cursor.isNull(_cursorIndexOfNationalId)) {
          _tmpNationalId = null;
        } else {
          _tmpNationalId = _cursor.getString(_cursorIndexOfNationalId);
        }
        // Integer columns are read with getInt into boxed Integers, so NULL stays distinct from 0.
        final Integer _tmpVerificationStatus;
        if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
          _tmpVerificationStatus = null;
        } else {
          _tmpVerificationStatus = _cursor.getInt(_cursorIndexOfVerificationStatus);
        }
        final Integer _tmpRegistrationStatus;
        if (_cursor.isNull(_cursorIndexOfRegistrationStatus)) {
          _tmpRegistrationStatus = null;
        } else {
          _tmpRegistrationStatus = _cursor.getInt(_cursorIndexOfRegistrationStatus);
        }
        // Timestamps are read with getLong into a boxed Long, so a NULL lastAuthenticationAt stays
        // null.
        final Long _tmpLastAuthenticationAt;
        if (_cursor.isNull(_cursorIndexOfLastAuthenticationAt)) {
          _tmpLastAuthenticationAt = null;
        } else {
          _tmpLastAuthenticationAt = _cursor.getLong(_cursorIndexOfLastAuthenticationAt);
        }
        final Integer _tmpNumAuthTrials;
        if (_cursor.isNull(_cursorIndexOfNumAuthTrials)) {
          _tmpNumAuthTrials = null;
        } else {
          _tmpNumAuthTrials = _cursor.getInt(_cursorIndexOfNumAuthTrials);
        }
        // Booleans are decoded in two steps: NULL becomes null, 0 becomes false, and any other
        // stored value becomes true. For example, a stored 2 reads as true.
        final Boolean _tmpFirstTimer;
        final Integer _firstTimerInt;
        if (_cursor.isNull(_cursorIndexOfFirstTimer)) {
          _firstTimerInt = null;
        } else {
          _firstTimerInt = _cursor.getInt(_cursorIndexOfFirstTimer);
        }
        if (_firstTimerInt == null) {
          _tmpFirstTimer = null;
        } else {
          _tmpFirstTimer = _firstTimerInt != 0;
        }
        final Boolean _tmpReAuthenticate;
        final Integer _reAuthenticateInt;
        if (_cursor.isNull(_cursorIndexOfReAuthenticate)) {
          _reAuthenticateInt = null;
        } else {
          _reAuthenticateInt = _cursor.getInt(_cursorIndexOfReAuthenticate);
        }
        if (_reAuthenticateInt == null) {
          _tmpReAuthenticate = null;
        } else {
          _tmpReAuthenticate = _reAuthenticateInt != 0;
        }
        final Boolean _tmpDeviceAuthEnabled;
        final Integer _deviceAuthEnabledInt;
        if (_cursor.isNull(_cursorIndexOfDeviceAuthEnabled)) {
          _deviceAuthEnabledInt = null;
        } else {
          _deviceAuthEnabledInt = _cursor.getInt(_cursorIndexOfDeviceAuthEnabled);
        }
        if (_deviceAuthEnabledInt == null) {
          _tmpDeviceAuthEnabled = null;
        } else {
          _tmpDeviceAuthEnabled = _deviceAuthEnabledInt != 0;
        }
        final Boolean _tmpSignedIn;
        final Integer _signedInInt;
        if (_cursor.isNull(_cursorIndexOfSignedIn)) {
          _signedInInt = null;
        } else {
          _signedInInt = _cursor.getInt(_cursorIndexOfSignedIn);
        }
        if (_signedInInt == null) {
          _tmpSignedIn = null;
        } else {
          _tmpSignedIn = _signedInInt != 0;
        }
        // signedInAt is read the same way as lastAuthenticationAt: NULL becomes null, otherwise
        // the stored long.
        final Long _tmpSignedInAt;
        if (_cursor.isNull(_cursorIndexOfSignedInAt)) {
          _tmpSignedInAt = null;
        } else {
          _tmpSignedInAt = _cursor.getLong(_cursorIndexOfSignedInAt);
        }
        final Boolean _tmpIsMock;
        final Integer _isMockInt;
        if (_cursor.isNull(_cursorIndexOfIsMock)) {
          _isMockInt = null;
        } else {
          _isMockInt = _cursor.getInt(_cursorIndexOfIsMock);
        }
        if (_isMockInt == null) {
          _tmpIsMock = null;
        } else {
          _tmpIsMock = _isMockInt != 0;
        }
        // The User constructor takes its arguments by position in table-column order. A change to
        // that constructor's parameter order must be repeated in all four mapping blocks.
        _result = new User(_tmpId,_tmpMemberNo,_tmpPhoneNumber,_tmpEmail,_tmpFullname,_tmpNationalId,_tmpVerificationStatus,_tmpRegistrationStatus,_tmpLastAuthenticationAt,_tmpNumAuthTrials,_tmpFirstTimer,_tmpReAuthenticate,_tmpDeviceAuthEnabled,_tmpSignedIn,_tmpSignedInAt,_tmpIsMock);
      } else {
        // With no matching row the caller gets null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query handed to release() on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Transaction order matches insertRow: begin, run, mark successful, end. The count of changed
   * rows returned by the adapter is not kept.
   */
  @Override
  public void update(final User user) {
    // The check runs first, so a call from inside a suspending transaction fails before the update
    // statement is acquired.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // acquires the shared statement, binds the user, runs it and hands the statement back
      updateAdapter.handle(user);
      // setTransactionSuccessful() is reached only when binding and the update both completed without throwing.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes at most the rows whose phone number and id both match. Zero matching rows is not an
   * error.
   */
  @Override
  public void deleteByPhoneAndId(final String number, final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByPhoneAndIdStatement.acquire();
    // Arguments are bound before beginTransaction(). A failure while binding therefore leaves the later
    // calls unreached.
    int _argIndex = 1;
    // A null number binds SQL NULL, which never equals a stored phoneNumber, so that call deletes
    // nothing.
    if (number == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, number);
    }
    _argIndex = 2;
    // The id goes to the second placeholder, after the phone number, matching the order in the
    // DELETE string.
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      // The count of deleted rows is discarded, so the caller cannot tell a delete that removed a
      // row from one that removed none.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // Unlike update, the shared statement is handed back in finally. A thrown executeUpdateDelete() still frees it
      // for the next caller.
      database.endTransaction();
      // hand the shared statement back for reuse
      deleteByPhoneAndIdStatement.release(_stmt);
    }
  }

  /**
   * Writes the same flag to every row. For example, setSignedIn(false) leaves every row at 0, and
   * observeSignedIn then emits null.
   */
  @Override
  public void setSignedIn(final boolean signedIn) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = setSignedInStatement.acquire();
    int _argIndex = 1;
    // true is stored as 1 and false as 0, the same encoding the adapters use for Boolean fields.
    final int _signedInInt = signedIn ? 1 : 0;
    _stmt.bindLong(_argIndex, _signedInInt);
    // Binding happens before the transaction opens, as in deleteByPhoneAndId.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // hand the shared statement back for reuse
      setSignedInStatement.release(_stmt);
    }
  }

  /**
   * Emits the whole table as a list and emits again after each change Room reports for "user". An
   * empty table gives an empty list, not null.
   */
  @Override
  public Flow<List<User>> observeAll() {
    // With no ORDER BY, the order of the list is whatever order SQLite returns the rows in.
    final String _sql = "SELECT * FROM user";
    // The query is acquired once and reused by every run of call(). Its handoff to release() happens
    // only in finalize, not after each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each query outside a transaction. The table list tells Room which
    // table's changes cause call() to run again.
    return CoroutinesRoom.createFlow(database, false, new String[]{"user"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up again on every run, because each run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNo");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalId");
          final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfRegistrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationStatus");
          final int _cursorIndexOfLastAuthenticationAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAuthenticationAt");
          final int _cursorIndexOfNumAuthTrials = CursorUtil.getColumnIndexOrThrow(_cursor, "numAuthTrials");
          final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
          final int _cursorIndexOfReAuthenticate = CursorUtil.getColumnIndexOrThrow(_cursor, "reAuthenticate");
          final int _cursorIndexOfDeviceAuthEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAuthEnabled");
          final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "signedIn");
          final int _cursorIndexOfSignedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "signedInAt");
          final int _cursorIndexOfIsMock = CursorUtil.getColumnIndexOrThrow(_cursor, "isMock");
          // The list is presized to the cursor's row count, so a table of 3 rows allocates room
          // for exactly 3 Users.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext() visits each row exactly once
          // and ends the loop after the last.
          while(_cursor.moveToNext()) {
            final User _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMemberNo;
            if (_cursor.isNull(_cursorIndexOfMemberNo)) {
              _tmpMemberNo = null;
            } else {
              _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            final String _tmpNationalId;
            if (_cursor.isNull(_cursorIndexOfNationalId)) {
              _tmpNationalId = null;
            } else {
              _tmpNationalId = _cursor.getString(_cursorIndexOfNationalId);
            }
            final Integer _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getInt(_cursorIndexOfVerificationStatus);
            }
            final Integer _tmpRegistrationStatus;
            if (_cursor.isNull(_cursorIndexOfRegistrationStatus)) {
              _tmpRegistrationStatus = null;
            } else {
              _tmpRegistrationStatus = _cursor.getInt(_cursorIndexOfRegistrationStatus);
            }
            final Long _tmpLastAuthenticationAt;
            if (_cursor.isNull(_cursorIndexOfLastAuthenticationAt)) {
              _tmpLastAuthenticationAt = null;
            } else {
              _tmpLastAuthenticationAt = _cursor.getLong(_cursorIndexOfLastAuthenticationAt);
            }
            final Integer _tmpNumAuthTrials;
            if (_cursor.isNull(_cursorIndexOfNumAuthTrials)) {
              _tmpNumAuthTrials = null;
            } else {
              _tmpNumAuthTrials = _cursor.getInt(_cursorIndexOfNumAuthTrials);
            }
            final Boolean _tmpFirstTimer;
            final Integer _firstTimerInt;
            if (_cursor.isNull(_cursorIndexOfFirstTimer)) {
              _firstTimerInt = null;
            } else {
              _firstTimerInt = _cursor.getInt(_cursorIndexOfFirstTimer);
            }
            if (_firstTimerInt == null) {
              _tmpFirstTimer = null;
            } else {
              _tmpFirstTimer = _firstTimerInt != 0;
            }
            final Boolean _tmpReAuthenticate;
            final Integer _reAuthenticateInt;
            if (_cursor.isNull(_cursorIndexOfReAuthenticate)) {
              _reAuthenticateInt = null;
            } else {
              _reAuthenticateInt = _cursor.getInt(_cursorIndexOfReAuthenticate);
            }
            if (_reAuthenticateInt == null) {
              _tmpReAuthenticate = null;
            } else {
              _tmpReAuthenticate = _reAuthenticateInt != 0;
            }
            final Boolean _tmpDeviceAuthEnabled;
            final Integer _deviceAuthEnabledInt;
            if (_cursor.isNull(_cursorIndexOfDeviceAuthEnabled)) {
              _deviceAuthEnabledInt = null;
            } else {
              _deviceAuthEnabledInt = _cursor.getInt(_cursorIndexOfDeviceAuthEnabled);
            }
            if (_deviceAuthEnabledInt == null) {
              _tmpDeviceAuthEnabled = null;
            } else {
              _tmpDeviceAuthEnabled = _deviceAuthEnabledInt != 0;
            }
            final Boolean _tmpSignedIn;
            final Integer _signedInInt;
            if (_cursor.isNull(_cursorIndexOfSignedIn)) {
              _signedInInt = null;
            } else {
              _signedInInt = _cursor.getInt(_cursorIndexOfSignedIn);
            }
            if (_signedInInt == null) {
              _tmpSignedIn = null;
            } else {
              _tmpSignedIn = _signedInInt != 0;
            }
            final Long _tmpSignedInAt;
            if (_cursor.isNull(_cursorIndexOfSignedInAt)) {
              _tmpSignedInAt = null;
            } else {
              _tmpSignedInAt = _cursor.getLong(_cursorIndexOfSignedInAt);
            }
            final Boolean _tmpIsMock;
            final Integer _isMockInt;
            if (_cursor.isNull(_cursorIndexOfIsMock)) {
              _isMockInt = null;
            } else {
              _isMockInt = _cursor.getInt(_cursorIndexOfIsMock);
            }
            if (_isMockInt == null) {
              _tmpIsMock = null;
            } else {
              _tmpIsMock = _isMockInt != 0;
            }
            // Each row gets its own new User, so Users in one emitted list share no objects with
            // the next emission.
            _item = new User(_tmpId,_tmpMemberNo,_tmpPhoneNumber,_tmpEmail,_tmpFullname,_tmpNationalId,_tmpVerificationStatus,_tmpRegistrationStatus,_tmpLastAuthenticationAt,_tmpNumAuthTrials,_tmpFirstTimer,_tmpReAuthenticate,_tmpDeviceAuthEnabled,_tmpSignedIn,_tmpSignedInAt,_tmpIsMock);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound query stays open for the next
          // rerun.
          _cursor.close();
        }
      }

      // Runs only when the Callable is collected. This is the only place the shared query is
      // handed to release(), because call() must be able to run again until then.
      @Override public void finalize() {
        // After release() the query object can be reused elsewhere, so no further call() may run
        // on this Callable once it is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Emits the first row with this phone number, or null when there is none, and emits again after
   * each change Room reports for "user".
   */
  @Override
  public Flow<User> observeByPhoneNumber(final String phoneNumber) {
    final String _sql = "SELECT * FROM user where phoneNumber = ?";
    // The query is acquired and bound once, when the Flow is created, so the phone number stays
    // the same for every emission of this Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound here, outside call(), and each rerun sees this same value.
    _statement.bindString(_argIndex, phoneNumber);
    return CoroutinesRoom.createFlow(database, false, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Each rerun opens a new cursor over the same bound query and closes it in the finally
        // block below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNo");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalId");
          final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfRegistrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationStatus");
          final int _cursorIndexOfLastAuthenticationAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAuthenticationAt");
          final int _cursorIndexOfNumAuthTrials = CursorUtil.getColumnIndexOrThrow(_cursor, "numAuthTrials");
          final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
          final int _cursorIndexOfReAuthenticate = CursorUtil.getColumnIndexOrThrow(_cursor, "reAuthenticate");
          final int _cursorIndexOfDeviceAuthEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAuthEnabled");
          final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "signedIn");
          final int _cursorIndexOfSignedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "signedInAt");
          final int _cursorIndexOfIsMock = CursorUtil.getColumnIndexOrThrow(_cursor, "isMock");
          final User _result;
          // Only the first matching row is read; with no ORDER BY, the query does not fix which of
          // several matches comes first.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMemberNo;
            if (_cursor.isNull(_cursorIndexOfMemberNo)) {
              _tmpMemberNo = null;
            } else {
              _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            final String _tmpNationalId;
            if (_cursor.isNull(_cursorIndexOfNationalId)) {
              _tmpNationalId = null;
            } else {
              _tmpNationalId = _cursor.getString(_cursorIndexOfNationalId);
            }
            final Integer _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getInt(_cursorIndexOfVerificationStatus);
            }
            final Integer _tmpRegistrationStatus;
            if (_cursor.isNull(_cursorIndexOfRegistrationStatus)) {
              _tmpRegistrationStatus = null;
            } else {
              _tmpRegistrationStatus = _cursor.getInt(_cursorIndexOfRegistrationStatus);
            }
            final Long _tmpLastAuthenticationAt;
            if (_cursor.isNull(_cursorIndexOfLastAuthenticationAt)) {
              _tmpLastAuthenticationAt = null;
            } else {
              _tmpLastAuthenticationAt = _cursor.getLong(_cursorIndexOfLastAuthenticationAt);
            }
            final Integer _tmpNumAuthTrials;
            if (_cursor.isNull(_cursorIndexOfNumAuthTrials)) {
              _tmpNumAuthTrials = null;
            } else {
              _tmpNumAuthTrials = _cursor.getInt(_cursorIndexOfNumAuthTrials);
            }
            final Boolean _tmpFirstTimer;
            final Integer _firstTimerInt;
            if (_cursor.isNull(_cursorIndexOfFirstTimer)) {
              _firstTimerInt = null;
            } else {
              _firstTimerInt = _cursor.getInt(_cursorIndexOfFirstTimer);
            }
            if (_firstTimerInt == null) {
              _tmpFirstTimer = null;
            } else {
              _tmpFirstTimer = _firstTimerInt != 0;
            }
            final Boolean _tmpReAuthenticate;
            final Integer _reAuthenticateInt;
            if (_cursor.isNull(_cursorIndexOfReAuthenticate)) {
              _reAuthenticateInt = null;
            } else {
              _reAuthenticateInt = _cursor.getInt(_cursorIndexOfReAuthenticate);
            }
            if (_reAuthenticateInt == null) {
              _tmpReAuthenticate = null;
            } else {
              _tmpReAuthenticate = _reAuthenticateInt != 0;
            }
            final Boolean _tmpDeviceAuthEnabled;
            final Integer _deviceAuthEnabledInt;
            if (_cursor.isNull(_cursorIndexOfDeviceAuthEnabled)) {
              _deviceAuthEnabledInt = null;
            } else {
              _deviceAuthEnabledInt = _cursor.getInt(_cursorIndexOfDeviceAuthEnabled);
            }
            if (_deviceAuthEnabledInt == null) {
              _tmpDeviceAuthEnabled = null;
            } else {
              _tmpDeviceAuthEnabled = _deviceAuthEnabledInt != 0;
            }
            final Boolean _tmpSignedIn;
            final Integer _signedInInt;
            if (_cursor.isNull(_cursorIndexOfSignedIn)) {
              _signedInInt = null;
            } else {
              _signedInInt = _cursor.getInt(_cursorIndexOfSignedIn);
            }
            if (_signedInInt == null) {
              _tmpSignedIn = null;
            } else {
              _tmpSignedIn = _signedInInt != 0;
            }
            final Long _tmpSignedInAt;
            if (_cursor.isNull(_cursorIndexOfSignedInAt)) {
              _tmpSignedInAt = null;
            } else {
              _tmpSignedInAt = _cursor.getLong(_cursorIndexOfSignedInAt);
            }
            final Boolean _tmpIsMock;
            final Integer _isMockInt;
            if (_cursor.isNull(_cursorIndexOfIsMock)) {
              _isMockInt = null;
            } else {
              _isMockInt = _cursor.getInt(_cursorIndexOfIsMock);
            }
            if (_isMockInt == null) {
              _tmpIsMock = null;
            } else {
              _tmpIsMock = _isMockInt != 0;
            }
            // Column values are passed to User in the same positional order as in
            // findByPhoneNumber.
            _result = new User(_tmpId,_tmpMemberNo,_tmpPhoneNumber,_tmpEmail,_tmpFullname,_tmpNationalId,_tmpVerificationStatus,_tmpRegistrationStatus,_tmpLastAuthenticationAt,_tmpNumAuthTrials,_tmpFirstTimer,_tmpReAuthenticate,_tmpDeviceAuthEnabled,_tmpSignedIn,_tmpSignedInAt,_tmpIsMock);
          } else {
            // With no match the Flow emits null instead of skipping the emission.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override public void finalize() {
        // Handing the query to release() here ties its lifetime to the Callable, not to any one
        // collection of the Flow.
        _statement.release();
      }
    });
  }

  /**
   * Emits the first row whose stored signedIn is exactly 1, or null when no row has it. The query
   * reruns after each change Room reports for "user".
   */
  @Override
  public Flow<User> observeSignedIn() {
    // The filter compares with 1 exactly, which matches the 1 that both adapters and setSignedIn
    // store for true. A stored 2 would map to true in a User but would not pass this filter. With
    // no ORDER BY, if several rows hold 1, which one LIMIT 1 keeps is not fixed by the query.
    final String _sql = "SELECT * FROM user where signedIn = 1 limit 1";
    // No arguments are bound, so the same query object can run again for every change without
    // being rebound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Each run opens a fresh cursor; the finally block closes it while the query object stays
        // held.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMemberNo = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNo");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
          final int _cursorIndexOfNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalId");
          final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationStatus");
          final int _cursorIndexOfRegistrationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationStatus");
          final int _cursorIndexOfLastAuthenticationAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAuthenticationAt");
          final int _cursorIndexOfNumAuthTrials = CursorUtil.getColumnIndexOrThrow(_cursor, "numAuthTrials");
          final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
          final int _cursorIndexOfReAuthenticate = CursorUtil.getColumnIndexOrThrow(_cursor, "reAuthenticate");
          final int _cursorIndexOfDeviceAuthEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAuthEnabled");
          final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "signedIn");
          final int _cursorIndexOfSignedInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "signedInAt");
          final int _cursorIndexOfIsMock = CursorUtil.getColumnIndexOrThrow(_cursor, "isMock");
          final User _result;
          // An empty result, such as after setSignedIn(false), gives a null emission.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMemberNo;
            if (_cursor.isNull(_cursorIndexOfMemberNo)) {
              _tmpMemberNo = null;
            } else {
              _tmpMemberNo = _cursor.getString(_cursorIndexOfMemberNo);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFullname;
            if (_cursor.isNull(_cursorIndexOfFullname)) {
              _tmpFullname = null;
            } else {
              _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            }
            final String _tmpNationalId;
            if (_cursor.isNull(_cursorIndexOfNationalId)) {
              _tmpNationalId = null;
            } else {
              _tmpNationalId = _cursor.getString(_cursorIndexOfNationalId);
            }
            final Integer _tmpVerificationStatus;
            if (_cursor.isNull(_cursorIndexOfVerificationStatus)) {
              _tmpVerificationStatus = null;
            } else {
              _tmpVerificationStatus = _cursor.getInt(_cursorIndexOfVerificationStatus);
            }
            final Integer _tmpRegistrationStatus;
            if (_cursor.isNull(_cursorIndexOfRegistrationStatus)) {
              _tmpRegistrationStatus = null;
            } else {
              _tmpRegistrationStatus = _cursor.getInt(_cursorIndexOfRegistrationStatus);
            }
            final Long _tmpLastAuthenticationAt;
            if (_cursor.isNull(_cursorIndexOfLastAuthenticationAt)) {
              _tmpLastAuthenticationAt = null;
            } else {
              _tmpLastAuthenticationAt = _cursor.getLong(_cursorIndexOfLastAuthenticationAt);
            }
            final Integer _tmpNumAuthTrials;
            if (_cursor.isNull(_cursorIndexOfNumAuthTrials)) {
              _tmpNumAuthTrials = null;
            } else {
              _tmpNumAuthTrials = _cursor.getInt(_cursorIndexOfNumAuthTrials);
            }
            final Boolean _tmpFirstTimer;
            final Integer _firstTimerInt;
            if (_cursor.isNull(_cursorIndexOfFirstTimer)) {
              _firstTimerInt = null;
            } else {
              _firstTimerInt = _cursor.getInt(_cursorIndexOfFirstTimer);
            }
            if (_firstTimerInt == null) {
              _tmpFirstTimer = null;
            } else {
              _tmpFirstTimer = _firstTimerInt != 0;
            }
            final Boolean _tmpReAuthenticate;
            final Integer _reAuthenticateInt;
            if (_cursor.isNull(_cursorIndexOfReAuthenticate)) {
              _reAuthenticateInt = null;
            } else {
              _reAuthenticateInt = _cursor.getInt(_cursorIndexOfReAuthenticate);
            }
            if (_reAuthenticateInt == null) {
              _tmpReAuthenticate = null;
            } else {
              _tmpReAuthenticate = _reAuthenticateInt != 0;
            }
            final Boolean _tmpDeviceAuthEnabled;
            final Integer _deviceAuthEnabledInt;
            if (_cursor.isNull(_cursorIndexOfDeviceAuthEnabled)) {
              _deviceAuthEnabledInt = null;
            } else {
              _deviceAuthEnabledInt = _cursor.getInt(_cursorIndexOfDeviceAuthEnabled);
            }
            if (_deviceAuthEnabledInt == null) {
              _tmpDeviceAuthEnabled = null;
            } else {
              _tmpDeviceAuthEnabled = _deviceAuthEnabledInt != 0;
            }
            final Boolean _tmpSignedIn;
            final Integer _signedInInt;
            if (_cursor.isNull(_cursorIndexOfSignedIn)) {
              _signedInInt = null;
            } else {
              _signedInInt = _cursor.getInt(_cursorIndexOfSignedIn);
            }
            if (_signedInInt == null) {
              _tmpSignedIn = null;
            } else {
              _tmpSignedIn = _signedInInt != 0;
            }
            final Long _tmpSignedInAt;
            if (_cursor.isNull(_cursorIndexOfSignedInAt)) {
              _tmpSignedInAt = null;
            } else {
              _tmpSignedInAt = _cursor.getLong(_cursorIndexOfSignedInAt);
            }
            final Boolean _tmpIsMock;
            final Integer _isMockInt;
            if (_cursor.isNull(_cursorIndexOfIsMock)) {
              _isMockInt = null;
            } else {
              _isMockInt = _cursor.getInt(_cursorIndexOfIsMock);
            }
            if (_isMockInt == null) {
              _tmpIsMock = null;
            } else {
              _tmpIsMock = _isMockInt != 0;
            }
            // The row is mapped with the same positional User constructor order as in the other
            // read methods.
            _result = new User(_tmpId,_tmpMemberNo,_tmpPhoneNumber,_tmpEmail,_tmpFullname,_tmpNationalId,_tmpVerificationStatus,_tmpRegistrationStatus,_tmpLastAuthenticationAt,_tmpNumAuthTrials,_tmpFirstTimer,_tmpReAuthenticate,_tmpDeviceAuthEnabled,_tmpSignedIn,_tmpSignedInAt,_tmpIsMock);
          } else {
            _result = null;
          }
          // At most one User is returned, because of LIMIT 1 and the single moveToFirst() read.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is held until the Callable is collected, and then handed to release().
      @Override public void finalize() {
        // Runs when the Callable is collected, after which this Flow's query object is no longer
        // used by this class.
        _statement.release();
      }
    });
  }
}
