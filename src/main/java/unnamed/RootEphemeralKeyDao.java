/*
 * Describes rows of the ROOTEPHEMERALKEY table (threadId, rootKey, ephemeralKey). The insert
 * statement binds these three in column order, the query selects rows by thread id, and the mapper
 * turns cursor columns 0 to 2 into objects through the query's Creator.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface RootEphemeralKeyDao {
    String ephemeralKey();

    String rootKey();

    String threadId();

    public static interface Creator<T extends RootEphemeralKeyDao> {
        T create(String threadId, String rootKey, String ephemeralKey);
    }

    public static final class RootEphemeralKeyInsertStatement extends CompiledInsert.InsertStatement {
        public RootEphemeralKeyInsertStatement(SQLiteDatabase database) {
            // With no column list, values go to the table columns in order. OR REPLACE overwrites
            // any row that conflicts on a unique constraint.
            super("ROOTEPHEMERALKEY", database.compileStatement("INSERT OR REPLACE INTO ROOTEPHEMERALKEY VALUES (?,?,?)"));
        }

        public void bindKeys(String threadId, String rootKey, String ephemeralKey) {
            // Indexes are 1-based and must follow the table's column order.
            this.statement.bindString(1, threadId);
            this.statement.bindString(2, rootKey);
            this.statement.bindString(3, ephemeralKey);
        }
    }

    public static final class RootEphemeralKeyQuery<T extends RootEphemeralKeyDao> {
        public final Creator<T> creator;

        public RootEphemeralKeyQuery(Creator<T> creator) {
            this.creator = creator;
        }

        public SqlQuery buildByThreadId(String threadId) {
            List<String> argsList = new ArrayList<>();
            String queryText = "SELECT * FROM ROOTEPHEMERALKEY WHERE threadId = ";
            StringBuilder sb = new StringBuilder();
            sb.append(queryText);
            sb.append('?');
            // Produces "threadId = ?1", a numbered parameter bound to the first argument.
            sb.append(1);
            argsList.add(threadId);
            return new SqlQuery(sb.toString(), (String[]) argsList.toArray(new String[argsList.size()]), Collections.singleton("ROOTEPHEMERALKEY"));
        }
    }

    public static final class RootEphemeralKeyMapper<T extends RootEphemeralKeyDao> implements CursorMapper<T> {
        private final RootEphemeralKeyQuery<T> query;

        public RootEphemeralKeyMapper(RootEphemeralKeyQuery<T> query) {
            this.query = query;
        }

        @Override
        public T map(Cursor cursor) {
            // Relies on SELECT * returning threadId, rootKey and ephemeralKey as columns 0, 1 and
            // 2.
            return this.query.creator.create(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
    }
}
