/*
 * Models a cached group row and the SQL that reads and writes the GROUP_ table through Android's
 * SQLite. GroupQueries holds a Creator factory and two string adapters for the access-type and
 * role enums. Its select methods return SqlQuery objects that name GROUP_ as the table read, and
 * its GroupCursorMapper turns each result row back into a record through the same Creator and
 * adapters. The statement classes compile their SQL once in their constructors and fill the ?
 * parameters in bind methods, storing enums as strings and booleans as 1 or 0. The Creator
 * parameter order, the mapper's column indexes and the insert's 30 placeholders must all stay in
 * step.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.type.GroupRoleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only view of one group row; Creator builds implementations from the same values that the
 * accessors return.
 */
public interface GroupRecord {
  String _id();

  String name();

  long lastOpenTime();

  String applyQuestions();

  String groupAvatar();

  String inviterAvatarUrl();

  GroupAccessType groupAccessType();

  int membersCount();

  boolean isConfirmed();

  boolean canPost();

  boolean isPublic();

  int groupColor();

  boolean mandatoryQuestions();

  boolean reqModeration();

  GroupRoleType roleEnum();

  boolean canComment();

  boolean canReShare();

  boolean canModify();

  boolean showInPublicDirectory();

  String publicUrlId();

  String descriptionPlain();

  boolean isUniversal();

  int newPosts();

  boolean canInvite();

  boolean isTurnOnGroupChat();

  boolean hideAnswers();

  String groupThematicType();

  boolean isPublicApply();

  String inviterId();

  String inviterName();

  // Parameters are in the column order of the GROUP_ table.
  interface Creator<T extends GroupRecord> {
    /**
     * String and enum parameters may be null, matching the columns the mapper checks with isNull;
     * primitive parameters always carry a value.
     */
    T create(String _id, String name, long lastOpenTime, String publicUrlId, String descriptionPlain,
        String groupAvatar, GroupAccessType groupAccessType, boolean isPublic, boolean isPublicApply,
        boolean isConfirmed, boolean isUniversal, boolean showInPublicDirectory, String groupThematicType, GroupRoleType roleEnum,
        int newPosts, boolean canModify, boolean canPost, boolean canComment, boolean canReShare,
        boolean canInvite, boolean reqModeration, int groupColor, boolean isTurnOnGroupChat,
        boolean mandatoryQuestions, int membersCount, String inviterId, String inviterName, String inviterAvatarUrl,
        String applyQuestions, boolean hideAnswers);
  }

  final class GroupQueries<T extends GroupRecord> {
    public final Creator<T> creator;

    /**
     * Converts GroupAccessType to and from its stored string; the mapper uses it on reads, and the
     * insert and public-settings statements use it on writes.
     */
    public final ColumnAdapter<GroupAccessType, String> groupAccessTypeCodec;

    /**
     * Converts GroupRoleType to and from its stored string; the mapper decodes with it and the
     * insert encodes with it.
     */
    public final ColumnAdapter<GroupRoleType, String> groupRoleTypeCodec;

    public GroupQueries(Creator<T> factory,
        ColumnAdapter<GroupAccessType, String> groupAccessTypeCodec,
        ColumnAdapter<GroupRoleType, String> groupRoleTypeCodec) {
      this.creator = factory;
      this.groupAccessTypeCodec = groupAccessTypeCodec;
      this.groupRoleTypeCodec = groupRoleTypeCodec;
    }

    /**
     * Passes the id as numbered parameter ?1 in the argument array, so its text is bound as a
     * value and not parsed as SQL.
     */
    public SqlQuery selectById(String _id) {
      List<String> _args = new ArrayList<>();
      StringBuilder _builder = new StringBuilder()
        .append("SELECT *")
        .append("FROM GROUP_ WHERE _id = ").append('?').append(1);
      _args.add(_id);
      return new SqlQuery(_builder.toString(), _args.toArray(new String[_args.size()]),
        Collections.singleton("GROUP_"));
    }

    // The flag is written into the SQL as 1 or 0 rather than bound as an argument.
    public SqlQuery selectByConfirmed(boolean confirmed) {
      // _args stays empty, so this query carries a zero-length argument array; rows come back with
      // the most recent lastOpenTime first.
      List<String> _args = new ArrayList<>();
      StringBuilder _builder = new StringBuilder()
        .append("SELECT *")
        .append("FROM GROUP_")
        .append("\nWHERE isConfirmed = ").append(confirmed ? 1 : 0)
        .append("\nORDER BY lastOpenTime DESC");
      return new SqlQuery(_builder.toString(), _args.toArray(new String[_args.size()]),
        Collections.singleton("GROUP_"));
    }

    /**
     * Each call returns a new mapper tied to this instance, so rows are built with this creator
     * and these codecs.
     */
    public GroupCursorMapper<T> cursorMapper() {
      return new GroupCursorMapper<>(this);
    }
  }

  /**
   * Maps a row from a "SELECT *" by column position, not by name, so the argument order must
   * follow the table's column order exactly as Creator lists it.
   */
  final class GroupCursorMapper<T extends GroupRecord> implements CursorMapper<T> {
    private final GroupQueries<T> queries;

    public GroupCursorMapper(GroupQueries<T> queries) {
      this.queries = queries;
    }

    /**
     * Reads only the cursor's current row, so the caller must move the cursor first. Index 0 is
     * read with no null check, while text and enum columns turn SQL NULL into Java null before any
     * decoding. Boolean columns count only a stored 1 as true, so both 0 and 2 give false. Columns
     * 14, 21 and 24 pass through as plain ints.
     */
    @Override
    public T map(Cursor cursor) {
      return queries.creator.create(
        cursor.getString(0),
        cursor.isNull(1) ? null : cursor.getString(1),
        cursor.getLong(2),
        cursor.isNull(3) ? null : cursor.getString(3),
        cursor.isNull(4) ? null : cursor.getString(4),
        cursor.isNull(5) ? null : cursor.getString(5),
        cursor.isNull(6) ? null : queries.groupAccessTypeCodec.decode(cursor.getString(6)),
        cursor.getInt(7) == 1,
        cursor.getInt(8) == 1,
        cursor.getInt(9) == 1,
        cursor.getInt(10) == 1,
        cursor.getInt(11) == 1,
        cursor.isNull(12) ? null : cursor.getString(12),
        cursor.isNull(13) ? null : queries.groupRoleTypeCodec.decode(cursor.getString(13)),
        cursor.getInt(14),
        cursor.getInt(15) == 1,
        cursor.getInt(16) == 1,
        cursor.getInt(17) == 1,
        cursor.getInt(18) == 1,
        cursor.getInt(19) == 1,
        cursor.getInt(20) == 1,
        cursor.getInt(21),
        cursor.getInt(22) == 1,
        cursor.getInt(23) == 1,
        cursor.getInt(24),
        cursor.isNull(25) ? null : cursor.getString(25),
        cursor.isNull(26) ? null : cursor.getString(26),
        cursor.isNull(27) ? null : cursor.getString(27),
        cursor.isNull(28) ? null : cursor.getString(28),
        cursor.getInt(29) == 1
      );
    }
  }

  /**
   * Writes a whole row with INSERT OR REPLACE: if the row breaks a unique or primary-key
   * constraint, SQLite removes the conflicting row and inserts this one, so the insert can also
   * act as an overwrite.
   */
  final class InsertGroupStatement extends CompiledStatement.Insert {
    private final GroupQueries<? extends GroupRecord> queries;

    public InsertGroupStatement(SQLiteDatabase database, GroupQueries<? extends GroupRecord> queries) {
      // The INSERT names no columns, so the 30 placeholders take their values in the table's own
      // column order.
      super("GROUP_", database.compileStatement("INSERT OR REPLACE INTO GROUP_"
        + "\nVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"));
      this.queries = queries;
    }

    /**
     * Only fills the placeholders and does not run the statement. The parameter order matches
     * Creator.create, so a record's values pass straight across. _id must not be null, because
     * bindString rejects null.
     */
    public void bindValues(String _id, String name, long lastOpenTime, String publicUrlId,
        String descriptionPlain, String groupAvatar, GroupAccessType groupAccessType, boolean isPublic,
        boolean isPublicApply, boolean isConfirmed, boolean isUniversal, boolean showInPublicDirectory, String groupThematicType,
        GroupRoleType roleEnum, int newPosts, boolean canModify, boolean canPost, boolean canComment,
        boolean canReShare, boolean canInvite, boolean reqModeration, int groupColor,
        boolean isTurnOnGroupChat, boolean mandatoryQuestions, int membersCount, String inviterId, String inviterName,
        String inviterAvatarUrl, String applyQuestions, boolean hideAnswers) {
      statement.bindString(1, _id);
      // Nullable text goes through bindNull, so the column holds SQL NULL, which the mapper reads
      // back as null.
      if (name == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, name);
      }
      statement.bindLong(3, lastOpenTime);
      if (publicUrlId == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, publicUrlId);
      }
      if (descriptionPlain == null) {
        statement.bindNull(5);
      } else {
        statement.bindString(5, descriptionPlain);
      }
      if (groupAvatar == null) {
        statement.bindNull(6);
      } else {
        statement.bindString(6, groupAvatar);
      }
      // A null enum is stored as NULL without calling the adapter; any other value is stored as
      // the adapter's string.
      if (groupAccessType == null) {
        statement.bindNull(7);
      } else {
        statement.bindString(7, queries.groupAccessTypeCodec.encode(groupAccessType));
      }
      // Booleans are stored as 1 or 0 to match the mapper's == 1 test; for example, isPublic true
      // binds 1 to column 8.
      statement.bindLong(8, isPublic ? 1 : 0);
      statement.bindLong(9, isPublicApply ? 1 : 0);
      statement.bindLong(10, isConfirmed ? 1 : 0);
      statement.bindLong(11, isUniversal ? 1 : 0);
      statement.bindLong(12, showInPublicDirectory ? 1 : 0);
      if (groupThematicType == null) {
        statement.bindNull(13);
      } else {
        statement.bindString(13, groupThematicType);
      }
      if (roleEnum == null) {
        statement.bindNull(14);
      } else {
        statement.bindString(14, queries.groupRoleTypeCodec.encode(roleEnum));
      }
      statement.bindLong(15, newPosts);
      statement.bindLong(16, canModify ? 1 : 0);
      statement.bindLong(17, canPost ? 1 : 0);
      statement.bindLong(18, canComment ? 1 : 0);
      statement.bindLong(19, canReShare ? 1 : 0);
      statement.bindLong(20, canInvite ? 1 : 0);
      statement.bindLong(21, reqModeration ? 1 : 0);
      // Int values widen to long for binding, so a groupColor of -1 is stored as -1.
      statement.bindLong(22, groupColor);
      statement.bindLong(23, isTurnOnGroupChat ? 1 : 0);
      statement.bindLong(24, mandatoryQuestions ? 1 : 0);
      statement.bindLong(25, membersCount);
      if (inviterId == null) {
        statement.bindNull(26);
      } else {
        statement.bindString(26, inviterId);
      }
      if (inviterName == null) {
        statement.bindNull(27);
      } else {
        statement.bindString(27, inviterName);
      }
      if (inviterAvatarUrl == null) {
        statement.bindNull(28);
      } else {
        statement.bindString(28, inviterAvatarUrl);
      }
      if (applyQuestions == null) {
        statement.bindNull(29);
      } else {
        statement.bindString(29, applyQuestions);
      }
      statement.bindLong(30, hideAnswers ? 1 : 0);
    }
  }

  // Applies the color to every row of the table.
  final class UpdateGroupColorStatement extends CompiledStatement.Update {
    public UpdateGroupColorStatement(SQLiteDatabase database) {
      super("GROUP_", database.compileStatement("UPDATE GROUP_ SET groupColor = ?"));
    }

    /**
     * Binds the only parameter, the color written to every row when the statement runs.
     */
    public void bindGroupColor(int groupColor) {
      statement.bindLong(1, groupColor);
    }
  }

  /**
   * Sets the chat flag on the row whose _id matches; if no row has that id, nothing changes.
   */
  final class UpdateGroupChatStatement extends CompiledStatement.Update {
    public UpdateGroupChatStatement(SQLiteDatabase database) {
      super("GROUP_", database.compileStatement("UPDATE GROUP_ SET isTurnOnGroupChat = ? WHERE _id = ?"));
    }

    public void bindGroupChat(boolean isTurnOnGroupChat, String _id) {
      statement.bindLong(1, isTurnOnGroupChat ? 1 : 0);
      statement.bindString(2, _id);
    }
  }

  final class UpdateApplyQuestionsStatement extends CompiledStatement.Update {
    public UpdateApplyQuestionsStatement(SQLiteDatabase database) {
      // Writes the questions flag and text in one statement, so both columns change together.
      super("GROUP_", database.compileStatement("UPDATE GROUP_ SET mandatoryQuestions = ?, applyQuestions = ? WHERE _id = ?"));
    }

    public void bindApplyQuestions(boolean mandatoryQuestions, String applyQuestions, String _id) {
      statement.bindLong(1, mandatoryQuestions ? 1 : 0);
      // A null question text stores NULL, which the mapper returns as null.
      if (applyQuestions == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, applyQuestions);
      }
      statement.bindString(3, _id);
    }
  }

  final class UpdatePublicSettingsStatement extends CompiledStatement.Update {
    /**
     * Kept only for the access-type codec, so the stored string matches what the insert writes and
     * the mapper decodes.
     */
    private final GroupQueries<? extends GroupRecord> queries;

    public UpdatePublicSettingsStatement(SQLiteDatabase database, GroupQueries<? extends GroupRecord> queries) {
      super("GROUP_", database.compileStatement("UPDATE GROUP_ SET isPublic = ?, isPublicApply = ?, "
        + "groupAccessType = ?, publicUrlId = ?, showInPublicDirectory = ? WHERE _id = ?"));
      this.queries = queries;
    }

    /**
     * The parameters follow the SET list, with _id last for the WHERE clause. For example, (true,
     * false, type, null, true, id) stores 1, 0, the encoded type, NULL and 1 on that row.
     */
    public void bindPublicSettings(boolean isPublic, boolean isPublicApply, GroupAccessType groupAccessType,
        String publicUrlId, boolean showInPublicDirectory, String _id) {
      statement.bindLong(1, isPublic ? 1 : 0);
      statement.bindLong(2, isPublicApply ? 1 : 0);
      if (groupAccessType == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, queries.groupAccessTypeCodec.encode(groupAccessType));
      }
      if (publicUrlId == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, publicUrlId);
      }
      statement.bindLong(5, showInPublicDirectory ? 1 : 0);
      statement.bindString(6, _id);
    }
  }

  final class DecrementMembersCountStatement extends CompiledStatement.Update {
    public DecrementMembersCountStatement(SQLiteDatabase database) {
      // Subtracts inside SQL from the stored value, so the statement needs no read first; one run
      // turns a stored 5 into 4.
      super("GROUP_", database.compileStatement("UPDATE GROUP_ SET membersCount = membersCount - 1 WHERE _id = ?"));
    }

    public void decrementMembersCount(String _id) {
      statement.bindString(1, _id);
    }
  }

  final class DeleteGroupByIdStatement extends CompiledStatement.Delete {
    public DeleteGroupByIdStatement(SQLiteDatabase database) {
      super("GROUP_", database.compileStatement("DELETE FROM GROUP_ WHERE _id = ?"));
    }

    /**
     * Binds the id that selects the row to remove; running the statement with an unknown id
     * deletes nothing.
     */
    public void deleteById(String _id) {
      statement.bindString(1, _id);
    }
  }

  final class DeleteConfirmedGroupsStatement extends CompiledStatement.Delete {
    public DeleteConfirmedGroupsStatement(SQLiteDatabase database) {
      super("GROUP_", database.compileStatement("DELETE FROM GROUP_ WHERE isConfirmed = ?"));
    }

    /**
     * Binds true as 1 and false as 0. deleteByConfirmed(false) therefore removes only rows stored
     * with 0, and rows holding any other value are never matched.
     */
    public void deleteByConfirmed(boolean confirmed) {
      statement.bindLong(1, confirmed ? 1 : 0);
    }
  }
}
