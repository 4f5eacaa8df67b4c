/*
 * Stores and reads one kind of device record through a Room database, exposing each operation as a
 * Kotlin suspend function written in Java form. Each public method takes a Continuation, wraps its
 * database work in a Callable and hands it to CoroutinesRoom.execute, which runs it off the
 * caller's thread and resumes the caller with the result. Writes go through three prepared helpers
 * built once in the constructor: an insert adapter, an update adapter keyed on rowId, and a shared
 * reset statement. Reads select from the same table and rebuild the record: a constructor receives
 * the leading text columns and setters apply the rest, with null returned when no row matches.
 */
package app.zennonix.device;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every operation returns Object and takes a Continuation because this is how a Kotlin suspend
 * function looks from Java. The value handed back is either the finished result or the coroutine
 * suspension marker, and the real result reaches the caller through the continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceInfoDaoImpl implements DeviceInfoRepository {
  // The database every helper and query runs against. It supplies the transactions, and the
  // insert, update and reset helpers compile their statements on it.
  private final RoomDatabase db;

  // Writes a whole record as a new row. It is used only by insertDeviceInfo, which runs it inside
  // a transaction so a failed insert leaves nothing behind.
  private final EntityInsertionAdapter<DeviceInfo> insertionAdapter;

  // Overwrites every column of the row whose rowId matches the record's own rowId. It is used only
  // by saveDeviceInfo.
  private final EntityDeletionOrUpdateAdapter<DeviceInfo> updateAdapter;

  // A single compiled UPDATE with no parameters, reused across calls. Each use must pair acquire
  // with release, as deleteDeviceInfo does.
  private final SharedSQLiteStatement resetStatement;

  // Builds the three write helpers once, so later calls reuse compiled SQL instead of preparing it
  // again each time. The database must already be open and configured before any of the operations
  // run.
  public DeviceInfoDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // The insert helper binds a record's getters to the 32 placeholders of the INSERT below.
    // Binding is by position, so the order in bind must match the column list exactly.
    this.insertionAdapter = new EntityInsertionAdapter<DeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an exception, and the
        // enclosing transaction in insertDeviceInfo then rolls back. The last placeholder is
        // wrapped in nullif, so a rowId of 0 is inserted as NULL, while any other value, for
        // example 7, is inserted as 7.
        return "INSERT OR ABORT INTO `ZennonixDeviceInfo` (`uuid`,`model`,`deviceType`,`appVersionName`,`appVersionCode`,`serviceProvider`,`timeZone`,`ram`,`rom`,`osVersion`,`screenWidth`,`screenHeight`,`zennonixAppVersionId`,`zennonixAppReleaseVersionId`,`zennonixPlatformId`,`zennonixFrameworkId`,`zennonixAaid`,`zennonixApid`,`zennonixMapId`,`zennonixRsaKey`,`isDirty`,`isAnonDirty`,`isValid`,`deviceTypeId`,`timeZoneId`,`modelId`,`deviceId`,`anonymousId`,`osVersionId`,`flagTime`,`os`,`rowId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Fills placeholders 1 to 32 in the same order as the column list in createQuery. Adding or
      // reordering a column means changing the SQL and these bind calls together.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfo value) {
        // A null string getter is stored as SQL NULL, not as an empty string. Reads turn NULL back
        // into null, so a null uuid makes the round trip as null.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppVersionName());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppVersionCode());
        }
        if (value.getServiceProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceProvider());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeZone());
        }
        if (value.getRam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRam());
        }
        if (value.getRom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRom());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOsVersion());
        }
        if (value.getScreenWidth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScreenWidth());
        }
        if (value.getScreenHeight() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getScreenHeight());
        }
        if (value.getZennonixAppVersionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getZennonixAppVersionId());
        }
        if (value.getZennonixAppReleaseVersionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getZennonixAppReleaseVersionId());
        }
        if (value.getZennonixPlatformId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getZennonixPlatformId());
        }
        if (value.getZennonixFrameworkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getZennonixFrameworkId());
        }
        if (value.getZennonixAaid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getZennonixAaid());
        }
        if (value.getZennonixApid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getZennonixApid());
        }
        if (value.getZennonixMapId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getZennonixMapId());
        }
        if (value.getZennonixRsaKey() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getZennonixRsaKey());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The read paths treat
        // any non-zero value as true.
        final int _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        final int _tmp_1 = value.isAnonDirty() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2 = value.isValid() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        // These ids come from primitive getters, so they are bound directly with no null branch. A
        // column can hold -1 here when the reset statement has run, and the value is stored as
        // given.
        stmt.bindLong(24, value.getDeviceTypeId());
        stmt.bindLong(25, value.getTimeZoneId());
        stmt.bindLong(26, value.getModelId());
        // deviceId is nullable, and this is kept apart from the empty string that the reset
        // statement writes. getDeviceId filters on deviceId != '', and a NULL deviceId also fails
        // that test because a comparison with NULL is not true.
        if (value.getDeviceId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDeviceId());
        }
        if (value.getAnonymousId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAnonymousId());
        }
        // osVersionId and flagTime are primitive longs, so neither needs a null check.
        stmt.bindLong(29, value.getOsVersionId());
        stmt.bindLong(30, value.getFlagTime());
        if (value.getOs() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOs());
        }
        // rowId is bound as a plain long, and the nullif in the SQL turns 0 into NULL. Passing 0
        // is how a record without an assigned key is inserted.
        stmt.bindLong(32, value.getRowId());
      }
    };
    // The update helper rewrites a row located by rowId. Placeholders 1 to 32 carry the new column
    // values in insert order, and placeholder 33 selects the row.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // rowId is both set and matched, and both placeholders get the same value, so the key of
        // the row never changes through this statement. When no row has that rowId, the statement
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `ZennonixDeviceInfo` SET `uuid` = ?,`model` = ?,`deviceType` = ?,`appVersionName` = ?,`appVersionCode` = ?,`serviceProvider` = ?,`timeZone` = ?,`ram` = ?,`rom` = ?,`osVersion` = ?,`screenWidth` = ?,`screenHeight` = ?,`zennonixAppVersionId` = ?,`zennonixAppReleaseVersionId` = ?,`zennonixPlatformId` = ?,`zennonixFrameworkId` = ?,`zennonixAaid` = ?,`zennonixApid` = ?,`zennonixMapId` = ?,`zennonixRsaKey` = ?,`isDirty` = ?,`isAnonDirty` = ?,`isValid` = ?,`deviceTypeId` = ?,`timeZoneId` = ?,`modelId` = ?,`deviceId` = ?,`anonymousId` = ?,`osVersionId` = ?,`flagTime` = ?,`os` = ?,`rowId` = ? WHERE `rowId` = ?";
      }

      // Binds the same 32 values, in the same order, as the insert helper, then binds rowId once
      // more for the WHERE clause. The two bind methods must be kept in step whenever a column is
      // added.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfo value) {
        // As with insert, a null string is stored as NULL. Unlike insert, this update can
        // therefore clear a column that already held text.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppVersionName());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppVersionCode());
        }
        if (value.getServiceProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceProvider());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeZone());
        }
        if (value.getRam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRam());
        }
        if (value.getRom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRom());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOsVersion());
        }
        if (value.getScreenWidth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScreenWidth());
        }
        if (value.getScreenHeight() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getScreenHeight());
        }
        if (value.getZennonixAppVersionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getZennonixAppVersionId());
        }
        if (value.getZennonixAppReleaseVersionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getZennonixAppReleaseVersionId());
        }
        if (value.getZennonixPlatformId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getZennonixPlatformId());
        }
        if (value.getZennonixFrameworkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getZennonixFrameworkId());
        }
        if (value.getZennonixAaid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getZennonixAaid());
        }
        if (value.getZennonixApid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getZennonixApid());
        }
        if (value.getZennonixMapId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getZennonixMapId());
        }
        if (value.getZennonixRsaKey() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getZennonixRsaKey());
        }
        // The same 1/0 boolean encoding as on insert, so a record that is read, changed and saved
        // keeps its flags unchanged.
        final int _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        final int _tmp_1 = value.isAnonDirty() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2 = value.isValid() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        stmt.bindLong(24, value.getDeviceTypeId());
        stmt.bindLong(25, value.getTimeZoneId());
        stmt.bindLong(26, value.getModelId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDeviceId());
        }
        if (value.getAnonymousId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAnonymousId());
        }
        // osVersionId and flagTime are written as given, including -1 or 0 values left by an
        // earlier reset.
        stmt.bindLong(29, value.getOsVersionId());
        stmt.bindLong(30, value.getFlagTime());
        if (value.getOs() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOs());
        }
        // Placeholder 32 sets rowId to its current value. This update has no nullif, so a record
        // with rowId 0 sets 0 and matches only a row whose rowId is 0.
        stmt.bindLong(32, value.getRowId());
        // Placeholder 33 is the WHERE key. For a record with rowId 4, both 32 and 33 get 4, so the
        // row with rowId 4 is rewritten in place.
        stmt.bindLong(33, value.getRowId());
      }
    };
    // The reset statement takes no arguments, so the same compiled statement can be handed out and
    // returned on each call. deleteDeviceInfo is its only user in this class.
    this.resetStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause, so it rewrites every row in the table and removes
        // none of them. Flags go to 0, the numeric ids go to -1, and deviceId and anonymousId go
        // to the empty string, while uuid, the descriptive columns and the zennonix* columns keep
        // their values. SQLite matches table and column names without regard to case, so the
        // upper-case table name still refers to ZennonixDeviceInfo.
        final String _query = "UPDATE APPTICSDEVICEINFO SET isAnonDirty = 0, isDirty = 0, isValid = 0, deviceTypeId = -1, timeZoneId = -1, modelId = -1, osVersionId = -1, deviceId = '', anonymousId = '', flagTime = 0";
        return _query;
      }
    };
  }

  // Room asks for this list to learn which type converters the helpers depend on. It is empty
  // because every column maps directly to a string, integer or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Despite the verb "save", this performs an update by rowId and never inserts. A record that was
  // not inserted first, or whose rowId matches no row, leaves the table unchanged, and the call
  // still completes normally.
  @Override
  public Object saveDeviceInfo(final DeviceInfo deviceInfo,
      final Continuation<? super Unit> continuation) {
    // Passing true runs the Callable on Room's transaction executor, so this write does not
    // interleave with other transactional writes.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The update runs inside an explicit transaction. If handle throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        db.beginTransaction();
        try {
          // handle returns the number of rows it changed, which is 0 or 1 here because rowId
          // selects the row. The count is discarded, so the caller cannot tell whether a row
          // matched.
          updateAdapter.handle(deviceInfo);
          // This marks the work for commit before returning. The commit itself happens in
          // endTransaction in the finally block, which runs on both the normal path and the
          // exception path.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the record with the highest rowId, or null when the table is empty. No filter is
  // applied, so a row cleared by the reset statement can still be returned, with ids of -1 and
  // flags false.
  @Override
  public Object getDeviceInfo(final Continuation<? super DeviceInfo> continuation) {
    // ORDER BY rowId DESC LIMIT 1 picks the newest row by key. With rows whose rowIds are 3, 5 and
    // 9, this yields row 9.
    final String _sql = "SELECT * FROM ZennonixDeviceInfo ORDER BY rowId DESC LIMIT 1";
    // The query object is acquired here, before the Callable runs, and released in the Callable's
    // finally block. It is therefore returned to the pool only after the read has actually run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal allows a cancelled coroutine to stop the pending read rather than waiting for it
    // to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction. It runs on the query executor and does
    // not wait behind the write transactions.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DeviceInfo>() {
      @Override
      public DeviceInfo call() throws Exception {
        // The cursor is read directly rather than copied first. It must be closed, and that is
        // done in the finally block below.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row is read. A column missing
          // from the result would throw here, and SELECT * includes all 32 columns the table
          // defines.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfZennonixAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAppVersionId");
          final int _cursorIndexOfZennonixAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAppReleaseVersionId");
          final int _cursorIndexOfZennonixPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixPlatformId");
          final int _cursorIndexOfZennonixFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixFrameworkId");
          final int _cursorIndexOfZennonixAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAaid");
          final int _cursorIndexOfZennonixApid = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixApid");
          final int _cursorIndexOfZennonixMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixMapId");
          final int _cursorIndexOfZennonixRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final DeviceInfo _result;
          // moveToFirst returns false for an empty result, and that path returns null. The caller
          // must therefore handle a null record when no row exists.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            // Each text column is checked for NULL before getString. This keeps a stored NULL
            // mapped to a Java null rather than relying on what getString does with NULL.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpZennonixAppVersionId;
            if (_cursor.isNull(_cursorIndexOfZennonixAppVersionId)) {
              _tmpZennonixAppVersionId = null;
            } else {
              _tmpZennonixAppVersionId = _cursor.getString(_cursorIndexOfZennonixAppVersionId);
            }
            final String _tmpZennonixAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfZennonixAppReleaseVersionId)) {
              _tmpZennonixAppReleaseVersionId = null;
            } else {
              _tmpZennonixAppReleaseVersionId = _cursor.getString(_cursorIndexOfZennonixAppReleaseVersionId);
            }
            final String _tmpZennonixPlatformId;
            if (_cursor.isNull(_cursorIndexOfZennonixPlatformId)) {
              _tmpZennonixPlatformId = null;
            } else {
              _tmpZennonixPlatformId = _cursor.getString(_cursorIndexOfZennonixPlatformId);
            }
            final String _tmpZennonixFrameworkId;
            if (_cursor.isNull(_cursorIndexOfZennonixFrameworkId)) {
              _tmpZennonixFrameworkId = null;
            } else {
              _tmpZennonixFrameworkId = _cursor.getString(_cursorIndexOfZennonixFrameworkId);
            }
            final String _tmpZennonixAaid;
            if (_cursor.isNull(_cursorIndexOfZennonixAaid)) {
              _tmpZennonixAaid = null;
            } else {
              _tmpZennonixAaid = _cursor.getString(_cursorIndexOfZennonixAaid);
            }
            final String _tmpZennonixApid;
            if (_cursor.isNull(_cursorIndexOfZennonixApid)) {
              _tmpZennonixApid = null;
            } else {
              _tmpZennonixApid = _cursor.getString(_cursorIndexOfZennonixApid);
            }
            final String _tmpZennonixMapId;
            if (_cursor.isNull(_cursorIndexOfZennonixMapId)) {
              _tmpZennonixMapId = null;
            } else {
              _tmpZennonixMapId = _cursor.getString(_cursorIndexOfZennonixMapId);
            }
            final String _tmpZennonixRsaKey;
            if (_cursor.isNull(_cursorIndexOfZennonixRsaKey)) {
              _tmpZennonixRsaKey = null;
            } else {
              _tmpZennonixRsaKey = _cursor.getString(_cursorIndexOfZennonixRsaKey);
            }
            // The constructor takes only the first twenty columns, and the order of its arguments
            // must match the entity's constructor parameters. Every column after zennonixRsaKey is
            // applied through a setter on the new object.
            _result = new DeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpZennonixAppVersionId,_tmpZennonixAppReleaseVersionId,_tmpZennonixPlatformId,_tmpZennonixFrameworkId,_tmpZennonixAaid,_tmpZennonixApid,_tmpZennonixMapId,_tmpZennonixRsaKey);
            // Flags come back from 0/1 integers through != 0. A stored 1 reads as true, a 0 as
            // false, and any other non-zero value such as 2 also reads as true.
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp != 0;
            _result.setDirty(_tmpIsDirty);
            final boolean _tmpIsAnonDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _tmpIsAnonDirty = _tmp_1 != 0;
            _result.setAnonDirty(_tmpIsAnonDirty);
            final boolean _tmpIsValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _tmpIsValid = _tmp_2 != 0;
            _result.setValid(_tmpIsValid);
            // The three ids are read as longs with no NULL check, matching the primitive setters.
            // After a reset they read back as -1.
            final long _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getLong(_cursorIndexOfDeviceTypeId);
            _result.setDeviceTypeId(_tmpDeviceTypeId);
            final long _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getLong(_cursorIndexOfTimeZoneId);
            _result.setTimeZoneId(_tmpTimeZoneId);
            final long _tmpModelId;
            _tmpModelId = _cursor.getLong(_cursorIndexOfModelId);
            _result.setModelId(_tmpModelId);
            // deviceId and anonymousId keep NULL separate from the empty string. A reset row
            // yields "" for both, while a row that was inserted with nulls yields null.
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            final long _tmpOsVersionId;
            _tmpOsVersionId = _cursor.getLong(_cursorIndexOfOsVersionId);
            _result.setOsVersionId(_tmpOsVersionId);
            final long _tmpFlagTime;
            _tmpFlagTime = _cursor.getLong(_cursorIndexOfFlagTime);
            _result.setFlagTime(_tmpFlagTime);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            // rowId is read with getInt and passed to an int setter, even though insertDeviceInfo
            // reports the new key as a Long.
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one row by its key and returns null when no row has that rowId. The rowId is bound
  // before execution, so the Callable only reads.
  @Override
  public Object getDeviceInfoById(final int rowId,
      final Continuation<? super DeviceInfo> continuation) {
    // There is no ORDER BY or LIMIT here. The lookup relies on rowId matching at most one row, and
    // only the first row of the result is read either way.
    final String _sql = "SELECT * FROM ZennonixDeviceInfo WHERE rowId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long at position 1, the single placeholder in this SQL.
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DeviceInfo>() {
      @Override
      public DeviceInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfZennonixAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAppVersionId");
          final int _cursorIndexOfZennonixAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAppReleaseVersionId");
          final int _cursorIndexOfZennonixPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixPlatformId");
          final int _cursorIndexOfZennonixFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixFrameworkId");
          final int _cursorIndexOfZennonixAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAaid");
          final int _cursorIndexOfZennonixApid = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixApid");
          final int _cursorIndexOfZennonixMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixMapId");
          final int _cursorIndexOfZennonixRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final DeviceInfo _result;
          // When no row matches the requested rowId, the cursor is empty and the method returns
          // null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpZennonixAppVersionId;
            if (_cursor.isNull(_cursorIndexOfZennonixAppVersionId)) {
              _tmpZennonixAppVersionId = null;
            } else {
              _tmpZennonixAppVersionId = _cursor.getString(_cursorIndexOfZennonixAppVersionId);
            }
            final String _tmpZennonixAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfZennonixAppReleaseVersionId)) {
              _tmpZennonixAppReleaseVersionId = null;
            } else {
              _tmpZennonixAppReleaseVersionId = _cursor.getString(_cursorIndexOfZennonixAppReleaseVersionId);
            }
            final String _tmpZennonixPlatformId;
            if (_cursor.isNull(_cursorIndexOfZennonixPlatformId)) {
              _tmpZennonixPlatformId = null;
            } else {
              _tmpZennonixPlatformId = _cursor.getString(_cursorIndexOfZennonixPlatformId);
            }
            final String _tmpZennonixFrameworkId;
            if (_cursor.isNull(_cursorIndexOfZennonixFrameworkId)) {
              _tmpZennonixFrameworkId = null;
            } else {
              _tmpZennonixFrameworkId = _cursor.getString(_cursorIndexOfZennonixFrameworkId);
            }
            final String _tmpZennonixAaid;
            if (_cursor.isNull(_cursorIndexOfZennonixAaid)) {
              _tmpZennonixAaid = null;
            } else {
              _tmpZennonixAaid = _cursor.getString(_cursorIndexOfZennonixAaid);
            }
            final String _tmpZennonixApid;
            if (_cursor.isNull(_cursorIndexOfZennonixApid)) {
              _tmpZennonixApid = null;
            } else {
              _tmpZennonixApid = _cursor.getString(_cursorIndexOfZennonixApid);
            }
            final String _tmpZennonixMapId;
            if (_cursor.isNull(_cursorIndexOfZennonixMapId)) {
              _tmpZennonixMapId = null;
            } else {
              _tmpZennonixMapId = _cursor.getString(_cursorIndexOfZennonixMapId);
            }
            final String _tmpZennonixRsaKey;
            if (_cursor.isNull(_cursorIndexOfZennonixRsaKey)) {
              _tmpZennonixRsaKey = null;
            } else {
              _tmpZennonixRsaKey = _cursor.getString(_cursorIndexOfZennonixRsaKey);
            }
            // The same constructor call as in getDeviceInfo. A change to the entity's constructor
            // parameters has to be made in all three read methods that build a DeviceInfo.
            _result = new DeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpZennonixAppVersionId,_tmpZennonixAppReleaseVersionId,_tmpZennonixPlatformId,_tmpZennonixFrameworkId,_tmpZennonixAaid,_tmpZennonixApid,_tmpZennonixMapId,_tmpZennonixRsaKey);
            // Reuses the 0/1 flag decoding, so a row read here and a row read through
            // getDeviceInfo give identical flags.
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp != 0;
            _result.setDirty(_tmpIsDirty);
            final boolean _tmpIsAnonDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _tmpIsAnonDirty = _tmp_1 != 0;
            _result.setAnonDirty(_tmpIsAnonDirty);
            final boolean _tmpIsValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _tmpIsValid = _tmp_2 != 0;
            _result.setValid(_tmpIsValid);
            final long _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getLong(_cursorIndexOfDeviceTypeId);
            _result.setDeviceTypeId(_tmpDeviceTypeId);
            final long _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getLong(_cursorIndexOfTimeZoneId);
            _result.setTimeZoneId(_tmpTimeZoneId);
            final long _tmpModelId;
            _tmpModelId = _cursor.getLong(_cursorIndexOfModelId);
            _result.setModelId(_tmpModelId);
            // NULL and the empty string stay distinct here as well, so a reset row reports "" for
            // deviceId rather than null.
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            final long _tmpOsVersionId;
            _tmpOsVersionId = _cursor.getLong(_cursorIndexOfOsVersionId);
            _result.setOsVersionId(_tmpOsVersionId);
            final long _tmpFlagTime;
            _tmpFlagTime = _cursor.getLong(_cursorIndexOfFlagTime);
            _result.setFlagTime(_tmpFlagTime);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a single column from the newest row that has a non-empty deviceId and isValid set to
  // 1, or null when there is no such row. The value returned is the uuid column, not the deviceId
  // column.
  @Override
  public Object getDeviceId(final Continuation<? super String> continuation) {
    // A row is skipped when deviceId is '' or NULL (NULL != '' is not true), or when isValid is
    // anything other than 1. After the reset statement runs, every row fails both tests, so this
    // returns null until a row is saved with a deviceId and isValid true.
    final String _sql = "SELECT uuid FROM ZennonixDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final String _result;
          // Only one column is selected, so index 0 is read directly without a name lookup.
          if (_cursor.moveToFirst()) {
            // A matching row whose uuid is NULL also produces null, so a null result alone does
            // not show that no row matched.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the newest row whose deviceId equals the argument, or null when none does.
  @Override
  public Object getDeviceInfoByDeviceId(final String deviceId,
      final Continuation<? super DeviceInfo> continuation) {
    // Several rows can share a deviceId, and ORDER BY rowId DESC LIMIT 1 keeps the newest. With
    // matching rowIds 2 and 6, row 6 is returned.
    final String _sql = "SELECT * FROM ZennonixDeviceInfo WHERE deviceId = ? ORDER BY rowId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. deviceId = NULL is never true in SQL, so a null argument
    // always yields null, even when rows with a NULL deviceId exist.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Like the other reads, this runs outside a transaction and can be cancelled through the
    // signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DeviceInfo>() {
      @Override
      public DeviceInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfZennonixAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAppVersionId");
          final int _cursorIndexOfZennonixAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAppReleaseVersionId");
          final int _cursorIndexOfZennonixPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixPlatformId");
          final int _cursorIndexOfZennonixFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixFrameworkId");
          final int _cursorIndexOfZennonixAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixAaid");
          final int _cursorIndexOfZennonixApid = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixApid");
          final int _cursorIndexOfZennonixMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixMapId");
          final int _cursorIndexOfZennonixRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "zennonixRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final DeviceInfo _result;
          // An empty cursor means no row has this deviceId, and the method returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpZennonixAppVersionId;
            if (_cursor.isNull(_cursorIndexOfZennonixAppVersionId)) {
              _tmpZennonixAppVersionId = null;
            } else {
              _tmpZennonixAppVersionId = _cursor.getString(_cursorIndexOfZennonixAppVersionId);
            }
            final String _tmpZennonixAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfZennonixAppReleaseVersionId)) {
              _tmpZennonixAppReleaseVersionId = null;
            } else {
              _tmpZennonixAppReleaseVersionId = _cursor.getString(_cursorIndexOfZennonixAppReleaseVersionId);
            }
            final String _tmpZennonixPlatformId;
            if (_cursor.isNull(_cursorIndexOfZennonixPlatformId)) {
              _tmpZennonixPlatformId = null;
            } else {
              _tmpZennonixPlatformId = _cursor.getString(_cursorIndexOfZennonixPlatformId);
            }
            final String _tmpZennonixFrameworkId;
            if (_cursor.isNull(_cursorIndexOfZennonixFrameworkId)) {
              _tmpZennonixFrameworkId = null;
            } else {
              _tmpZennonixFrameworkId = _cursor.getString(_cursorIndexOfZennonixFrameworkId);
            }
            final String _tmpZennonixAaid;
            if (_cursor.isNull(_cursorIndexOfZennonixAaid)) {
              _tmpZennonixAaid = null;
            } else {
              _tmpZennonixAaid = _cursor.getString(_cursorIndexOfZennonixAaid);
            }
            final String _tmpZennonixApid;
            if (_cursor.isNull(_cursorIndexOfZennonixApid)) {
              _tmpZennonixApid = null;
            } else {
              _tmpZennonixApid = _cursor.getString(_cursorIndexOfZennonixApid);
            }
            final String _tmpZennonixMapId;
            if (_cursor.isNull(_cursorIndexOfZennonixMapId)) {
              _tmpZennonixMapId = null;
            } else {
              _tmpZennonixMapId = _cursor.getString(_cursorIndexOfZennonixMapId);
            }
            final String _tmpZennonixRsaKey;
            if (_cursor.isNull(_cursorIndexOfZennonixRsaKey)) {
              _tmpZennonixRsaKey = null;
            } else {
              _tmpZennonixRsaKey = _cursor.getString(_cursorIndexOfZennonixRsaKey);
            }
            // The leading text columns go through the constructor here too, in the same argument
            // order as the other two read paths.
            _result = new DeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpZennonixAppVersionId,_tmpZennonixAppReleaseVersionId,_tmpZennonixPlatformId,_tmpZennonixFrameworkId,_tmpZennonixAaid,_tmpZennonixApid,_tmpZennonixMapId,_tmpZennonixRsaKey);
            // The flags decode the same way as in the other read paths: non-zero reads as true.
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp != 0;
            _result.setDirty(_tmpIsDirty);
            final boolean _tmpIsAnonDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _tmpIsAnonDirty = _tmp_1 != 0;
            _result.setAnonDirty(_tmpIsAnonDirty);
            final boolean _tmpIsValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _tmpIsValid = _tmp_2 != 0;
            _result.setValid(_tmpIsValid);
            final long _tmpDeviceTypeId;
            _tmpDeviceTypeId = _cursor.getLong(_cursorIndexOfDeviceTypeId);
            _result.setDeviceTypeId(_tmpDeviceTypeId);
            final long _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getLong(_cursorIndexOfTimeZoneId);
            _result.setTimeZoneId(_tmpTimeZoneId);
            final long _tmpModelId;
            _tmpModelId = _cursor.getLong(_cursorIndexOfModelId);
            _result.setModelId(_tmpModelId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            final long _tmpOsVersionId;
            _tmpOsVersionId = _cursor.getLong(_cursorIndexOfOsVersionId);
            _result.setOsVersionId(_tmpOsVersionId);
            final long _tmpFlagTime;
            _tmpFlagTime = _cursor.getLong(_cursorIndexOfFlagTime);
            _result.setFlagTime(_tmpFlagTime);
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            // rowId is read as an int, as in the other read paths.
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // This runs the reset statement and does not delete rows. The whole table is rewritten in one
  // transactional write.
  @Override
  public Object deleteDeviceInfo(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released in the
        // finally block after it ends. Releasing it returns the statement for reuse by later
        // calls.
        final SupportSQLiteStatement _stmt = resetStatement.acquire();
        db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows changed. The count is ignored, so an empty
          // table completes normally.
          _stmt.executeUpdateDelete();
          // Marking success commits the rewrite of all rows at once. If execution throws,
          // endTransaction rolls it back and no row is left half-reset.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          resetStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Adds the record as a new row and returns the row's key as a Long. This is the only path in the
  // class that adds rows, so saveDeviceInfo only finds a row after a successful insert here.
  @Override
  public Object insertDeviceInfo(final DeviceInfo zennoNixDeviceInfo,
      final Continuation<? super Long> continuation) {
    // Runs on the transaction executor, the same as the other two writes, so inserts are ordered
    // with updates and resets.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // insertAndReturnId yields the SQLite rowid of the new row. With rowId 0, nullif inserts
          // NULL, and the returned value is the key the row was stored under. A conflict under OR
          // ABORT throws instead, and the transaction rolls back.
          final Long _result = insertionAdapter.insertAndReturnId(zennoNixDeviceInfo);
          db.setTransactionSuccessful();
          // The id is returned only after the transaction is marked successful, and the commit
          // itself then happens in the finally block.
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }
}
