/*
 * Defines the CHAT_MESSAGE row contract and the SQLite code that writes, deletes, updates and
 * reads those rows. Writes go through precompiled statement classes whose bind methods fill
 * positional parameters. Reads start from SqlQuery builders in ChatMessageQueries, and each result
 * row is turned into an object by a mapper that passes the column values, in storage order, to a
 * Creator. ChatMessageQueries also holds three ColumnAdapters: InsertStatement encodes values with
 * them and the mappers decode with them. Queries on the chat_message_with_data view return much
 * wider rows, which FullRowMapper splits into a message plus optional joined parts and hands to a
 * FullCreator. Column positions are hard-coded throughout, so the insert list, the table layout,
 * the view layout and every mapper index have to change together.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.model.type.AttachmentType;
import com.cyvovel.model.type.ChatMessageType;
import com.cyvovel.model.type.ContentFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Accessor order here is not the storage order. bind, Creator.create and both mappers follow the
 * CHAT_MESSAGE column order. That order starts id, threadId, expiresIn, expiresDate and ends
 * messageText, messageType, stickerPackage, stickerId.
 */
public interface ChatMessage2 {
  String id();

  String threadId();

  long createdAt();

  /**
   * Of the statements here, only UpdateTextPlainStatement changes this after insert, and it always
   * changes it together with textPlain.
   */
  long editedAt();

  /**
   * May be null: bind stores SQL NULL, and both mappers return null for it rather than a string.
   */
  String postId();

  String ownerId();

  String ownerName();

  String ownerAvatar();

  boolean currentUserMessage();

  /**
   * MarkDeletedStatement sets this to 1 but keeps the row. The queries here still return such
   * rows, and only this flag tells them apart.
   */
  boolean deleted();

  boolean failed();

  /**
   * Rows with local = 1 survive DeleteNonLocalByThreadStatement and
   * DeleteRemoteByThreadOwnerStatement. DeleteByThreadStatement and DeleteByThreadOwnerStatement
   * remove them like any other row.
   */
  boolean local();

  boolean canForward();

  boolean canShare();

  long expiresDate();

  /**
   * A row with expiresIn 0 is never removed by DeleteExpiredStatement or
   * DeleteRemoteByThreadOwnerStatement, whatever its expiresDate holds.
   */
  long expiresIn();

  String stickerId();

  String stickerPackage();

  boolean attachmentIsAnimated();

  int attachmentWidth();

  AttachmentType attachmentType();

  ContentFeature contentFeature();

  String attachmentUrl();

  String attachmentWebUrl();

  String attachmentName();

  String attachmentId();

  int attachmentHeight();

  int callDuration();

  boolean callWithVideo();

  boolean attachmentHasLocalUrls();

  String availableResolutions();

  String audioDuration();

  String documentSize();

  long documentLongSize();

  String documentName();

  String documentExtension();

  String eventType();

  String messageText();

  /**
   * Stored as the text that messageTypeConverter produces. The secret and prekey queries compare
   * that stored text against fixed string literals.
   */
  ChatMessageType.EnumType messageType();

  String textPlain();

  /**
   * Writes one full CHAT_MESSAGE row per bind and execute. With INSERT OR REPLACE, SQLite deletes
   * any existing row that clashes with the new one on a unique or primary key, then inserts the
   * new row.
   */
  final class InsertStatement extends CompiledInsert.InsertStatement {
    /**
     * Only its three ColumnAdapters are used here. They turn attachmentType, contentFeature and
     * messageType into the strings stored at bind indexes 21, 22 and 38.
     */
    private final ChatMessageQueries<? extends ChatMessage2> queries;

    public InsertStatement(SQLiteDatabase database,
        ChatMessageQueries<? extends ChatMessage2> queries) {
      // The VALUES list names no columns, so its 40 placeholders fill the table's columns in
      // declaration order. Adding or reordering a table column without also changing this list and
      // bind shifts every later value into the wrong column.
      super("CHAT_MESSAGE", database.compileStatement("INSERT OR REPLACE INTO CHAT_MESSAGE VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"));
      this.queries = queries;
    }

    /**
     * All 40 parameters are bound on every call, so nothing from an earlier bind of this reused
     * statement carries over into the next row. Bind indexes are 1-based while cursor indexes are
     * 0-based: column n here is read at n-1 by ChatMessageRowMapper. For example, ownerId is bound
     * at 6 and read at 5.
     */
    public void bind(String id, String threadId, long expiresIn, long expiresDate, String postId,
        String ownerId, String ownerName, String ownerAvatar, boolean failed,
        boolean local, boolean deleted, boolean canForward, boolean canShare, boolean currentUserMessage,
        long createdAt, long editedAt, String textPlain, String eventType,
        boolean callWithVideo, int callDuration, AttachmentType attachmentType,
        ContentFeature contentFeature, String attachmentId, String attachmentName,
        String attachmentUrl, String attachmentWebUrl, int attachmentWidth, int attachmentHeight,
        boolean attachmentHasLocalUrls, boolean attachmentIsAnimated, String documentName,
        String documentExtension, String documentSize, long documentLongSize, String audioDuration,
        String availableResolutions, String messageText, ChatMessageType.EnumType messageType,
        String stickerPackage, String stickerId) {
      // Non-null columns go straight to bindString, which on Android throws
      // IllegalArgumentException for a null value. So id, threadId, ownerId, ownerName and
      // ownerAvatar must not be null.
      statement.bindString(1, id);
      statement.bindString(2, threadId);
      statement.bindLong(3, expiresIn);
      statement.bindLong(4, expiresDate);
      // Nullable text columns bind SQL NULL explicitly when the value is null. The same
      // null-or-string branch repeats for every nullable column below.
      if (postId == null) {
        statement.bindNull(5);
      } else {
        statement.bindString(5, postId);
      }
      statement.bindString(6, ownerId);
      statement.bindString(7, ownerName);
      statement.bindString(8, ownerAvatar);
      // Booleans are stored as 1 or 0. The mappers read them back with getInt(...) == 1, so any
      // stored value other than 1 reads as false.
      statement.bindLong(9, failed ? 1L : 0L);
      statement.bindLong(10, local ? 1L : 0L);
      statement.bindLong(11, deleted ? 1L : 0L);
      statement.bindLong(12, canForward ? 1L : 0L);
      statement.bindLong(13, canShare ? 1L : 0L);
      statement.bindLong(14, currentUserMessage ? 1L : 0L);
      statement.bindLong(15, createdAt);
      statement.bindLong(16, editedAt);
      if (textPlain == null) {
        statement.bindNull(17);
      } else {
        statement.bindString(17, textPlain);
      }
      if (eventType == null) {
        statement.bindNull(18);
      } else {
        statement.bindString(18, eventType);
      }
      statement.bindLong(19, callWithVideo ? 1L : 0L);
      statement.bindLong(20, callDuration);
      // The adapter output goes to bindString, so encode must not return null for any value given
      // here, or the bind throws.
      statement.bindString(21, queries.attachmentTypeConverter.encode(attachmentType));
      statement.bindString(22, queries.contentFeatureConverter.encode(contentFeature));
      if (attachmentId == null) {
        statement.bindNull(23);
      } else {
        statement.bindString(23, attachmentId);
      }
      if (attachmentName == null) {
        statement.bindNull(24);
      } else {
        statement.bindString(24, attachmentName);
      }
      if (attachmentUrl == null) {
        statement.bindNull(25);
      } else {
        statement.bindString(25, attachmentUrl);
      }
      if (attachmentWebUrl == null) {
        statement.bindNull(26);
      } else {
        statement.bindString(26, attachmentWebUrl);
      }
      statement.bindLong(27, attachmentWidth);
      statement.bindLong(28, attachmentHeight);
      statement.bindLong(29, attachmentHasLocalUrls ? 1L : 0L);
      statement.bindLong(30, attachmentIsAnimated ? 1L : 0L);
      if (documentName == null) {
        statement.bindNull(31);
      } else {
        statement.bindString(31, documentName);
      }
      if (documentExtension == null) {
        statement.bindNull(32);
      } else {
        statement.bindString(32, documentExtension);
      }
      if (documentSize == null) {
        statement.bindNull(33);
      } else {
        statement.bindString(33, documentSize);
      }
      statement.bindLong(34, documentLongSize);
      if (audioDuration == null) {
        statement.bindNull(35);
      } else {
        statement.bindString(35, audioDuration);
      }
      if (availableResolutions == null) {
        statement.bindNull(36);
      } else {
        statement.bindString(36, availableResolutions);
      }
      if (messageText == null) {
        statement.bindNull(37);
      } else {
        statement.bindString(37, messageText);
      }
      // messageType is column 38, ahead of stickerPackage and stickerId. This differs from the
      // accessor order of the interface, so bind arguments must not be passed in accessor order.
      statement.bindString(38, queries.messageTypeConverter.encode(messageType));
      if (stickerPackage == null) {
        statement.bindNull(39);
      } else {
        statement.bindString(39, stickerPackage);
      }
      if (stickerId == null) {
        statement.bindNull(40);
      } else {
        statement.bindString(40, stickerId);
      }
    }
  }

  /**
   * Removes every row of one thread, including rows flagged local. DeleteNonLocalByThreadStatement
   * is the variant that keeps them.
   */
  final class DeleteByThreadStatement extends CompiledInsert.DeleteStatement {
    public DeleteByThreadStatement(SQLiteDatabase database) {
      super("CHAT_MESSAGE", database.compileStatement("DELETE FROM CHAT_MESSAGE WHERE threadId = ?"));
    }

    public void bind(String threadId) {
      statement.bindString(1, threadId);
    }
  }

  /**
   * The local <> 1 test keeps rows flagged local = 1. InsertStatement only ever writes 0 or 1 to
   * that column, so for rows it wrote, every other row of the thread is removed.
   */
  final class DeleteNonLocalByThreadStatement extends CompiledInsert.DeleteStatement {
    public DeleteNonLocalByThreadStatement(SQLiteDatabase database) {
      super("CHAT_MESSAGE", database.compileStatement("DELETE FROM CHAT_MESSAGE WHERE threadId = ? AND local <> 1"));
    }

    public void bind(String threadId) {
      statement.bindString(1, threadId);
    }
  }

  final class DeleteByIdStatement extends CompiledInsert.DeleteStatement {
    public DeleteByIdStatement(SQLiteDatabase database) {
      super("CHAT_MESSAGE", database.compileStatement("DELETE FROM CHAT_MESSAGE WHERE id = ?"));
    }

    /**
     * An id that matches no row deletes nothing, and SQLite does not treat that as an error.
     */
    public void bind(String messageId) {
      statement.bindString(1, messageId);
    }
  }

  /**
   * Removes all of one owner's rows in one thread, whatever their local and expiresIn values. Both
   * arguments go to bindString, so neither may be null.
   */
  final class DeleteByThreadOwnerStatement extends CompiledInsert.DeleteStatement {
    public DeleteByThreadOwnerStatement(SQLiteDatabase database) {
      super("CHAT_MESSAGE", database.compileStatement("DELETE FROM CHAT_MESSAGE WHERE threadId = ? AND ownerId = ?"));
    }

    public void bind(String threadId, String ownerId) {
      statement.bindString(1, threadId);
      statement.bindString(2, ownerId);
    }
  }

  /**
   * Narrower than DeleteByThreadOwnerStatement: rows flagged local = 1 survive, and so do rows
   * whose expiresIn is 0.
   */
  final class DeleteRemoteByThreadOwnerStatement extends CompiledInsert.DeleteStatement {
    public DeleteRemoteByThreadOwnerStatement(SQLiteDatabase database) {
      super("CHAT_MESSAGE", database.compileStatement("DELETE FROM CHAT_MESSAGE WHERE threadId = ? AND ownerId = ? AND local <> 1 AND expiresIn <> 0"));
    }

    public void bind(String threadId, String ownerId) {
      statement.bindString(1, threadId);
      statement.bindString(2, ownerId);
    }
  }

  /**
   * Only rows of the bound thread with a non-zero expiresIn are candidates. The date test is
   * inclusive: with 1000 bound, a row with expiresDate 1000 is removed and one with 1001 is kept.
   */
  final class DeleteExpiredStatement extends CompiledInsert.DeleteStatement {
    public DeleteExpiredStatement(SQLiteDatabase database) {
      super("CHAT_MESSAGE", database.compileStatement("DELETE FROM CHAT_MESSAGE WHERE threadId = ? AND expiresIn <> 0 AND expiresDate <= ?"));
    }

    public void bind(String threadId, long expiresDate) {
      statement.bindString(1, threadId);
      statement.bindLong(2, expiresDate);
    }
  }

  final class MarkDeletedStatement extends CompiledInsert.UpdateStatement {
    public MarkDeletedStatement(SQLiteDatabase database) {
      super("CHAT_MESSAGE", database.compileStatement("UPDATE CHAT_MESSAGE SET deleted = 1 WHERE id = ?"));
    }

    /**
     * Only the deleted flag changes and the row stays. An id with no matching row updates nothing.
     */
    public void bind(String messageId) {
      statement.bindString(1, messageId);
    }
  }

  final class UpdateTextPlainStatement extends CompiledInsert.UpdateStatement {
    public UpdateTextPlainStatement(SQLiteDatabase database) {
      super("CHAT_MESSAGE", database.compileStatement("UPDATE CHAT_MESSAGE SET textPlain = ?, editedAt = ? WHERE id = ?"));
    }

    /**
     * Parameters follow the placeholder order: text, then edit time, then id. A null textPlain
     * sets the column to NULL while editedAt is still overwritten.
     */
    public void bind(String textPlain, long editedAt, String messageId) {
      if (textPlain == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, textPlain);
      }
      statement.bindLong(2, editedAt);
      statement.bindString(3, messageId);
    }
  }

  /**
   * Takes the 40 column values in storage order, the same order InsertStatement.bind takes them.
   * Both row mappers call it, so its parameter list has to stay in step with the column layout.
   */
  interface Creator<T extends ChatMessage2> {
    T create(String id, String threadId, long expiresIn, long expiresDate, String postId,
        String ownerId, String ownerName, String ownerAvatar, boolean failed,
        boolean local, boolean deleted, boolean canForward, boolean canShare, boolean currentUserMessage,
        long createdAt, long editedAt, String textPlain, String eventType,
        boolean callWithVideo, int callDuration, AttachmentType attachmentType,
        ContentFeature contentFeature, String attachmentId, String attachmentName,
        String attachmentUrl, String attachmentWebUrl, int attachmentWidth, int attachmentHeight,
        boolean attachmentHasLocalUrls, boolean attachmentIsAnimated, String documentName,
        String documentExtension, String documentSize, long documentLongSize, String audioDuration,
        String availableResolutions, String messageText, ChatMessageType.EnumType messageType,
        String stickerPackage, String stickerId);
  }

  /**
   * Holds the row factory and the three adapters that writes and reads share. InsertStatement
   * encodes with the adapters and both mappers decode with them. For a row to round-trip, decode
   * must turn each stored string back into the value that encode was given.
   */
  final class ChatMessageQueries<T extends ChatMessage2> {
    public final Creator<T> creator;
    public final ColumnAdapter<AttachmentType, String> attachmentTypeConverter;
    public final ColumnAdapter<ContentFeature, String> contentFeatureConverter;
    public final ColumnAdapter<ChatMessageType.EnumType, String> messageTypeConverter;

    public ChatMessageQueries(Creator<T> factory,
        ColumnAdapter<AttachmentType, String> attachmentTypeAdapter,
        ColumnAdapter<ContentFeature, String> contentFeatureAdapter,
        ColumnAdapter<ChatMessageType.EnumType, String> messageTypeAdapter) {
      this.creator = factory;
      this.attachmentTypeConverter = attachmentTypeAdapter;
      this.contentFeatureConverter = contentFeatureAdapter;
      this.messageTypeConverter = messageTypeAdapter;
    }

    /**
     * Each call returns a new mapper that uses this instance's creator and adapters.
     */
    public ChatMessageRowMapper<T> rowMapper() {
      return new ChatMessageRowMapper<>(this);
    }

    /**
     * Reads the raw table, not the view, so its rows match ChatMessageRowMapper's 40-column
     * layout. The empty argument array means the SQL has no parameters.
     */
    public SqlQuery secretOrPrekeyMessages() {
      return new SqlQuery("SELECT * FROM CHAT_MESSAGE WHERE messageType = 'SECRETMESSAGE' or messageType = 'PREKEYMESSAGE'", new String[0], Collections.singleton("CHAT_MESSAGE"));
    }

    /**
     * The result is a single row holding a count rather than message rows. The only argument is
     * threadId.
     */
    public SqlQuery prekeyCountByThread(String threadId) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT count(*)");
      query.append("FROM CHAT_MESSAGE WHERE threadId = ");
      // Appending the char '?' and then the int 1 yields ?1, a numbered SQLite parameter that
      // binds args[0].
      query.append('?').append(1);
      args.add(threadId);
      query.append(" and messageType = 'PREKEYMESSAGE'");
      return new SqlQuery(query.toString(), args.toArray(new String[args.size()]), Collections.singleton("CHAT_MESSAGE"));
    }

    /**
     * With a non-null postId, the SQL ends in ?1 and args holds postId. With null, the word null
     * is written into the SQL and args stays empty, so the argument array has either one element
     * or none.
     */
    public SqlQuery byPostId(String postId) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM CHAT_MESSAGE WHERE postId = ");
      if (postId == null) {
        query.append("null");
      } else {
        query.append('?').append(1);
        args.add(postId);
      }
      return new SqlQuery(query.toString(), args.toArray(new String[args.size()]), Collections.singleton("CHAT_MESSAGE"));
    }

    /**
     * Only bundles the given factories with this instance into a FullRowMapper; nothing is queried
     * here.
     */
    public <T4 extends EmojiChatMessage, T5 extends Post2, T6 extends PollOption2, T7 extends DocumentModel, T8 extends MediaItem, T9 extends EmojiPostModel, R extends JoinedRow<T, T4, T5, T6, T7, T8, T9>> FullRowMapper<T, T4, T5, T6, T7, T8, T9, R> fullMapper(
        FullCreator<T, T4, T5, T6, T7, T8, T9, R> fullCreator,
        EmojiChatMessage.CreatorHolder<T4> emojiChatMessageHolder,
        Post2.PostQueries<T5> postQueries,
        PollOption2.Factory<T6> pollOptionQueries,
        DocumentModel.DocumentQueryFactory<T7> documentFactory,
        MediaItem.Factory<T8> mediaItemQueries,
        EmojiPostModel.Factory<T9> emojiPostQueries) {
      return new FullRowMapper<>(fullCreator, this, emojiChatMessageHolder, postQueries, pollOptionQueries, documentFactory, mediaItemQueries, emojiPostQueries);
    }

    /**
     * LIMIT 1 comes with no ORDER BY, so SQLite decides which matching row is returned. Like the
     * other view queries, this one passes along a fixed, ordered, unmodifiable set of seven table
     * names.
     */
    public SqlQuery secretOrPrekeyMessagesLimitOne() {
      return new SqlQuery("SELECT * FROM chat_message_with_data WHERE messageType = 'SECRETMESSAGE' or messageType = 'PREKEYMESSAGE' LIMIT 1", new String[0], Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("CHAT_MESSAGE", "EMOJI_CHAT_MESSAGE", "POST", "POLL_OPTION", "DOCUMENT", "POST_MEDIA", "EMOJI_POST"))));
    }

    /**
     * The limit is appended as a literal number rather than bound, so args holds only threadId.
     * For threadId "t" and limit 20, the SQL is SELECT * FROM chat_message_with_data WHERE
     * tread_id = ?1 LIMIT 20 with args ["t"].
     */
    public SqlQuery byThreadWithLimit(String threadId, long limit) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM chat_message_with_data");
      query.append(" WHERE tread_id = ");
      query.append('?').append(1);
      args.add(threadId);
      return new SqlQuery(query.append(" LIMIT ")
          .append(limit)
          .toString(), args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("CHAT_MESSAGE", "EMOJI_CHAT_MESSAGE", "POST", "POLL_OPTION", "DOCUMENT", "POST_MEDIA", "EMOJI_POST"))));
    }

    /**
     * Same filter as byThreadWithLimit but with no LIMIT clause, so every view row of the thread
     * comes back. No ORDER BY is added.
     */
    public SqlQuery byThreadId(String threadId) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM chat_message_with_data");
      query.append(" WHERE tread_id = ");
      query.append('?').append(1);
      args.add(threadId);
      return new SqlQuery(query.toString(), args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("CHAT_MESSAGE", "EMOJI_CHAT_MESSAGE", "POST", "POLL_OPTION", "DOCUMENT", "POST_MEDIA", "EMOJI_POST"))));
    }

    /**
     * Filters the view on message_id alone, so a matching row from any thread is returned.
     */
    public SqlQuery byMessageId(String messageId) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM chat_message_with_data");
      query.append(" WHERE message_id = ");
      query.append('?').append(1);
      args.add(messageId);
      return new SqlQuery(query.toString(), args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("CHAT_MESSAGE", "EMOJI_CHAT_MESSAGE", "POST", "POLL_OPTION", "DOCUMENT", "POST_MEDIA", "EMOJI_POST"))));
    }

    /**
     * Two numbered placeholders are appended in order: ?1 binds args[0], which is threadId, and ?2
     * binds args[1], which is messageId.
     */
    public SqlQuery byThreadAndMessageId(String threadId, String messageId) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM chat_message_with_data");
      query.append(" WHERE tread_id = ");
      query.append('?').append(1);
      args.add(threadId);
      query.append(" AND message_id = ");
      query.append('?').append(2);
      args.add(messageId);
      return new SqlQuery(query.toString(), args.toArray(new String[args.size()]), Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList("CHAT_MESSAGE", "EMOJI_CHAT_MESSAGE", "POST", "POLL_OPTION", "DOCUMENT", "POST_MEDIA", "EMOJI_POST"))));
    }
  }

  /**
   * Reads the plain 40-column CHAT_MESSAGE layout starting at cursor index 0, which fits rows from
   * the table itself, such as those of secretOrPrekeyMessages or byPostId.
   */
  final class ChatMessageRowMapper<T extends ChatMessage2> implements CursorMapper<T> {
    /**
     * Supplies both the Creator, through its creator field, and the three decoding adapters used
     * in map.
     */
    private final ChatMessageQueries<T> creator;

    public ChatMessageRowMapper(ChatMessageQueries<T> creator) {
      this.creator = creator;
    }

    @Override public T map(Cursor cursor) {
      // Each index is one less than the bind index used in InsertStatement; for example, stickerId
      // is bound at 40 and read at 39. Columns bound as nullable are checked with isNull first,
      // and the others are read directly.
      return creator.creator.create(cursor.getString(0),
          cursor.getString(1),
          cursor.getLong(2),
          cursor.getLong(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.getString(5),
          cursor.getString(6),
          cursor.getString(7),
          cursor.getInt(8) == 1,
          cursor.getInt(9) == 1,
          cursor.getInt(10) == 1,
          cursor.getInt(11) == 1,
          cursor.getInt(12) == 1,
          cursor.getInt(13) == 1,
          cursor.getLong(14),
          cursor.getLong(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getString(17),
          cursor.getInt(18) == 1,
          cursor.getInt(19),
          creator.attachmentTypeConverter.decode(cursor.getString(20)),
          creator.contentFeatureConverter.decode(cursor.getString(21)),
          cursor.isNull(22) ? null : cursor.getString(22),
          cursor.isNull(23) ? null : cursor.getString(23),
          cursor.isNull(24) ? null : cursor.getString(24),
          cursor.isNull(25) ? null : cursor.getString(25),
          cursor.getInt(26),
          cursor.getInt(27),
          cursor.getInt(28) == 1,
          cursor.getInt(29) == 1,
          cursor.isNull(30) ? null : cursor.getString(30),
          cursor.isNull(31) ? null : cursor.getString(31),
          cursor.isNull(32) ? null : cursor.getString(32),
          cursor.getLong(33),
          cursor.isNull(34) ? null : cursor.getString(34),
          cursor.isNull(35) ? null : cursor.getString(35),
          cursor.isNull(36) ? null : cursor.getString(36),
          creator.messageTypeConverter.decode(cursor.getString(37)),
          cursor.isNull(38) ? null : cursor.getString(38),
          cursor.isNull(39) ? null : cursor.getString(39));
    }
  }

  /**
   * One chat_message_with_data row: the two leading key columns, the message, and its optional
   * joined parts. Post, poll option, document and media each appear twice, as ROOT_ and REF_,
   * while the emoji post appears only as ROOT_.
   */
  interface JoinedRow<T3 extends ChatMessage2, T4 extends EmojiChatMessage, T5 extends Post2, T6 extends PollOption2, T7 extends DocumentModel, T8 extends MediaItem, T9 extends EmojiPostModel> {
    String tread_id();

    String message_id();

    T3 CHAT_MESSAGE();

    T4 EMOJI_CHAT_MESSAGE();

    T5 REF_POST();

    T5 ROOT_POST();

    T6 REF_POLL_OPTION();

    T6 ROOT_POLL_OPTION();

    T7 REF_DOCUMENT();

    T7 ROOT_DOCUMENT();

    T8 REF_POST_MEDIA();

    T8 ROOT_POST_MEDIA();

    T9 ROOT_EMOJI_POST();
  }

  // Maps one row of chat_message_with_data; each joined part is null when its first column is null.
  final class FullRowMapper<T3 extends ChatMessage2, T4 extends EmojiChatMessage, T5 extends Post2, T6 extends PollOption2, T7 extends DocumentModel, T8 extends MediaItem, T9 extends EmojiPostModel, T extends JoinedRow<T3, T4, T5, T6, T7, T8, T9>> implements CursorMapper<T> {
    /**
     * postQueries, pollOptionQueries, documentFactory and mediaItemQueries each build two parts
     * per row, one root and one ref. The emoji holders build one part each.
     */
    private final EmojiChatMessage.CreatorHolder<T4> emojiChatMessageHolder;

    private final Post2.PostQueries<T5> postQueries;

    private final PollOption2.Factory<T6> pollOptionQueries;

    private final DocumentModel.DocumentQueryFactory<T7> documentFactory;

    private final MediaItem.Factory<T8> mediaItemQueries;

    private final EmojiPostModel.Factory<T9> emojiPostQueries;

    private final FullCreator<T3, T4, T5, T6, T7, T8, T9, T> creator;

    /**
     * Supplies the Creator and adapters for the message columns 2 to 41, the same ones
     * ChatMessageRowMapper uses at 0 to 39.
     */
    private final ChatMessageQueries<T3> queries;

    public FullRowMapper(FullCreator<T3, T4, T5, T6, T7, T8, T9, T> creator, ChatMessageQueries<T3> queries,
        EmojiChatMessage.CreatorHolder<T4> emojiChatMessageHolder, Post2.PostQueries<T5> postQueries,
        PollOption2.Factory<T6> pollOptionQueries,
        DocumentModel.DocumentQueryFactory<T7> documentFactory, MediaItem.Factory<T8> mediaItemQueries,
        EmojiPostModel.Factory<T9> emojiPostQueries) {
      this.creator = creator;
      this.queries = queries;
      this.emojiChatMessageHolder = emojiChatMessageHolder;
      this.postQueries = postQueries;
      this.pollOptionQueries = pollOptionQueries;
      this.documentFactory = documentFactory;
      this.mediaItemQueries = mediaItemQueries;
      this.emojiPostQueries = emojiPostQueries;
    }

    /**
     * The row has 295 columns read by fixed index. Columns 0 and 1 are tread_id and message_id,
     * and 2–41 are the message, each at its ChatMessageRowMapper index plus 2, so messageType
     * moves from 37 to 39. Then come 42–46 emoji chat message, 47–124 root post, 125–138 root poll
     * option, 139–151 root document, 152–166 root media and 167–174 root emoji post. Finally
     * 175–252, 253–266, 267–279 and 280–294 are the ref post, poll option, document and media.
     */
    @Override public T map(Cursor cursor) {
      // Arguments follow FullCreator's order, roots before refs, which differs from JoinedRow's
      // accessor order. Each optional part is tested only by its first column. When that column is
      // non-null, the part's other columns bound as non-null are read without checks. A view
      // change that shifts one column misplaces every part after it.
      return creator.create(cursor.getString(0),
          cursor.getString(1),
          queries.creator.create(cursor.getString(2),
          cursor.getString(3),
          cursor.getLong(4),
          cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.getString(7),
          cursor.getString(8),
          cursor.getString(9),
          cursor.getInt(10) == 1,
          cursor.getInt(11) == 1,
          cursor.getInt(12) == 1,
          cursor.getInt(13) == 1,
          cursor.getInt(14) == 1,
          cursor.getInt(15) == 1,
          cursor.getLong(16),
          cursor.getLong(17),
          cursor.isNull(18) ? null : cursor.getString(18),
          cursor.isNull(19) ? null : cursor.getString(19),
          cursor.getInt(20) == 1,
          cursor.getInt(21),
          queries.attachmentTypeConverter.decode(cursor.getString(22)),
          queries.contentFeatureConverter.decode(cursor.getString(23)),
          cursor.isNull(24) ? null : cursor.getString(24),
          cursor.isNull(25) ? null : cursor.getString(25),
          cursor.isNull(26) ? null : cursor.getString(26),
          cursor.isNull(27) ? null : cursor.getString(27),
          cursor.getInt(28),
          cursor.getInt(29),
          cursor.getInt(30) == 1,
          cursor.getInt(31) == 1,
          cursor.isNull(32) ? null : cursor.getString(32),
          cursor.isNull(33) ? null : cursor.getString(33),
          cursor.isNull(34) ? null : cursor.getString(34),
          cursor.getLong(35),
          cursor.isNull(36) ? null : cursor.getString(36),
          cursor.isNull(37) ? null : cursor.getString(37),
          cursor.isNull(38) ? null : cursor.getString(38),
          queries.messageTypeConverter.decode(cursor.getString(39)),
          cursor.isNull(40) ? null : cursor.getString(40),
          cursor.isNull(41) ? null : cursor.getString(41)),
          cursor.isNull(42) ? null : emojiChatMessageHolder.creator.create(cursor.getInt(42), cursor.getString(43), cursor.getInt(44), cursor.getInt(45) == 1, cursor.getString(46)),
          cursor.isNull(47) ? null : postQueries.factory.create(cursor.getString(47),
          cursor.isNull(48) ? null : cursor.getString(48),
          cursor.isNull(49) ? null : cursor.getString(49),
          cursor.getLong(50),
          cursor.getInt(51) == 1,
          cursor.getString(52),
          cursor.isNull(53) ? null : cursor.getString(53),
          cursor.getInt(54),
          cursor.isNull(55) ? null : cursor.getString(55),
          cursor.isNull(56) ? null : cursor.getString(56),
          cursor.getInt(57) == 1,
          cursor.isNull(58) ? null : cursor.getString(58),
          cursor.getInt(59) == 1,
          cursor.getInt(60) == 1,
          cursor.getString(61),
          cursor.getString(62),
          cursor.getString(63),
          cursor.getInt(64) == 1,
          cursor.getInt(65) == 1,
          cursor.getInt(66) == 1,
          cursor.getInt(67) == 1,
          cursor.getInt(68) == 1,
          cursor.getInt(69) == 1,
          cursor.getInt(70) == 1,
          cursor.getLong(71),
          cursor.getLong(72),
          cursor.getString(73),
          cursor.isNull(74) ? null : cursor.getString(74),
          cursor.isNull(75) ? null : cursor.getString(75),
          cursor.isNull(76) ? null : cursor.getString(76),
          cursor.isNull(77) ? null : cursor.getString(77),
          cursor.getInt(78),
          cursor.getInt(79),
          cursor.getInt(80) == 1,
          cursor.getInt(81) == 1,
          cursor.getInt(82) == 1,
          cursor.getInt(83) == 1,
          cursor.isNull(84) ? null : cursor.getString(84),
          cursor.getInt(85) == 1,
          cursor.getInt(86) == 1,
          cursor.getInt(87) == 1,
          cursor.getInt(88) == 1,
          cursor.getInt(89) == 1,
          cursor.getInt(90) == 1,
          cursor.getInt(91) == 1,
          cursor.getInt(92) == 1,
          cursor.getInt(93) == 1,
          cursor.getInt(94) == 1,
          cursor.getInt(95),
          cursor.getInt(96),
          cursor.getInt(97),
          cursor.isNull(98) ? null : cursor.getString(98),
          cursor.getInt(99),
          cursor.isNull(100) ? null : cursor.getString(100),
          cursor.isNull(101) ? null : cursor.getString(101),
          cursor.isNull(102) ? null : cursor.getString(102),
          cursor.isNull(103) ? null : cursor.getString(103),
          cursor.isNull(104) ? null : cursor.getString(104),
          cursor.isNull(105) ? null : cursor.getString(105),
          cursor.isNull(106) ? null : cursor.getString(106),
          cursor.getInt(107) == 1,
          cursor.getInt(108) == 1,
          cursor.getLong(109),
          cursor.getLong(110),
          cursor.isNull(111) ? null : cursor.getString(111),
          cursor.getInt(112) == 1,
          cursor.getInt(113) == 1,
          cursor.getInt(114) == 1,
          cursor.getInt(115) == 1,
          cursor.getLong(116),
          cursor.getInt(117),
          cursor.isNull(118) ? null : cursor.getString(118),
          cursor.isNull(119) ? null : cursor.getString(119),
          cursor.isNull(120) ? null : cursor.getString(120),
          cursor.getInt(121) == 1,
          cursor.getInt(122) == 1,
          cursor.getString(123),
          cursor.getInt(124) == 1),
          cursor.isNull(125) ? null : pollOptionQueries.creator.create(cursor.getString(125),
          cursor.getInt(126) == 1,
          cursor.getString(127),
          cursor.isNull(128) ? null : cursor.getString(128),
          cursor.getInt(129),
          cursor.getInt(130),
          cursor.getInt(131),
          cursor.getInt(132),
          cursor.isNull(133) ? null : cursor.getString(133),
          cursor.isNull(134) ? null : cursor.getString(134),
          cursor.getInt(135),
          cursor.getInt(136),
          cursor.getInt(137) == 1,
          cursor.getInt(138) == 1),
          cursor.isNull(139) ? null : documentFactory.creator.create(cursor.getString(139),
          cursor.getString(140),
          cursor.getInt(141) == 1,
          cursor.getString(142),
          cursor.getString(143),
          cursor.getString(144),
          cursor.isNull(145) ? null : cursor.getString(145),
          cursor.isNull(146) ? null : cursor.getString(146),
          cursor.isNull(147) ? null : cursor.getString(147),
          cursor.getLong(148),
          cursor.getString(149),
          cursor.isNull(150) ? null : cursor.getString(150),
          cursor.getInt(151) == 1),
          cursor.isNull(152) ? null : mediaItemQueries.creator.create(cursor.getInt(152) == 1, cursor.getString(153), cursor.getString(154), cursor.getString(155), mediaItemQueries.typeAdapter.decode(cursor.getString(156)), cursor.getString(157), cursor.getInt(158), cursor.getInt(159), cursor.isNull(160) ? null : cursor.getString(160), cursor.isNull(161) ? null : cursor.getString(161), cursor.isNull(162) ? null : cursor.getString(162), cursor.isNull(163) ? null : cursor.getString(163), cursor.getString(164), cursor.getInt(165) == 1, cursor.getInt(166) == 1),
          cursor.isNull(167) ? null : emojiPostQueries.creator.create(cursor.getInt(167), cursor.getString(168), cursor.getInt(169), cursor.getInt(170) == 1, cursor.getString(171), cursor.getInt(172) == 1, cursor.getString(173), cursor.getInt(174) == 1),
          cursor.isNull(175) ? null : postQueries.factory.create(cursor.getString(175),
          cursor.isNull(176) ? null : cursor.getString(176),
          cursor.isNull(177) ? null : cursor.getString(177),
          cursor.getLong(178),
          cursor.getInt(179) == 1,
          cursor.getString(180),
          cursor.isNull(181) ? null : cursor.getString(181),
          cursor.getInt(182),
          cursor.isNull(183) ? null : cursor.getString(183),
          cursor.isNull(184) ? null : cursor.getString(184),
          cursor.getInt(185) == 1,
          cursor.isNull(186) ? null : cursor.getString(186),
          cursor.getInt(187) == 1,
          cursor.getInt(188) == 1,
          cursor.getString(189),
          cursor.getString(190),
          cursor.getString(191),
          cursor.getInt(192) == 1,
          cursor.getInt(193) == 1,
          cursor.getInt(194) == 1,
          cursor.getInt(195) == 1,
          cursor.getInt(196) == 1,
          cursor.getInt(197) == 1,
          cursor.getInt(198) == 1,
          cursor.getLong(199),
          cursor.getLong(200),
          cursor.getString(201),
          cursor.isNull(202) ? null : cursor.getString(202),
          cursor.isNull(203) ? null : cursor.getString(203),
          cursor.isNull(204) ? null : cursor.getString(204),
          cursor.isNull(205) ? null : cursor.getString(205),
          cursor.getInt(206),
          cursor.getInt(207),
          cursor.getInt(208) == 1,
          cursor.getInt(209) == 1,
          cursor.getInt(210) == 1,
          cursor.getInt(211) == 1,
          cursor.isNull(212) ? null : cursor.getString(212),
          cursor.getInt(213) == 1,
          cursor.getInt(214) == 1,
          cursor.getInt(215) == 1,
          cursor.getInt(216) == 1,
          cursor.getInt(217) == 1,
          cursor.getInt(218) == 1,
          cursor.getInt(219) == 1,
          cursor.getInt(220) == 1,
          cursor.getInt(221) == 1,
          cursor.getInt(222) == 1,
          cursor.getInt(223),
          cursor.getInt(224),
          cursor.getInt(225),
          cursor.isNull(226) ? null : cursor.getString(226),
          cursor.getInt(227),
          cursor.isNull(228) ? null : cursor.getString(228),
          cursor.isNull(229) ? null : cursor.getString(229),
          cursor.isNull(230) ? null : cursor.getString(230),
          cursor.isNull(231) ? null : cursor.getString(231),
          cursor.isNull(232) ? null : cursor.getString(232),
          cursor.isNull(233) ? null : cursor.getString(233),
          cursor.isNull(234) ? null : cursor.getString(234),
          cursor.getInt(235) == 1,
          cursor.getInt(236) == 1,
          cursor.getLong(237),
          cursor.getLong(238),
          cursor.isNull(239) ? null : cursor.getString(239),
          cursor.getInt(240) == 1,
          cursor.getInt(241) == 1,
          cursor.getInt(242) == 1,
          cursor.getInt(243) == 1,
          cursor.getLong(244),
          cursor.getInt(245),
          cursor.isNull(246) ? null : cursor.getString(246),
          cursor.isNull(247) ? null : cursor.getString(247),
          cursor.isNull(248) ? null : cursor.getString(248),
          cursor.getInt(249) == 1,
          cursor.getInt(250) == 1,
          cursor.getString(251),
          cursor.getInt(252) == 1),
          cursor.isNull(253) ? null : pollOptionQueries.creator.create(cursor.getString(253),
          cursor.getInt(254) == 1,
          cursor.getString(255),
          cursor.isNull(256) ? null : cursor.getString(256),
          cursor.getInt(257),
          cursor.getInt(258),
          cursor.getInt(259),
          cursor.getInt(260),
          cursor.isNull(261) ? null : cursor.getString(261),
          cursor.isNull(262) ? null : cursor.getString(262),
          cursor.getInt(263),
          cursor.getInt(264),
          cursor.getInt(265) == 1,
          cursor.getInt(266) == 1),
          cursor.isNull(267) ? null : documentFactory.creator.create(cursor.getString(267),
          cursor.getString(268),
          cursor.getInt(269) == 1,
          cursor.getString(270),
          cursor.getString(271),
          cursor.getString(272),
          cursor.isNull(273) ? null : cursor.getString(273),
          cursor.isNull(274) ? null : cursor.getString(274),
          cursor.isNull(275) ? null : cursor.getString(275),
          cursor.getLong(276),
          cursor.getString(277),
          cursor.isNull(278) ? null : cursor.getString(278),
          cursor.getInt(279) == 1),
          cursor.isNull(280) ? null : mediaItemQueries.creator.create(cursor.getInt(280) == 1, cursor.getString(281), cursor.getString(282), cursor.getString(283), mediaItemQueries.typeAdapter.decode(cursor.getString(284)), cursor.getString(285), cursor.getInt(286), cursor.getInt(287), cursor.isNull(288) ? null : cursor.getString(288), cursor.isNull(289) ? null : cursor.getString(289), cursor.isNull(290) ? null : cursor.getString(290), cursor.isNull(291) ? null : cursor.getString(291), cursor.getString(292), cursor.getInt(293) == 1, cursor.getInt(294) == 1));
    }
  }

  /**
   * Receives the decoded parts with roots before refs. The first post, poll option, document and
   * media built in FullRowMapper.map become the ROOT_ values, and the later four become the REF_
   * values. CHAT_MESSAGE is always built, while any of the ten part arguments after it may be
   * null.
   */
  interface FullCreator<T3 extends ChatMessage2, T4 extends EmojiChatMessage, T5 extends Post2, T6 extends PollOption2, T7 extends DocumentModel, T8 extends MediaItem, T9 extends EmojiPostModel, T extends JoinedRow<T3, T4, T5, T6, T7, T8, T9>> {
    T create(String tread_id, String message_id,
        T3 CHAT_MESSAGE, T4 EMOJI_CHAT_MESSAGE, T5 ROOT_POST,
        T6 ROOT_POLL_OPTION, T7 ROOT_DOCUMENT, T8 ROOT_POST_MEDIA, T9 ROOT_EMOJI_POST,
        T5 REF_POST, T6 REF_POLL_OPTION, T7 REF_DOCUMENT, T8 REF_POST_MEDIA);
  }
}
