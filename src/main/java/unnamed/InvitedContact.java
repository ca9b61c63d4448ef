/*
 * Describes a stored INVITED_CONTACT row (id, value and group id) and the SQLite pieces around it:
 * a compiled insert, a query by group, and a mapper. The mapper turns each cursor row into a
 * caller-built object through InvitedContactCreator.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface InvitedContact {
  String groupId();

  String value();

  long _id();

  final class InvitedContactInsert extends CompiledInsert.InsertStatement {
    public InvitedContactInsert(SQLiteDatabase database) {
      // INSERT OR IGNORE skips, without error, any row that would violate a table constraint,
      // instead of failing the statement.
      super("INVITED_CONTACT", database.compileStatement("INSERT OR IGNORE INTO INVITED_CONTACT (value, groupId) VALUES (?, ?)"));
    }

    public void bindValues(String value, String groupId) {
      // Index 1 binds value and index 2 binds groupId, matching the column list. bindString
      // rejects null, so both arguments must be non-null.
      statement.bindString(1, value);
      statement.bindString(2, groupId);
    }
  }

  interface InvitedContactCreator<T extends InvitedContact> {
    T create(long contactId, String contact, String groupId);
  }

  static final class InvitedContactQuery<T extends InvitedContact> {
    public final InvitedContactCreator<T> creator;

    public InvitedContactQuery(InvitedContactCreator<T> creator) {
      this.creator = creator;
    }

    public SqlQuery buildByGroupQuery(String search) {
      List<String> args = new ArrayList<>();
      // ?1 is a numbered parameter bound to the first args entry, which is the group id passed in.
      StringBuilder sql = new StringBuilder("SELECT *FROM INVITED_CONTACT WHERE groupId = ")
          .append('?').append(1);
      args.add(search);

      return new SqlQuery(sql.toString(), args.toArray(new String[args.size()]), Collections.singleton("INVITED_CONTACT"));
    }
  }

  static final class InvitedContactMapper<T extends InvitedContact> implements CursorMapper<T> {
    private final InvitedContactQuery<T> query;

    public InvitedContactMapper(InvitedContactQuery<T> query) {
      this.query = query;
    }

    @Override public T map(Cursor cursor) {
      // Columns are read by position, so the table's column order must be id, value, groupId for
      // the creator's arguments to line up.
      return query.creator.create(
        cursor.getLong(0),
        cursor.getString(1),
        cursor.getString(2)
      );
    }
  }
}
