/*
 * Maps the WRAPPER SQLite table. WrapperModel exposes the ten fields of one row, and WrapperTable
 * holds the creator and the two column adapters and builds the select queries. WrapperMapper turns
 * a cursor row back into a model, and the compiled statements insert rows, update counters and
 * delete rows. The insert bindings and the mapper use the same column order: id, type, name,
 * coverAvatar, profileAvatar, color, postsCount, lastActivity, roleEnum, opened. type and roleEnum
 * are stored as strings through the adapters, and opened is stored as 1 or 0.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.model.type.GroupRoleType;
import com.cyvovel.sqlite.model.Wrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface WrapperModel {

  String id();

  Wrapper.Type type();

  String coverAvatar();

  String profileAvatar();

  String name();

  int color();

  int postsCount();

  long lastActivity();

  GroupRoleType roleEnum();

  boolean opened();

  final class WrapperTable<T extends WrapperModel> {
    public final Creator<T> creator;
    public final ColumnAdapter<Wrapper.Type, String> typeAdapter;
    public final ColumnAdapter<GroupRoleType, String> roleAdapter;

    public WrapperTable(Creator<T> factory,
        ColumnAdapter<Wrapper.Type, String> typeAdapter,
        ColumnAdapter<GroupRoleType, String> roleAdapter) {
      this.creator = factory;
      this.typeAdapter = typeAdapter;
      this.roleAdapter = roleAdapter;
    }

    public SqlQuery selectAll() {
      String sql = "SELECT * FROM WRAPPER";
      return new SqlQuery(sql,
          new String[0],
          Collections.<String>singleton("WRAPPER"));
    }

    /**
     * The placeholder is SQLite's numbered form ?1 ("?" followed by 1), bound to the single
     * argument id.
     */
    public SqlQuery selectById(String id) {
      String sql = "SELECT * FROM WRAPPER WHERE id = "
          + "?"
          + 1;
      List<String> args = new ArrayList<String>();
      args.add(id);
      return new SqlQuery(sql,
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("WRAPPER"));
    }
  }

  final class WrapperMapper<T extends WrapperModel> implements CursorMapper<T> {
    private final WrapperTable<T> table;

    public WrapperMapper(WrapperTable<T> table) {
      this.table = table;
    }

    /**
     * Columns are read by position, so they must keep the insert order. role is null when its
     * column is null, and opened is true only for a stored value of 1.
     */
    @Override public T map(Cursor cursor) {
      return table.creator.create(
          cursor.getString(0),
          table.typeAdapter.decode(cursor.getString(1)),
          cursor.getString(2),
          cursor.getString(3),
          cursor.getString(4),
          cursor.getInt(5),
          cursor.getInt(6),
          cursor.getLong(7),
          cursor.isNull(8) ? null : table.roleAdapter.decode(cursor.getString(8)),
          cursor.getInt(9) == 1
      );
    }
  }

  /**
   * Parameters follow the column order, which differs from the accessor order above: name comes
   * before the two avatars.
   */
  interface Creator<T extends WrapperModel> {
    T create(String id, Wrapper.Type type, String name, String coverAvatar,
        String profileAvatar, int color, int postsCount, long lastActivity,
        GroupRoleType roleEnum, boolean opened);
  }

  final class InsertWrapper extends CompiledStatement.Insert {
    private final WrapperTable<? extends WrapperModel> table;

    public InsertWrapper(SQLiteDatabase database,
        WrapperTable<? extends WrapperModel> table) {
      super("WRAPPER", database.compileStatement(
          "INSERT OR REPLACE INTO WRAPPER VALUES (?,?,?,?,?,?,?,?,?,?)"));
      this.table = table;
    }

    /**
     * Values bind at 1-based positions in column order. Android's bindString rejects null, so id,
     * name and both avatars must be non-null and typeAdapter must not return null; roleEnum alone
     * has a null path. INSERT OR REPLACE overwrites any row with the same id.
     */
    public void bind(String id, Wrapper.Type type, String name,
        String coverAvatar, String profileAvatar, int color, int postsCount, long lastActivity,
        GroupRoleType roleEnum, boolean opened) {
      statement.bindString(1, id);
      statement.bindString(2, table.typeAdapter.encode(type));
      statement.bindString(3, name);
      statement.bindString(4, coverAvatar);
      statement.bindString(5, profileAvatar);
      statement.bindLong(6, color);
      statement.bindLong(7, postsCount);
      statement.bindLong(8, lastActivity);
      if (roleEnum == null) {
        statement.bindNull(9);
      } else {
        statement.bindString(9, table.roleAdapter.encode(roleEnum));
      }
      statement.bindLong(10, opened ? 1L : 0L);
    }
  }

  final class UpdateCounters extends CompiledStatement.Update {
    public UpdateCounters(SQLiteDatabase database) {
      super("WRAPPER", database.compileStatement(
          "UPDATE WRAPPER SET postsCount = ?, lastActivity = ? WHERE id = ?"));
    }

    /**
     * Arguments bind in the order the SQL uses them: the two counters first, then id for the WHERE
     * clause.
     */
    public void bindCounters(int postsCount, long lastActivity, String id) {
      statement.bindLong(1, postsCount);
      statement.bindLong(2, lastActivity);
      statement.bindString(3, id);
    }
  }

  final class DeleteWrapper extends CompiledStatement.Delete {
    public DeleteWrapper(SQLiteDatabase database) {
      super("WRAPPER", database.compileStatement(
          "DELETE FROM WRAPPER WHERE id = ?"));
    }

    public void bind(String id) {
      statement.bindString(1, id);
    }
  }

  /**
   * Clears the whole table, so nothing needs to be bound.
   */
  final class DeleteAllWrappers extends CompiledStatement.Delete {
    public DeleteAllWrappers(SQLiteDatabase database) {
      super("WRAPPER", database.compileStatement(
          "DELETE FROM WRAPPER"));
    }
  }
}
