/*
 * Forms a separate hierarchy for the chat thread table. Its Insert, Update and Delete extend
 * CompiledTableStatement, not CompiledStatement's nested types of the same names, so a parameter
 * can require thread-table statements by type. Each constructor only forwards the table and
 * statement.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * The statements of the chat thread table.
 */
public abstract class CompiledTableStatement extends CompiledStatement {
    protected CompiledTableStatement(String table, SQLiteStatement statement) {
        super(table, statement);
    }

    public abstract static class Insert extends CompiledTableStatement {
        protected Insert(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class Update extends CompiledTableStatement {
        protected Update(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class Delete extends CompiledTableStatement {
        protected Delete(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }
}
