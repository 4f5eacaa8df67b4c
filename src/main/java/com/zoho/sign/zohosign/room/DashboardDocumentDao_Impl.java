/*
 * Stores dashboard document rows in the dashboardDocument table and lets callers observe them,
 * with each document kept as seven columns. Writes come in through insert, which upserts a whole
 * list in one transaction, and through delete, which empties the table. Reads go through
 * getAllLiveData, whose query runs again whenever the table is invalidated. A write through either
 * method therefore shows up in every active observer without a manual refresh. Every path works on
 * the single RoomDatabase passed to the constructor. The insertion adapter and the delete
 * statement are built once there and reused on each call.
 */
package com.zoho.sign.zohosign.room;

import a1.k_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import y0.b_2;
import y0.c_2;

public final class DashboardDocumentDao_Impl implements DashboardDocumentDao {
    /**
     * Source of transactions, shared statements and the invalidation tracker for every method
     * here, so writes and the observed query act on the same database.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by each insert call; it holds the column list and
     * the binding rules for a document row.
     */
    private final EntityInsertionAdapter<DatabaseDashboardDocument> __insertionAdapterOfDatabaseDashboardDocument;

    /**
     * A single reusable DELETE statement; each delete call borrows it with acquire and gives it
     * back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DashboardDocumentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseDashboardDocument = new EntityInsertionAdapter<DatabaseDashboardDocument>(__db) {
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing key replaces that row
                // instead of making the insert fail. Placeholders 1 to 7 follow the column list in
                // order, and the bind indexes below must keep that order.
                return "INSERT OR REPLACE INTO `dashboardDocument` (`documentId`,`requestId`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages`) VALUES (?,?,?,?,?,?,?)";
            }

@Override
public void bind(k_2 statement,
                 DatabaseDashboardDocument value) {
    // Each String field is null-checked: a null value goes to the one-argument call with just the
    // index, and any other value goes to the two-argument call that also carries it.
    if (value.getDocumentId() == null) {
        statement.f0(1);
    } else {
        statement.r(1, value.getDocumentId());
    }
    if (value.getRequestId() == null) {
        statement.f0(2);
    } else {
        statement.r(2, value.getRequestId());
    }
    if (value.getImageString() == null) {
        statement.f0(3);
    } else {
        statement.r(3, value.getImageString());
    }
    if (value.getDocumentName() == null) {
        statement.f0(4);
    } else {
        statement.r(4, value.getDocumentName());
    }
    // documentSize at 5 and totalPages at 7 have no null branch; both are passed straight through
    // and are read back as a long and an int.
    statement.G(5, value.getDocumentSize());
    if (value.getDocumentOrder() == null) {
        statement.f0(6);
    } else {
        statement.r(6, value.getDocumentOrder());
    }
    statement.G(7, value.getTotalPages());
}
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // There is no WHERE clause, so this clears every document row, and the LiveData
                // from getAllLiveData then runs its query again.
                return "DELETE FROM dashboardDocument";
            }
        };
    }

    public void delete() {
        // Checked before any work starts, so a call from the wrong context fails before a
        // transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        k_2 _stmt = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back. The finally block still returns the statement so later calls can borrow
            // it.
            _stmt.t();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * The whole list is written inside one transaction, so one failing row rolls back the rows
     * written before it. An empty list commits with no change.
     */
    public void insert(List<DatabaseDashboardDocument> listOfDocuments) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDatabaseDashboardDocument.insert(listOfDocuments);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public LiveData<List<DatabaseDashboardDocument>> getAllLiveData() {
        // Acquired once with zero arguments and captured by the Callable below, so every re-run of
        // call reuses this same query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dashboardDocument", 0);
        // The query is tied to the dashboardDocument table name, so any committed write to that
        // table, including insert and delete above, makes it run call again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"dashboardDocument"}, false, new Callable<List<DatabaseDashboardDocument>>() {
            public List<DatabaseDashboardDocument> call() {
                Cursor _cursor = c_2.c(DashboardDocumentDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop, so
                    // each row is read by name rather than by its place in SELECT *.
                    int _cursorIndexOfDocumentId = b_2.e(_cursor, "documentId");
                    int _cursorIndexOfRequestId = b_2.e(_cursor, "requestId");
                    int _cursorIndexOfImageString = b_2.e(_cursor, "imageString");
                    int _cursorIndexOfDocumentName = b_2.e(_cursor, "documentName");
                    int _cursorIndexOfDocumentSize = b_2.e(_cursor, "documentSize");
                    int _cursorIndexOfDocumentOrder = b_2.e(_cursor, "documentOrder");
                    int _cursorIndexOfTotalPages = b_2.e(_cursor, "totalPages");
                    // Sized to the row count up front; an empty table gives an empty list, not
                    // null.
                    List<DatabaseDashboardDocument> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpDocumentId;
                        if (_cursor.isNull(_cursorIndexOfDocumentId)) {
                            _tmpDocumentId = null;
                        } else {
                            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
                        }
                        String _tmpRequestId;
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                        }
                        String _tmpImageString;
                        if (_cursor.isNull(_cursorIndexOfImageString)) {
                            _tmpImageString = null;
                        } else {
                            _tmpImageString = _cursor.getString(_cursorIndexOfImageString);
                        }
                        String _tmpDocumentName;
                        if (_cursor.isNull(_cursorIndexOfDocumentName)) {
                            _tmpDocumentName = null;
                        } else {
                            _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
                        }
                        long _tmpDocumentSize = (_cursor.getLong(_cursorIndexOfDocumentSize));
                        String _tmpDocumentOrder;
                        if (_cursor.isNull(_cursorIndexOfDocumentOrder)) {
                            _tmpDocumentOrder = null;
                        } else {
                            _tmpDocumentOrder = _cursor.getString(_cursorIndexOfDocumentOrder);
                        }
                        final int _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
                        _result.add(new DatabaseDashboardDocument(_tmpDocumentId, _tmpRequestId, _tmpImageString, _tmpDocumentName, _tmpDocumentSize, _tmpDocumentOrder, _tmpTotalPages));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released only when the Callable itself is finalized, because call can run many times
            // over the LiveData's lifetime and each run needs the query.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists no type converters for this DAO; every column here is a String, long or int read and
     * written directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
