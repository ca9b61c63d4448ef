/*
 * Describes a stored pre-key row and the SQL helpers for it. PreKeyQuery builds parameterised
 * SELECT strings, PreKeyCursorMapper turns each result row into a record through a caller-supplied
 * PreKeyFactory, and PreKeyInsert binds one row into a compiled INSERT. The mapper and the insert
 * address columns by position, not by name.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of the PREKEY table. The column order idx, publicKey, privateKey, userId is relied on by
 * both the cursor mapper and the insert statement.
 */
public interface PreKeyRecord {
    short idx();

    byte[] privateKey();

    byte[] publicKey();

    String userId();

    final class PreKeyCursorMapper<T extends PreKeyRecord> implements CursorMapper<T> {
        private final PreKeyQuery<T> factory;

        public PreKeyCursorMapper(PreKeyQuery<T> model) {
            this.factory = model;
        }

        @Override
        public T map(Cursor cursor) {
            // Column positions 0 to 3 only work when SELECT * returns the table's columns in
            // declared order (idx, publicKey, privateKey, userId).
            return this.factory.factory.create(cursor.getShort(0), cursor.getBlob(1), cursor.getBlob(2), cursor.getString(3));
        }
    }

    final class PreKeyInsert extends CompiledStatement.InsertStatement {
        public PreKeyInsert(SQLiteDatabase database) {
            super("PREKEY", database.compileStatement("INSERT INTO PREKEY VALUES (?,?,?,?)"));
        }

        /**
         * Parameter indexes start at 1, and bindLong widens the short idx. Android's bindBlob and
         * bindString throw IllegalArgumentException for null, so every argument must be non-null.
         */
        public void bind(short idx, byte[] publicKey, byte[] privateKey, String userId) {
            this.statement.bindLong(1, idx);
            this.statement.bindBlob(2, publicKey);
            this.statement.bindBlob(3, privateKey);
            this.statement.bindString(4, userId);
        }
    }

    final class PreKeyQuery<T extends PreKeyRecord> {
        public final PreKeyFactory<T> factory;

        public PreKeyQuery(PreKeyFactory<T> creator) {
            this.factory = creator;
        }

        public CursorMapper<Long> countMapper() {
            return new LongColumnMapper(this);
        }

        public PreKeyCursorMapper<T> cursorMapper() {
            return new PreKeyCursorMapper(this);
        }

        /**
         * '?' followed by 1 gives the numbered parameter ?1, which SQLite fills from the first
         * entry of args. Ordering by idx descending with LIMIT 1 returns only the user's row with
         * the highest idx, or no row when the user has none.
         */
        public SqlQuery queryLatestByUserId(String userId) {
            List<String> args = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM PREKEY WHERE userId = ");
            sb.append('?');
            sb.append(1);
            args.add(userId);
            sb.append(" ORDER BY idx DESC LIMIT 1");
            return new SqlQuery(sb.toString(), args.toArray(new String[args.size()]), Collections.singleton("PREKEY"));
        }

        /**
         * COUNT(*) always yields exactly one row, which holds 0 when the user has no pre-keys.
         */
        public SqlQuery countByUserId(String userId) {
            List<String> args = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT COUNT(*) FROM PREKEY WHERE userId = ");
            sb.append('?');
            sb.append(1);
            args.add(userId);
            sb.append(" LIMIT 1");
            return new SqlQuery(sb.toString(), args.toArray(new String[args.size()]), Collections.singleton("PREKEY"));
        }

        /**
         * The index is written into the SQL as a number and is not bound. For index 5 the text is
         * SELECT * FROM PREKEY WHERE idx = 5 AND userId = ?1 LIMIT 1, and userId is the only
         * argument.
         */
        public SqlQuery queryByIndexAndUserId(short index, String userId) {
            List<String> args = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM PREKEY WHERE idx = ");
            sb.append(index);
            sb.append(" AND userId = ");
            sb.append('?');
            sb.append(1);
            args.add(userId);
            sb.append(" LIMIT 1");
            return new SqlQuery(sb.toString(), args.toArray(new String[args.size()]), Collections.singleton("PREKEY"));
        }
    }

    /**
     * Builds the caller's record type from one row's values, given in column order.
     */
    interface PreKeyFactory<T extends PreKeyRecord> {
        T create(short idx, byte[] publicKey, byte[] privateKey, String userId);
    }
}
