/*
 * Stores contacts in the `contactList` table, clears that table, and exposes its contents as an
 * observable list through Room. Inserts use INSERT OR REPLACE inside one transaction per list, and
 * delete removes every row inside its own transaction. loadAllContact wraps a SELECT of the whole
 * table in LiveData that the invalidation tracker reruns when contactList changes while the
 * LiveData is observed. The four columns are written and read in the same order; isSelected is
 * stored as 1 or 0 and read back with nonzero meaning true.
 */
package com.zoho.sign.zohosign.room;

import a1.k_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import y0.b_2;
import y0.c_2;

@SuppressWarnings("unchecked")
public final class ContactListDao_Impl implements ContactListDao {
    /**
     * Database shared by the insertion adapter, the delete statement and the LiveData query. Its
     * invalidation tracker drives the updates from loadAllContact.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DatabaseContact> __insertionAdapterOfDatabaseContact;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ContactListDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseContact = new EntityInsertionAdapter<DatabaseContact>(__db) {
            @Override
            public String createQuery() {
                // A contact that clashes with an existing row on the key or a unique column
                // replaces that row, so inserting the same contact again overwrites its stored
                // values rather than failing.
                return "INSERT OR REPLACE INTO `contactList` (`email`,`name`,`phoneNumber`,`isSelected`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(k_2 statement, final DatabaseContact entity) {
                // Positions 1 to 4 follow the column list in createQuery. Each text field takes a
                // separate call when its getter returns null.
                if (entity.getEmail() == null) {
                    statement.f0(1);
                } else {
                    statement.r(1, entity.getEmail());
                }
                if (entity.getName() == null) {
                    statement.f0(2);
                } else {
                    statement.r(2, entity.getName());
                }
                if (entity.getPhoneNumber() == null) {
                    statement.f0(3);
                } else {
                    statement.r(3, entity.getPhoneNumber());
                }
                final int _tmp;
                // Selection is stored as 1 for true and 0 for false.
                _tmp = entity.isSelected() ? 1 : 0;
                statement.G(4, _tmp);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every contact row is removed.
                final String _query = "DELETE FROM contactList";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final List<DatabaseContact> contactList) {
        __db.assertNotSuspendingTransaction();
        // The whole list commits together. If any insert throws, endTransaction runs without
        // setTransactionSuccessful, and the earlier rows of the list are rolled back too.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDatabaseContact.insert(contactList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        // Acquired outside the try and released in finally after endTransaction, so the shared
        // statement is handed back even if the delete throws.
        final k_2 _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            _stmt.t();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DatabaseContact>> loadAllContact() {
        final String _sql = "SELECT * FROM contactList";
        // The query has no placeholders, hence an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells the invalidation tracker which table to watch. Any commit
        // touching contactList while the LiveData has active observers reruns the callable and
        // delivers a fresh list. The false flag means the query does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"contactList"}, false, new Callable<List<DatabaseContact>>() {
            @Override
            public List<DatabaseContact> call() throws Exception {
                final Cursor _cursor = c_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfEmail = b_2.e(_cursor, "email");
                    final int _cursorIndexOfName = b_2.e(_cursor, "name");
                    final int _cursorIndexOfPhoneNumber = b_2.e(_cursor, "phoneNumber");
                    final int _cursorIndexOfIsSelected = b_2.e(_cursor, "isSelected");
                    // Sized to the row count so the list does not grow while it is filled.
                    final List<DatabaseContact> _result = new ArrayList<DatabaseContact>(_cursor.getCount());
                    // Each row becomes one DatabaseContact; an empty table gives an empty list,
                    // not null.
                    while(_cursor.moveToNext()) {
                        final DatabaseContact _item;
                        final String _tmpEmail;
                        // A SQL NULL in a text column stays null in the object instead of being
                        // read with getString.
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        final boolean _tmpIsSelected;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                        // Any nonzero value counts as selected; for example, 1 gives true and 0
                        // gives false.
                        _tmpIsSelected = _tmp != 0;
                        _item = new DatabaseContact(_tmpEmail,_tmpName,_tmpPhoneNumber,_tmpIsSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, including when building a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.N();
            }
        });
    }
}
