/*
 * Sorts statements by the kind of SQL they run. Each constructor only passes its table name and
 * compiled statement up to CompiledStatement, so binding values and executing stay with concrete
 * subclasses and their caller.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * The insert, update and delete statements of the post, comment and reply tables.
 */
public abstract class CompiledInsert extends CompiledStatement {
    protected CompiledInsert(String table, SQLiteStatement statement) {
        super(table, statement);
    }

    /**
     * This extends CompiledInsert, so it is a different type from
     * CompiledStatement.InsertStatement despite the shared name.
     */
    public abstract static class InsertStatement extends CompiledInsert {
        protected InsertStatement(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class UpdateStatement extends CompiledInsert {
        protected UpdateStatement(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class DeleteStatement extends CompiledInsert {
        protected DeleteStatement(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }
}
