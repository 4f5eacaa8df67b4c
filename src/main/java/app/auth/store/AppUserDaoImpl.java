/*
 * Reads and writes rows of the APPUSER table through a RoomDatabase, copying the table's 21
 * columns to and from the one-letter fields of AccountInfo in one fixed order. Writes go through
 * two entity adapters and three shared statements, all built once in the constructor, and each
 * write method wraps its work in a transaction on the shared database. Read methods build a query,
 * walk the returned Cursor and fill a new AccountInfo per row; they differ in their WHERE filter,
 * their ordering, and whether they return one row or a list. getAccountInfo also collects the
 * ZUIDs of its rows and calls loadTokensByZuid, which queries IAMOAuthTokens and appends
 * TokenEntry objects to a list per ZUID, all inside a single transaction. Every public method
 * calls assertNotSuspendingTransaction on the database before its query or statement runs.
 */
package app.auth.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.accounts.zohoaccounts.AccountInfo;
import com.zoho.accounts.zohoaccounts.AppUserWithTokens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import p6.CursorUtil;
import p6.DBUtil;
import p6.StringUtil;
import r.ArrayMap;
import v6.SupportSQLiteStatement;

/**
 * Implements the UserStore methods on top of one RoomDatabase handed in at construction. Column
 * positions are the contract here: the insert adapter, the update adapter and every reader map the
 * same column to the same AccountInfo field (ZUID to a, EMAIL to b, and on to LOCATION_META to u).
 * Moving a column or a field in one place without the others makes values land in the wrong field.
 */
public final class AppUserDaoImpl implements UserStore {
  /**
   * Shared by every adapter, statement and query below. Transactions begun on it in one method
   * must be ended in that same method, which the finally blocks below ensure.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insertUser call; its SQL and binding logic are defined in the
   * constructor.
   */
  private final EntityInsertionAdapter<AccountInfo> __insertionAdapter;

  /**
   * Built once and reused for every updateUser call; it matches the target row by the ZUID held in
   * the entity itself, not by a separate argument.
   */
  private final EntityDeletionOrUpdateAdapter<AccountInfo> __updateAdapter;

  /**
   * Used by deleteUser. Its one argument is the ZUID to match; a row whose ZUID is NULL can never
   * match "= ?", so such rows are not deleted this way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByZuid;

  /**
   * Matches on the exact value 1, so rows holding 0, any other number, or NULL in ONEAUTHLOGGEDIN
   * are kept. The trailing space in the SQL text has no effect on what is matched.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOneAuthLoggedIn;

  /**
   * Takes two positional arguments: the first fills the value assigned to PROFILE_UPDATED_TIME,
   * the second fills the zuid compared in the WHERE clause. updateUserZuid binds them in that
   * order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileTime;

  /**
   * All five helpers are created here against the same database, so they share its connection
   * handling and transactions. Each anonymous subclass supplies its SQL through e(); the adapters
   * also supply j(), which fills a statement from an AccountInfo.
   */
  public AppUserDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapter = new EntityInsertionAdapter<AccountInfo>(database) {
      @Override
      public String e() {
        // Lists 21 columns and 21 placeholders, so position n in the column list is filled by bind
        // index n in j below. OR REPLACE means a row that conflicts on a unique key is removed and
        // the new row written in its place, so inserting a known user overwrites all 21 columns
        // rather than failing.
        return "INSERT OR REPLACE INTO `APPUSER` (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`ENHANCED_VERSION`,`INFO_UPDATED_TIME`,`CURR_SCOPES`,`BASE_URL`,`SIGNED_IN`,`STATUS`,`APP_LOCK_STATUS`,`MFA_WITH_BIOMETRIC_CONFIGURED`,`MFA_SETUP_COMPLETED`,`LOCALE`,`GENDER`,`FIRST_NAME`,`LAST_NAME`,`TIME_ZONE`,`PROFILE_UPDATED_TIME`,`LOCATION_META`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 21 in the column order of the INSERT. Each reference field is
      // checked for null and sent through u(index) when null, or D0(index, value) otherwise; the
      // numeric fields d, f, j and k go through t with no null check. For example, field e goes to
      // index 5, LOCATION, and field u to index 21, LOCATION_META.
      @Override
      public void j(final SupportSQLiteStatement statement,
          final AccountInfo entity) {
        if (entity.a == null) {
          statement.u(1);
        } else {
          statement.D0(1, entity.a);
        }
        if (entity.b == null) {
          statement.u(2);
        } else {
          statement.D0(2, entity.b);
        }
        if (entity.c == null) {
          statement.u(3);
        } else {
          statement.D0(3, entity.c);
        }
        // ONEAUTHLOGGEDIN is written from d without a null check; the readers below take it back
        // with getInt, so the stored value round-trips as a number.
        statement.t(4, entity.d);
        if (entity.e == null) {
          statement.u(5);
        } else {
          statement.D0(5, entity.e);
        }
        // ENHANCED_VERSION at index 6 comes from f, again with no null branch, matching the getInt
        // read in every reader.
        statement.t(6, entity.f);
        if (entity.g == null) {
          statement.u(7);
        } else {
          statement.D0(7, entity.g);
        }
        if (entity.h == null) {
          statement.u(8);
        } else {
          statement.D0(8, entity.h);
        }
        if (entity.i == null) {
          statement.u(9);
        } else {
          statement.D0(9, entity.i);
        }
        // SIGNED_IN and STATUS come from j and k. The read queries filter on these two columns
        // being 1, so values written here decide which lists a user shows up in: a k of 0, for
        // instance, hides the row from every reader except listPendingUsers.
        statement.t(10, entity.j);
        statement.t(11, entity.k);
        if (entity.l == null) {
          statement.u(12);
        } else {
          statement.D0(12, entity.l);
        }
        // The boolean m is stored as 1 for true and 0 for false. Readers turn it back with "!= 0",
        // so a stored 1 reads as true and any other nonzero value would read as true as well.
        final int _tmp = entity.m ? 1 : 0;
        statement.t(13, (long) _tmp);
        // Same mapping for n in MFA_SETUP_COMPLETED: true becomes 1, false becomes 0.
        final int _tmp_1 = entity.n ? 1 : 0;
        statement.t(14, (long) _tmp_1);
        if (entity.o == null) {
          statement.u(15);
        } else {
          statement.D0(15, entity.o);
        }
        if (entity.p == null) {
          statement.u(16);
        } else {
          statement.D0(16, entity.p);
        }
        if (entity.q == null) {
          statement.u(17);
        } else {
          statement.D0(17, entity.q);
        }
        if (entity.r == null) {
          statement.u(18);
        } else {
          statement.D0(18, entity.r);
        }
        if (entity.s == null) {
          statement.u(19);
        } else {
          statement.D0(19, entity.s);
        }
        if (entity.t == null) {
          statement.u(20);
        } else {
          statement.D0(20, entity.t);
        }
        if (entity.u == null) {
          statement.u(21);
        } else {
          statement.D0(21, entity.u);
        }
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<AccountInfo>(database) {
      @Override
      public String e() {
        // Twenty-one SET placeholders followed by one WHERE placeholder, 22 in all. ABORT means a
        // constraint failure stops this statement and undoes its change instead of replacing rows.
        // If no row has the given ZUID, nothing is changed and no row is added.
        return "UPDATE OR ABORT `APPUSER` SET `ZUID` = ?,`EMAIL` = ?,`DISPLAYNAME` = ?,`ONEAUTHLOGGEDIN` = ?,`LOCATION` = ?,`ENHANCED_VERSION` = ?,`INFO_UPDATED_TIME` = ?,`CURR_SCOPES` = ?,`BASE_URL` = ?,`SIGNED_IN` = ?,`STATUS` = ?,`APP_LOCK_STATUS` = ?,`MFA_WITH_BIOMETRIC_CONFIGURED` = ?,`MFA_SETUP_COMPLETED` = ?,`LOCALE` = ?,`GENDER` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`TIME_ZONE` = ?,`PROFILE_UPDATED_TIME` = ?,`LOCATION_META` = ? WHERE `ZUID` = ?";
      }

      // Binds indexes 1 to 21 exactly as the insert adapter does, then index 22 for the WHERE
      // clause. The two adapters must keep the same order for columns 1 to 21, since both follow
      // the column order of their own SQL.
      @Override
      public void j(final SupportSQLiteStatement statement,
          final AccountInfo entity) {
        if (entity.a == null) {
          statement.u(1);
        } else {
          statement.D0(1, entity.a);
        }
        if (entity.b == null) {
          statement.u(2);
        } else {
          statement.D0(2, entity.b);
        }
        if (entity.c == null) {
          statement.u(3);
        } else {
          statement.D0(3, entity.c);
        }
        statement.t(4, entity.d);
        if (entity.e == null) {
          statement.u(5);
        } else {
          statement.D0(5, entity.e);
        }
        statement.t(6, entity.f);
        if (entity.g == null) {
          statement.u(7);
        } else {
          statement.D0(7, entity.g);
        }
        if (entity.h == null) {
          statement.u(8);
        } else {
          statement.D0(8, entity.h);
        }
        if (entity.i == null) {
          statement.u(9);
        } else {
          statement.D0(9, entity.i);
        }
        statement.t(10, entity.j);
        statement.t(11, entity.k);
        if (entity.l == null) {
          statement.u(12);
        } else {
          statement.D0(12, entity.l);
        }
        final int _tmp = entity.m ? 1 : 0;
        statement.t(13, (long) _tmp);
        final int _tmp_1 = entity.n ? 1 : 0;
        statement.t(14, (long) _tmp_1);
        if (entity.o == null) {
          statement.u(15);
        } else {
          statement.D0(15, entity.o);
        }
        if (entity.p == null) {
          statement.u(16);
        } else {
          statement.D0(16, entity.p);
        }
        if (entity.q == null) {
          statement.u(17);
        } else {
          statement.D0(17, entity.q);
        }
        if (entity.r == null) {
          statement.u(18);
        } else {
          statement.D0(18, entity.r);
        }
        if (entity.s == null) {
          statement.u(19);
        } else {
          statement.D0(19, entity.s);
        }
        if (entity.t == null) {
          statement.u(20);
        } else {
          statement.D0(20, entity.t);
        }
        if (entity.u == null) {
          statement.u(21);
        } else {
          statement.D0(21, entity.u);
        }
        // Index 22 repeats field a, so the row updated is the one whose ZUID equals the entity's
        // current a; ZUID is also rewritten to that same value at index 1. If a is null the WHERE
        // compares against NULL, which matches no row in SQL.
        if (entity.a == null) {
          statement.u(22);
        } else {
          statement.D0(22, entity.a);
        }
      }
    };
    // Shared by all deleteUser calls; the query text is fixed and only the bound ZUID changes
    // between calls.
    this.__preparedStmtOfDeleteByZuid = new SharedSQLiteStatement(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM APPUSER WHERE ZUID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOneAuthLoggedIn = new SharedSQLiteStatement(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 ";
        return _query;
      }
    };
    // The column in the WHERE is written in lower case as zuid; SQLite column names are not case
    // sensitive, so it refers to the same ZUID column used elsewhere.
    this.__preparedStmtOfUpdateProfileTime = new SharedSQLiteStatement(database) {
      @Override
      public String e() {
        final String _query = "UPDATE APPUSER SET PROFILE_UPDATED_TIME = ? where zuid=?";
        return _query;
      }
    };
  }

  /**
   * Fills the token lists already placed in the map: for every key, rows of IAMOAuthTokens with
   * that ZUID become TokenEntry objects appended to the list stored under the key. The caller
   * creates the map and its lists beforehand; this method only adds to those lists and never
   * inserts new keys. Keys with no token rows keep the empty lists they came with.
   */
  private void loadTokensByZuid(final ArrayMap<String, ArrayList<TokenEntry>> _collectionTokenEntry) {
    final Set<String> __mapKeySet = _collectionTokenEntry.keySet();
    // An empty map would produce an IN list with nothing in it, so the method returns before any
    // query is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys each.
    if (_collectionTokenEntry.size() > 999) {
      // Walks the large map by position and copies entries into a fresh batch map, passing each
      // full batch to this same method. Every batch holds at most 999 entries, so the recursive
      // call takes the single-query path below. For example, 2500 keys give batches of 999, 999
      // and 502.
      ArrayMap<String, ArrayList<TokenEntry>> _tmpCollection = new ArrayMap<String, ArrayList<TokenEntry>>(999);
      int _tmpIndex = 0;
      int _collectionIndex = 0;
      final int _limit = _collectionTokenEntry.size();
      while (_collectionIndex < _limit) {
        _tmpCollection.put(_collectionTokenEntry.i(_collectionIndex), _collectionTokenEntry.m(_collectionIndex));
        _collectionIndex++;
        _tmpIndex++;
        // When the batch reaches 999 entries it is loaded, then replaced with a new empty map so
        // the next entries start a new batch.
        if (_tmpIndex == 999) {
          loadTokensByZuid(_tmpCollection);
          _tmpCollection = new ArrayMap<String, ArrayList<TokenEntry>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last, partly filled batch; if the key count is an exact multiple of 999 the
      // counter is 0 here and no empty batch is sent.
      if (_tmpIndex > 0) {
        loadTokensByZuid(_tmpCollection);
      }
      // The batch calls have already done all the work, so the single-query path below must not
      // also run for the full key set.
      return;
    }
    // The SELECT lists seven columns in a fixed order; the fixed cursor indexes 0 to 6 further
    // down depend on that order.
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT `ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain`,`state` FROM `IAMOAuthTokens` WHERE `ZUID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list carries arguments, so the argument count is the key count; with 3 keys, 3
    // arguments are bound at indexes 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.c(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set iteration order, one index per key, starting at 1. A null key goes
    // through u instead of D0.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.u(_argIndex);
      } else {
        _stmt.D0(_argIndex, _item);
      }
      _argIndex++;
    }
    // The finally below closes this cursor on every exit, including the early return when the key
    // index is -1.
    final Cursor _cursor = DBUtil.h(__db, _stmt, false, null);
    try {
      // The key column is looked up by name, while the entity columns below use fixed positions. A
      // result of -1 ends the method with no list filled.
      final int _itemKeyIndex = CursorUtil.c(_cursor, "ZUID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the column order written into the SELECT above: ZUID 0, token 1,
      // scopes 2, expiry 3, type 4, apiDomain 5, state 6. Changing the SELECT order without
      // updating these puts values in the wrong TokenEntry fields.
      final int _cursorIndexOfZuid = 0;
      final int _cursorIndexOfToken = 1;
      final int _cursorIndexOfScopes = 2;
      final int _cursorIndexOfExpiry = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfApiDomain = 5;
      final int _cursorIndexOfState = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Looks up the list by the string read from the ZUID column. A row whose ZUID differs in
        // any character from the map key gets no list and is skipped by the null check below.
        final ArrayList<TokenEntry> _tmpRelation = _collectionTokenEntry.get(_tmpKey);
        // Only rows with a list in the map are turned into TokenEntry objects; the query can only
        // return ZUIDs in the bound set, so this mostly guards keys the map does not hold.
        if (_tmpRelation != null) {
          final TokenEntry _item_1 = new TokenEntry();
          if (_cursor.isNull(_cursorIndexOfZuid)) {
            _item_1.a = null;
          } else {
            _item_1.a = _cursor.getString(_cursorIndexOfZuid);
          }
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _item_1.b = null;
          } else {
            _item_1.b = _cursor.getString(_cursorIndexOfToken);
          }
          if (_cursor.isNull(_cursorIndexOfScopes)) {
            _item_1.c = null;
          } else {
            _item_1.c = _cursor.getString(_cursorIndexOfScopes);
          }
          // expiry is read with getLong and has no null branch, unlike the six string columns
          // around it.
          _item_1.d = _cursor.getLong(_cursorIndexOfExpiry);
          if (_cursor.isNull(_cursorIndexOfType)) {
            _item_1.e = null;
          } else {
            _item_1.e = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfApiDomain)) {
            _item_1.f = null;
          } else {
            _item_1.f = _cursor.getString(_cursorIndexOfApiDomain);
          }
          if (_cursor.isNull(_cursorIndexOfState)) {
            _item_1.g = null;
          } else {
            _item_1.g = _cursor.getString(_cursorIndexOfState);
          }
          // Appending to the list taken from the map makes the entry visible to the caller through
          // that same map, since the caller reads its lists back from it after this method
          // returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, so no type converter classes are listed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the rows whose ZUID equals the argument. The shared statement taken from b() is bound,
   * run inside a transaction, and handed back through h() in the finally. A null zuid is sent
   * through u, and an SQL comparison with NULL matches no row, so nothing is deleted.
   */
  @Override
  public void deleteUser(final String zuid) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByZuid.b();
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.u(_argIndex);
    } else {
      _stmt.D0(_argIndex, zuid);
    }
    // setTransactionSuccessful is reached only if F() returns normally; if it throws,
    // endTransaction runs without it and the delete is rolled back.
    this.__db.beginTransaction();
    try {
      _stmt.F();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // h() is called after endTransaction and inside the finally, so the statement goes back
      // through h() whether the delete succeeded or threw.
      this.__preparedStmtOfDeleteByZuid.h(_stmt);
    }
  }

  /**
   * Returns one user only if its row is both active (STATUS = 1) and signed in (SIGNED_IN = 1);
   * otherwise it returns null. findUser uses the same ZUID match but drops the SIGNED_IN
   * condition, so the two can disagree for a signed-out user.
   */
  @Override
  public AccountInfo getUser(final String zuid) {
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1 AND SIGNED_IN = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 1);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.u(_argIndex);
    } else {
      _statement.D0(_argIndex, zuid);
    }
    // Binding is done before this check, and the query runs right after it; nothing here opens a
    // transaction, so the read is a single statement.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.h(this.__db, _statement, false, null);
    try {
      // Columns are looked up by name on the SELECT * result, so their position in the table does
      // not matter to this reader, unlike the fixed positions used for tokens.
      final int _cursorIndexOfZuid = CursorUtil.d(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.d(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.d(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneauthLoggedIn = CursorUtil.d(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.d(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.d(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = CursorUtil.d(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = CursorUtil.d(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.d(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.d(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.d(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.d(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfIsMFAConfigured = CursorUtil.d(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfIsMFASetupCompleted = CursorUtil.d(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.d(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.d(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.d(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.d(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.d(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.d(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.d(_cursor, "LOCATION_META");
      final AccountInfo _result;
      // Only the first row is read; if several rows match the ZUID the rest are ignored. An empty
      // result skips to the else branch and returns null.
      if (_cursor.moveToFirst()) {
        _result = new AccountInfo();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _result.a = null;
        } else {
          _result.a = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.b = null;
        } else {
          _result.b = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.c = null;
        } else {
          _result.c = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // ONEAUTHLOGGEDIN, ENHANCED_VERSION, SIGNED_IN and STATUS are read with getInt without a
        // null check, the reverse of how the adapters write them through t.
        _result.d = _cursor.getInt(_cursorIndexOfOneauthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.e = null;
        } else {
          _result.e = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.f = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _result.g = null;
        } else {
          _result.g = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _result.h = null;
        } else {
          _result.h = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.i = null;
        } else {
          _result.i = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.j = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.k = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.l = null;
        } else {
          _result.l = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        // The stored integer becomes a boolean by comparing with 0: 1 gives true, 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFAConfigured);
        _result.m = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMFASetupCompleted);
        _result.n = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.o = null;
        } else {
          _result.o = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.p = null;
        } else {
          _result.p = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.q = null;
        } else {
          _result.q = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.r = null;
        } else {
          _result.r = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.s = null;
        } else {
          _result.s = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.t = null;
        } else {
          _result.t = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.u = null;
        } else {
          _result.u = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        // No matching row yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the query object are dealt with in the finally, after the return value
      // is computed, so an exception while reading a column still closes the cursor.
      _cursor.close();
      _statement.e();
    }
  }

  /**
   * Loads the active user with the given ZUID and its token list in one transaction. It first
   * scans the result to collect ZUIDs, fills their token lists through loadTokensByZuid, then
   * builds an AppUserWithTokens from the first row. Returns null when no row matches; when a row
   * matches but has no tokens, the list is empty rather than null.
   */
  @Override
  public AppUserWithTokens getAccountInfo(final String zuid) {
    // Unlike getUser, SIGNED_IN is not tested, so a signed-out but active user is still returned
    // here.
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 1);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.u(_argIndex);
    } else {
      _statement.D0(_argIndex, zuid);
    }
    this.__db.assertNotSuspendingTransaction();
    // The user query and the token query run inside this one transaction, so both read the same
    // state of the database. endTransaction is in the outer finally, so it runs even when reading
    // the cursor throws, and without setTransactionSuccessful the transaction is rolled back.
    this.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.h(this.__db, _statement, true, null);
      try {
        final int _cursorIndexOfZuid = CursorUtil.d(_cursor, "ZUID");
        final int _cursorIndexOfEmail = CursorUtil.d(_cursor, "EMAIL");
        final int _cursorIndexOfDisplayName = CursorUtil.d(_cursor, "DISPLAYNAME");
        final int _cursorIndexOfOneauthLoggedIn = CursorUtil.d(_cursor, "ONEAUTHLOGGEDIN");
        final int _cursorIndexOfLocation = CursorUtil.d(_cursor, "LOCATION");
        final int _cursorIndexOfEnhancedVersion = CursorUtil.d(_cursor, "ENHANCED_VERSION");
        final int _cursorIndexOfInfoUpdatedTime = CursorUtil.d(_cursor, "INFO_UPDATED_TIME");
        final int _cursorIndexOfCurrScopes = CursorUtil.d(_cursor, "CURR_SCOPES");
        final int _cursorIndexOfBaseUrl = CursorUtil.d(_cursor, "BASE_URL");
        final int _cursorIndexOfSignedIn = CursorUtil.d(_cursor, "SIGNED_IN");
        final int _cursorIndexOfStatus = CursorUtil.d(_cursor, "STATUS");
        final int _cursorIndexOfAppLockStatus = CursorUtil.d(_cursor, "APP_LOCK_STATUS");
        final int _cursorIndexOfIsMFAConfigured = CursorUtil.d(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
        final int _cursorIndexOfIsMFASetupCompleted = CursorUtil.d(_cursor, "MFA_SETUP_COMPLETED");
        final int _cursorIndexOfLocale = CursorUtil.d(_cursor, "LOCALE");
        final int _cursorIndexOfGender = CursorUtil.d(_cursor, "GENDER");
        final int _cursorIndexOfFirstName = CursorUtil.d(_cursor, "FIRST_NAME");
        final int _cursorIndexOfLastName = CursorUtil.d(_cursor, "LAST_NAME");
        final int _cursorIndexOfTimeZone = CursorUtil.d(_cursor, "TIME_ZONE");
        final int _cursorIndexOfProfileUpdatedTime = CursorUtil.d(_cursor, "PROFILE_UPDATED_TIME");
        final int _cursorIndexOfLocationMeta = CursorUtil.d(_cursor, "LOCATION_META");
        // Maps each ZUID seen in the result to its token list; loadTokensByZuid fills these lists
        // and the result is built from them.
        final ArrayMap<String, ArrayList<TokenEntry>> _collectionTokensList = new ArrayMap<String, ArrayList<TokenEntry>>();
        // First pass: one empty list per distinct ZUID. No AccountInfo is built here, only the
        // keys are gathered.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfZuid);
          ArrayList<TokenEntry> _tmpTokensList = _collectionTokensList.get(_tmpKey);
          // A ZUID already in the map keeps its existing list, so duplicate rows with the same
          // ZUID share one list and its tokens are loaded only once.
          if (_tmpTokensList == null) {
            _tmpTokensList = new ArrayList<TokenEntry>();
            _collectionTokensList.put(_tmpKey, _tmpTokensList);
          }
        }
        // Rewinds the cursor to before its first row after the first pass reached the end.
        _cursor.moveToPosition(-1);
        // Must run after the key pass and before the result is built, because the lists handed to
        // AppUserWithTokens are the same list objects this call fills.
        loadTokensByZuid(_collectionTokensList);
        final AppUserWithTokens _result;
        // Only the first row becomes the result; any further rows served only to gather keys.
        if (_cursor.moveToFirst()) {
          final AccountInfo _tmpAppUser;
          // If all 21 columns of the row are NULL, the AccountInfo part is null, yet an
          // AppUserWithTokens is still built with that null user and a token list.
          if (_cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfOneauthLoggedIn) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfEnhancedVersion) && _cursor.isNull(_cursorIndexOfInfoUpdatedTime) && _cursor.isNull(_cursorIndexOfCurrScopes) && _cursor.isNull(_cursorIndexOfBaseUrl) && _cursor.isNull(_cursorIndexOfSignedIn) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfAppLockStatus) && _cursor.isNull(_cursorIndexOfIsMFAConfigured) && _cursor.isNull(_cursorIndexOfIsMFASetupCompleted) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfProfileUpdatedTime) && _cursor.isNull(_cursorIndexOfLocationMeta)) {
            _tmpAppUser = null;
          } else {
            _tmpAppUser = new AccountInfo();
            if (_cursor.isNull(_cursorIndexOfZuid)) {
              _tmpAppUser.a = null;
            } else {
              _tmpAppUser.a = _cursor.getString(_cursorIndexOfZuid);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpAppUser.b = null;
            } else {
              _tmpAppUser.b = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpAppUser.c = null;
            } else {
              _tmpAppUser.c = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _tmpAppUser.d = _cursor.getInt(_cursorIndexOfOneauthLoggedIn);
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpAppUser.e = null;
            } else {
              _tmpAppUser.e = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpAppUser.f = _cursor.getInt(_cursorIndexOfEnhancedVersion);
            if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
              _tmpAppUser.g = null;
            } else {
              _tmpAppUser.g = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
            }
            if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
              _tmpAppUser.h = null;
            } else {
              _tmpAppUser.h = _cursor.getString(_cursorIndexOfCurrScopes);
            }
            if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
              _tmpAppUser.i = null;
            } else {
              _tmpAppUser.i = _cursor.getString(_cursorIndexOfBaseUrl);
            }
            _tmpAppUser.j = _cursor.getInt(_cursorIndexOfSignedIn);
            _tmpAppUser.k = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
              _tmpAppUser.l = null;
            } else {
              _tmpAppUser.l = _cursor.getString(_cursorIndexOfAppLockStatus);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMFAConfigured);
            _tmpAppUser.m = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMFASetupCompleted);
            _tmpAppUser.n = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpAppUser.o = null;
            } else {
              _tmpAppUser.o = _cursor.getString(_cursorIndexOfLocale);
            }
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpAppUser.p = null;
            } else {
              _tmpAppUser.p = _cursor.getString(_cursorIndexOfGender);
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpAppUser.q = null;
            } else {
              _tmpAppUser.q = _cursor.getString(_cursorIndexOfFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpAppUser.r = null;
            } else {
              _tmpAppUser.r = _cursor.getString(_cursorIndexOfLastName);
            }
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpAppUser.s = null;
            } else {
              _tmpAppUser.s = _cursor.getString(_cursorIndexOfTimeZone);
            }
            if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
              _tmpAppUser.t = null;
            } else {
              _tmpAppUser.t = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
            }
            if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
              _tmpAppUser.u = null;
            } else {
              _tmpAppUser.u = _cursor.getString(_cursorIndexOfLocationMeta);
            }
          }
          // The token list is found again by this row's ZUID string, the same key used in the
          // first pass.
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfZuid);
          ArrayList<TokenEntry> _tmpTokensList_1 = _collectionTokensList.get(_tmpKey_1);
          // A missing entry gets a fresh empty list, so the result always carries a list and
          // callers do not need a null check for tokens.
          if (_tmpTokensList_1 == null) {
            _tmpTokensList_1 = new ArrayList<TokenEntry>();
          }
          _result = new AppUserWithTokens(_tmpAppUser, _tmpTokensList_1);
        } else {
          _result = null;
        }
        // Marked successful only after the result is fully built; any exception before this point
        // leaves the transaction to roll back in the outer finally.
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.e();
      }
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Despite the parameter name, the SQL selects users whose ZUID is NOT in the given list, among
   * rows with ONEAUTHLOGGEDIN = 1 and STATUS = 1. For a list of two ZUIDs, two arguments are bound
   * at indexes 1 and 2, and every other matching user is returned.
   */
  @Override
  public List<AccountInfo> getUsersByIds(final List<String> zuid) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1 AND ZUID NOT IN (");
    // size() is called on the argument at once, so a null list throws a NullPointerException
    // before any query is built.
    final int _inputSize = zuid.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") COLLATE NOCASE");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, _argCount);
    int _argIndex = 1;
    // Each entry fills one argument in list order; null entries go through u instead of D0.
    for (String _item : zuid) {
      if (_item == null) {
        _statement.u(_argIndex);
      } else {
        _statement.D0(_argIndex, _item);
      }
      _argIndex++;
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.h(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.d(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.d(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.d(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneauthLoggedIn = CursorUtil.d(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.d(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.d(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = CursorUtil.d(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = CursorUtil.d(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.d(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.d(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.d(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.d(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfIsMFAConfigured = CursorUtil.d(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfIsMFASetupCompleted = CursorUtil.d(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.d(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.d(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.d(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.d(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.d(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.d(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.d(_cursor, "LOCATION_META");
      // The list is sized from the cursor's row count; rows are added in cursor order because the
      // SQL has no ORDER BY, so the order is whatever SQLite returns.
      final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountInfo _item_1;
        _item_1 = new AccountInfo();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item_1.a = null;
        } else {
          _item_1.a = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item_1.b = null;
        } else {
          _item_1.b = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item_1.c = null;
        } else {
          _item_1.c = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item_1.d = _cursor.getInt(_cursorIndexOfOneauthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item_1.e = null;
        } else {
          _item_1.e = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.f = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _item_1.g = null;
        } else {
          _item_1.g = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _item_1.h = null;
        } else {
          _item_1.h = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item_1.i = null;
        } else {
          _item_1.i = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item_1.j = _cursor.getInt(_cursorIndexOfSignedIn);
        _item_1.k = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item_1.l = null;
        } else {
          _item_1.l = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFAConfigured);
        _item_1.m = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMFASetupCompleted);
        _item_1.n = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item_1.o = null;
        } else {
          _item_1.o = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item_1.p = null;
        } else {
          _item_1.p = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item_1.q = null;
        } else {
          _item_1.q = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item_1.r = null;
        } else {
          _item_1.r = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item_1.s = null;
        } else {
          _item_1.s = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item_1.t = null;
        } else {
          _item_1.t = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item_1.u = null;
        } else {
          _item_1.u = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e();
    }
  }

  /**
   * Runs the shared PROFILE_UPDATED_TIME statement with two positional arguments inside a
   * transaction, then hands the statement back through h() in the finally. Changes only rows whose
   * zuid matches the second argument; with no match nothing is written.
   */
  @Override
  public void updateUserZuid(final String oldZuid, final String newZuid) {
    this.__db.assertNotSuspendingTransaction();
    // Uses the statement built for PROFILE_UPDATED_TIME, so the SQL that runs is that UPDATE with
    // newZuid filling its first placeholder.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateProfileTime.b();
    int _argIndex = 1;
    if (newZuid == null) {
      _stmt.u(_argIndex);
    } else {
      _stmt.D0(_argIndex, newZuid);
    }
    // The index is set to 2 explicitly so the second placeholder, the zuid match in the WHERE
    // clause, takes oldZuid.
    _argIndex = 2;
    if (oldZuid == null) {
      _stmt.u(_argIndex);
    } else {
      _stmt.D0(_argIndex, oldZuid);
    }
    // Same commit-or-roll-back pattern as deleteUser: setTransactionSuccessful runs only if F()
    // returns normally.
    this.__db.beginTransaction();
    try {
      _stmt.F();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateProfileTime.h(_stmt);
    }
  }

  /**
   * Writes one row through the insert adapter inside a transaction. Because its SQL is INSERT OR
   * REPLACE, calling this for a user already stored replaces that row with the new values instead
   * of failing.
   */
  @Override
  public void insertUser(final AccountInfo user) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter's e() and j() from the constructor provide the SQL and the 21 bindings; if
      // this throws, the transaction ends without being marked successful and nothing is kept.
      this.__insertionAdapter.k(user);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns every signed-in, active user (SIGNED_IN = 1 and STATUS = 1). An empty table or no
   * matching rows gives an empty list, never null.
   */
  @Override
  public List<AccountInfo> listUsers() {
    // ORDER BY ONEAUTHLOGGEDIN DESC puts larger values first, so rows holding 1 come before rows
    // holding 0; ties keep no guaranteed order.
    final String _sql = "SELECT * FROM APPUSER WHERE SIGNED_IN = 1 AND STATUS = 1 ORDER BY ONEAUTHLOGGEDIN DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.h(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.d(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.d(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.d(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneauthLoggedIn = CursorUtil.d(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.d(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.d(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = CursorUtil.d(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = CursorUtil.d(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.d(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.d(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.d(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.d(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfIsMFAConfigured = CursorUtil.d(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfIsMFASetupCompleted = CursorUtil.d(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.d(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.d(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.d(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.d(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.d(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.d(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.d(_cursor, "LOCATION_META");
      // One AccountInfo is created per row and added in cursor order, so the list keeps the
      // ordering set by the SQL.
      final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountInfo _item;
        _item = new AccountInfo();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item.a = null;
        } else {
          _item.a = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.b = null;
        } else {
          _item.b = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.c = null;
        } else {
          _item.c = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.d = _cursor.getInt(_cursorIndexOfOneauthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.e = null;
        } else {
          _item.e = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.f = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _item.g = null;
        } else {
          _item.g = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _item.h = null;
        } else {
          _item.h = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.i = null;
        } else {
          _item.i = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.j = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.k = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.l = null;
        } else {
          _item.l = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFAConfigured);
        _item.m = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMFASetupCompleted);
        _item.n = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.o = null;
        } else {
          _item.o = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.p = null;
        } else {
          _item.p = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.q = null;
        } else {
          _item.q = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.r = null;
        } else {
          _item.r = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.s = null;
        } else {
          _item.s = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.t = null;
        } else {
          _item.t = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.u = null;
        } else {
          _item.u = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e();
    }
  }

  /**
   * Like listUsers but without the SIGNED_IN condition: every active row is returned, signed in or
   * not. No matching rows gives an empty list.
   */
  @Override
  public List<AccountInfo> getAll() {
    // Same ordering as listUsers: rows with higher ONEAUTHLOGGEDIN come first, so a row holding 1
    // is listed before one holding 0.
    final String _sql = "SELECT * FROM APPUSER WHERE STATUS = 1 ORDER BY ONEAUTHLOGGEDIN DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.h(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.d(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.d(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.d(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneauthLoggedIn = CursorUtil.d(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.d(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.d(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = CursorUtil.d(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = CursorUtil.d(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.d(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.d(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.d(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.d(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfIsMFAConfigured = CursorUtil.d(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfIsMFASetupCompleted = CursorUtil.d(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.d(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.d(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.d(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.d(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.d(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.d(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.d(_cursor, "LOCATION_META");
      // Rows are mapped column by column into new AccountInfo objects with the same field order
      // used by the adapters.
      final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountInfo _item;
        _item = new AccountInfo();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item.a = null;
        } else {
          _item.a = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.b = null;
        } else {
          _item.b = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.c = null;
        } else {
          _item.c = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.d = _cursor.getInt(_cursorIndexOfOneauthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.e = null;
        } else {
          _item.e = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.f = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _item.g = null;
        } else {
          _item.g = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _item.h = null;
        } else {
          _item.h = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.i = null;
        } else {
          _item.i = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.j = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.k = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.l = null;
        } else {
          _item.l = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFAConfigured);
        _item.m = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMFASetupCompleted);
        _item.n = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.o = null;
        } else {
          _item.o = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.p = null;
        } else {
          _item.p = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.q = null;
        } else {
          _item.q = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.r = null;
        } else {
          _item.r = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.s = null;
        } else {
          _item.s = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.t = null;
        } else {
          _item.t = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.u = null;
        } else {
          _item.u = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e();
    }
  }

  /**
   * Same query as the user part of getAccountInfo (ZUID match and STATUS = 1) but without a
   * transaction or token lookup. Returns null when no active row has that ZUID, and a signed-out
   * user is still found.
   */
  @Override
  public AccountInfo findUser(final String clientPortalZUID) {
    // SIGNED_IN is not part of the filter here, which is the difference from getUser.
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 1);
    int _argIndex = 1;
    if (clientPortalZUID == null) {
      _statement.u(_argIndex);
    } else {
      _statement.D0(_argIndex, clientPortalZUID);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.h(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.d(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.d(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.d(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneauthLoggedIn = CursorUtil.d(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.d(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.d(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = CursorUtil.d(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = CursorUtil.d(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.d(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.d(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.d(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.d(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfIsMFAConfigured = CursorUtil.d(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfIsMFASetupCompleted = CursorUtil.d(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.d(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.d(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.d(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.d(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.d(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.d(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.d(_cursor, "LOCATION_META");
      final AccountInfo _result;
      // Only the first matching row is mapped; an empty cursor returns null through the else
      // branch.
      if (_cursor.moveToFirst()) {
        _result = new AccountInfo();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _result.a = null;
        } else {
          _result.a = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.b = null;
        } else {
          _result.b = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.c = null;
        } else {
          _result.c = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.d = _cursor.getInt(_cursorIndexOfOneauthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.e = null;
        } else {
          _result.e = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.f = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _result.g = null;
        } else {
          _result.g = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _result.h = null;
        } else {
          _result.h = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.i = null;
        } else {
          _result.i = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.j = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.k = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.l = null;
        } else {
          _result.l = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFAConfigured);
        _result.m = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMFASetupCompleted);
        _result.n = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.o = null;
        } else {
          _result.o = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.p = null;
        } else {
          _result.p = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.q = null;
        } else {
          _result.q = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.r = null;
        } else {
          _result.r = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.s = null;
        } else {
          _result.s = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.t = null;
        } else {
          _result.t = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.u = null;
        } else {
          _result.u = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e();
    }
  }

  /**
   * Overwrites every column of the row whose ZUID equals the entity's a, inside a transaction. If
   * no row has that ZUID, nothing is changed and no row is inserted, unlike insertUser.
   */
  @Override
  public void updateUser(final AccountInfo userEntry) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter's SQL uses UPDATE OR ABORT, so a constraint failure throws out of this call
      // and the transaction is ended without being marked successful.
      this.__updateAdapter.k(userEntry);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns every row with ONEAUTHLOGGEDIN = 1, whatever its STATUS or SIGNED_IN values are, so
   * inactive and signed-out users are included. No matches gives an empty list.
   */
  @Override
  public List<AccountInfo> listPendingUsers() {
    // Unlike getUsersByIds, this query applies no STATUS condition and excludes no ZUIDs, so it
    // returns a superset of that method's rows.
    final String _sql = "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.h(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = CursorUtil.d(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.d(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.d(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneauthLoggedIn = CursorUtil.d(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.d(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.d(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = CursorUtil.d(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = CursorUtil.d(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.d(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.d(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.d(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.d(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfIsMFAConfigured = CursorUtil.d(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfIsMFASetupCompleted = CursorUtil.d(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.d(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.d(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.d(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.d(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.d(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.d(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.d(_cursor, "LOCATION_META");
      // Capacity comes from the cursor's row count; rows are appended in cursor order, since the
      // SQL has no ORDER BY.
      final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountInfo _item;
        _item = new AccountInfo();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item.a = null;
        } else {
          _item.a = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.b = null;
        } else {
          _item.b = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.c = null;
        } else {
          _item.c = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.d = _cursor.getInt(_cursorIndexOfOneauthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.e = null;
        } else {
          _item.e = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.f = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _item.g = null;
        } else {
          _item.g = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _item.h = null;
        } else {
          _item.h = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.i = null;
        } else {
          _item.i = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.j = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.k = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.l = null;
        } else {
          _item.l = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMFAConfigured);
        _item.m = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMFASetupCompleted);
        _item.n = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.o = null;
        } else {
          _item.o = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.p = null;
        } else {
          _item.p = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.q = null;
        } else {
          _item.q = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.r = null;
        } else {
          _item.r = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.s = null;
        } else {
          _item.s = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.t = null;
        } else {
          _item.t = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.u = null;
        } else {
          _item.u = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e();
    }
  }
}
