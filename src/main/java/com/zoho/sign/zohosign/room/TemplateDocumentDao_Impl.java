/*
 * Keeps template document rows in the templateDocument table of a Room database and removes them,
 * either all at once or by template id. Each public method opens its own transaction on the shared
 * database and runs either the insert adapter or one reusable delete statement. It marks the
 * transaction successful only after that statement returns and ends it in a finally block, so an
 * exception rolls the write back. The delete statements are acquired before the transaction and
 * released after it, so later calls can reuse their compiled form.
 */
package com.zoho.sign.zohosign.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocument;

import java.util.Collections;
import java.util.List;

public final class TemplateDocumentDao_Impl implements TemplateDocumentDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DatabaseTemplateDocument> __insertionAdapterOfDatabaseTemplateDocument;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateDocumentById;

    public TemplateDocumentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseTemplateDocument = new EntityInsertionAdapter<DatabaseTemplateDocument>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that clashes with an existing row on a key or unique
                // constraint throws and leaves the existing row in place. Writing the same document
                // again therefore fails instead of overwriting it.
                return "INSERT OR ABORT INTO `templateDocument` (`documentId`,`templateId`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages`) VALUES (?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 7 in the same order as the column list above. Any string
            // field that is null is bound as SQL NULL. documentSize and totalPages go through
            // bindLong with no null branch.
            @Override
            public void bind(SupportSQLiteStatement stmt,
                    DatabaseTemplateDocument value) {
                if (value.getDocumentId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDocumentId());
                }
                if (value.getTemplateId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTemplateId());
                }
                if (value.getImageString() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImageString());
                }
                if (value.getDocumentName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDocumentName());
                }
                stmt.bindLong(5, value.getDocumentSize());
                if (value.getDocumentOrder() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDocumentOrder());
                }
                stmt.bindLong(7, value.getTotalPages());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM templateDocument";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTemplateDocumentById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM templateDocument WHERE templateId LIKE ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column is bound as a plain string or number, so this
     * table needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final DatabaseTemplateDocument document) {
        // Room's check that this blocking call is not running inside a suspending transaction. It
        // runs before beginTransaction, so a failure here leaves nothing open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDatabaseTemplateDocument.insert(document);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<DatabaseTemplateDocument> doclist) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows share one transaction. With the OR ABORT insert, if the third of five
            // documents clashes with a stored row, the exception skips setTransactionSuccessful.
            // endTransaction then rolls back the first two rows as well.
            __insertionAdapterOfDatabaseTemplateDocument.insert(doclist);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and handed back in the finally
        // block after endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteTemplateDocumentById(final String templateId) {
        __db.assertNotSuspendingTransaction();
        // Because the query uses LIKE, the id is matched as a pattern: % and _ in it act as
        // wildcards, and SQLite compares ASCII letters without regard to case, so "ab" also
        // removes rows whose templateId is "AB".
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplateDocumentById.acquire();
        if (templateId == null) {
            // Binding NULL makes the LIKE test NULL for every row, so a null id deletes nothing.
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, templateId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTemplateDocumentById.release(_stmt);
        }
    }
}
