/*
 * Declares a community row from the COMMUNITY table, with the compiled SQLite statements and
 * queries that change and read that table. QueryFactory carries a Creator that builds rows and a
 * ColumnAdapter that turns the community type to and from its stored string. RowMapper uses both
 * to build an object from a cursor row, and InsertCommunityStatement uses the adapter to write
 * one. Each statement class compiles its SQL once against the given database and names the table
 * it touches, and its bind method fills the placeholders before the statement runs.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.sqlite.model.Community;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface Community2 {
    String id();

    String name();

    Community.Type type();

    int color();

    String coverImage();

    String profileImage();

    boolean canComment();

    int newPosts();

    boolean canPost();

    boolean isConfirmed();

    long lastVisit();

    boolean isVerified();

    final class ResetNewPostsStatement extends CompiledInsert.UpdateStatement {
        public ResetNewPostsStatement(SQLiteDatabase database) {
            // Only rows with a nonzero count are touched, so rows already at zero are not
            // rewritten.
            super("COMMUNITY", database.compileStatement("UPDATE COMMUNITY SET newPosts = 0 WHERE newPosts > 0"));
        }
    }

    final class RowMapper<T extends Community2> implements CursorMapper<T> {
        private final QueryFactory<T> mapper;

        public RowMapper(QueryFactory<T> mapper) {
            this.mapper = mapper;
        }

        @Override
        public T map(Cursor cursor) {
            // Reads by column position, so SELECT * must return columns in the order the insert
            // binds them: id, name, type, color, cover, profile, canPost, newPosts, isConfirmed,
            // canComment, lastVisit, isVerified. Booleans are stored as integers and only 1 reads
            // as true; cover and profile may be NULL.
            return mapper.creator.create(
                    cursor.getString(0),
                    cursor.getString(1),
                    mapper.encoder.decode(cursor.getString(2)),
                    cursor.getInt(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.getInt(6) == 1,
                    cursor.getInt(7),
                    cursor.getInt(8) == 1,
                    cursor.getInt(9) == 1,
                    cursor.getLong(10),
                    cursor.getInt(11) == 1);
        }
    }

    final class UpdateLastVisitStatement extends CompiledInsert.UpdateStatement {
        public UpdateLastVisitStatement(SQLiteDatabase database) {
            super("COMMUNITY", database.compileStatement("UPDATE COMMUNITY SET lastVisit = ? WHERE id = ?"));
        }

        public void bindLastVisit(long lastVisit, String id) {
            // Placeholders are numbered in SQL order, so lastVisit binds to 1 and id to 2.
            statement.bindLong(1, lastVisit);
            statement.bindString(2, id);
        }
    }

    final class DeleteByIdStatement extends CompiledInsert.DeleteStatement {
        public DeleteByIdStatement(SQLiteDatabase database) {
            super("COMMUNITY", database.compileStatement("DELETE FROM COMMUNITY WHERE id =?"));
        }

        public void bindId(String id) {
            statement.bindString(1, id);
        }
    }

    final class UpdateNewPostsStatement extends CompiledInsert.UpdateStatement {
        public UpdateNewPostsStatement(SQLiteDatabase database) {
            super("COMMUNITY", database.compileStatement("UPDATE COMMUNITY SET newPosts = ? WHERE id = ?"));
        }

        public void bindNewPosts(int newPosts, String id) {
            statement.bindLong(1, newPosts);
            statement.bindString(2, id);
        }
    }

    final class DeleteAllStatement extends CompiledInsert.DeleteStatement {
        public DeleteAllStatement(SQLiteDatabase database) {
            // There is no WHERE clause, so running this empties the whole table.
            super("COMMUNITY", database.compileStatement("DELETE FROM COMMUNITY"));
        }
    }

    final class QueryFactory<T extends Community2> {
        public final Creator<T> creator;
        public final ColumnAdapter<Community.Type, String> encoder;

        public QueryFactory(Creator<T> creator,
                            ColumnAdapter<Community.Type, String> encoder) {
            this.creator = creator;
            this.encoder = encoder;
        }

        public SqlQuery queryConfirmed() {
            // Confirmed communities only, most recently visited first; the query takes no
            // arguments, hence the empty argument array.
            return new SqlQuery("SELECT * FROM COMMUNITY WHERE isConfirmed = 1 ORDER BY lastVisit DESC",
                    new String[0], Collections.singleton("COMMUNITY"));
        }

        public RowMapper<T> rowMapper() {
            return new RowMapper<>(this);
        }

        public SqlQuery queryGroups() {
            // Rows match only if the adapter stored their type as exactly the text group.
            return new SqlQuery("SELECT * FROM COMMUNITY WHERE isConfirmed = 1 AND type = 'group' ORDER BY lastVisit DESC",
                    new String[0], Collections.singleton("COMMUNITY"));
        }

        public SqlQuery queryUnconfirmed() {
            return new SqlQuery("SELECT * FROM COMMUNITY WHERE isConfirmed = 0",
                    new String[0], Collections.singleton("COMMUNITY"));
        }

        /**
         * Builds WHERE id = ?1, a numbered placeholder that SQLite binds to the first argument,
         * here the id, so the id is never spliced into the SQL text.
         */
        public SqlQuery queryById(String id) {
            List<String> _args = new ArrayList<>();
            StringBuilder _buider = new StringBuilder();
            _buider.append("SELECT * FROM COMMUNITY WHERE id = ");
            _buider.append('?');
            _buider.append(1);
            _args.add(id);
            return new SqlQuery(_buider.toString(), _args.toArray(new String[_args.size()]),
                    Collections.singleton("COMMUNITY"));
        }
    }

    final class UpdateConfirmedStatement extends CompiledInsert.UpdateStatement {
        public UpdateConfirmedStatement(SQLiteDatabase database) {
            super("COMMUNITY", database.compileStatement("UPDATE COMMUNITY SET isConfirmed = ? WHERE id = ?"));
        }

        public void bindConfirmed(boolean confirmed, String id) {
            // SQLite has no boolean type, so true binds as 1 and false as 0, matching the == 1
            // test in RowMapper.
            statement.bindLong(1, !confirmed ? 0 : 1);
            statement.bindString(2, id);
        }
    }

    final class InsertCommunityStatement extends CompiledInsert.InsertStatement {
        private final QueryFactory<? extends Community2> mapper;

        public InsertCommunityStatement(SQLiteDatabase database, QueryFactory<? extends Community2> mapper) {
            super("COMMUNITY",
                    database.compileStatement("INSERT OR REPLACE INTO COMMUNITY VALUES(?,?,?,?,?,?,?,?,?,?,?,?)"));
            this.mapper = mapper;
        }

        public void bindValues(String id, String name, Community.Type type, int color, String coverImage, String profileImage, boolean canPost, int newPosts, boolean isConfirmed, boolean canComment, long lastVisit, boolean isVerified) {
            statement.bindString(1, id);
            statement.bindString(2, name);
            statement.bindString(3, mapper.encoder.encode(type));
            statement.bindLong(4, color);
            // Null cover and profile images bind SQL NULL, since bindString does not accept null.
            if (coverImage == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, coverImage);
            }
            if (profileImage == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, profileImage);
            }
            statement.bindLong(7, !canPost ? 0 : 1);
            statement.bindLong(8, newPosts);
            statement.bindLong(9, !isConfirmed ? 0 : 1);
            statement.bindLong(10, !canComment ? 0 : 1);
            statement.bindLong(11, lastVisit);
            statement.bindLong(12, !isVerified ? 0 : 1);
        }
    }

    interface Creator<T extends Community2> {
        /**
         * Parameters come in the same order in which RowMapper passes cursor columns, so a new
         * column must be added here, in RowMapper and in the insert.
         */
        T create(String id, String name, Community.Type type, int color, String coverImage, String profileImage, boolean canPost, int newPosts, boolean isConfirmed, boolean canComment, long lastVisit, boolean isVerified);
    }
}
