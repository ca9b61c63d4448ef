package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * A statement compiled once against one table. Subclasses bind their values into statement by
 * position; the caller then executes it (executeInsert or executeUpdateDelete), naming table to
 * whoever watches that table for changes.
 */
public abstract class CompiledStatement {
    public final String table;
    public final SQLiteStatement statement;

    protected CompiledStatement(String table, SQLiteStatement statement) {
        this.table = table;
        this.statement = statement;
    }

    public abstract static class Insert extends CompiledStatement {
        protected Insert(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class Update extends CompiledStatement {
        protected Update(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class Delete extends CompiledStatement {
        protected Delete(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class InsertStatement extends Insert {
        protected InsertStatement(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }

    public abstract static class SqlStatement extends CompiledStatement {
        protected SqlStatement(String table, SQLiteStatement statement) {
            super(table, statement);
        }
    }
}
