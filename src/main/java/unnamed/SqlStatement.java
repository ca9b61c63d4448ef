/*
 * Three abstract subclasses mark whether a compiled statement inserts, updates or deletes. Each
 * only passes its table name and SQLiteStatement up to CompiledStatement, so all behaviour lives
 * there or in concrete subclasses.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * The statements of the document and notification tables.
 */
public abstract class SqlStatement extends CompiledStatement {
    protected SqlStatement(String table, SQLiteStatement statement) {
        super(table, statement);
    }

    /**
     * Only a type marker; concrete inserts extend it.
     */
    public abstract static class InsertStatement extends SqlStatement {
        protected InsertStatement(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class UpdateStatement extends SqlStatement {
        protected UpdateStatement(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class DeleteStatement extends SqlStatement {
        protected DeleteStatement(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }
}
