package unnamed;

import java.util.Set;

/**
 * A select with its arguments, bound by number (?1, ?2, ...), and the tables it reads, so that a
 * query observed through the database is run again when one of those tables changes.
 */
public final class SqlQuery {
    public final String sql;
    public final String[] args;
    public final Set<String> tables;

    public SqlQuery(String sql, String[] args, Set<String> tables) {
        this.sql = sql;
        this.args = args;
        this.tables = tables;
    }
}
