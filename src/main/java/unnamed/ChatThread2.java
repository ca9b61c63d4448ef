/*
 * Stores and reads chat threads in SQLite. ChatThreadQueries holds a row creator and four column
 * adapters, and builds parameterised SELECT queries over chat_thread_with_participants.
 * ThreadRowMapper turns each joined result row into a thread plus an optional participant, using
 * that same creator and those adapters. The compiled statement classes insert, update and delete
 * CHAT_THREAD rows by binding values at fixed 1-based positions. Build the ChatThreadQueries
 * first, because the mapper and the adapter-using statements take it as a constructor argument,
 * and encoding and decoding must go through the same adapters.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.model.entity.LastMessageType;
import com.cyvovel.model.type.ChatType;
import com.cyvovel.model.type.StatusType;
import com.cyvovel.ui.component.robotchat.RobotChatLevel;

/**
 * One chat thread row. The 35 accessors match the 35 values that ThreadCreator takes and
 * InsertThreadStatement binds, but they are listed here in a different order from the table
 * columns.
 */
public interface ChatThread2 {
    String id();
    String groupId();

    String startedBy();
    ChatType chatType();

    StatusType.EnumType status();
    /**
     * Stored as 0 or 1. CloseThreadStatement sets it to 1, and selectByParticipantsAndType returns
     * only rows where it is 0.
     */
    boolean closed();

    /**
     * Unread counter. MarkReadStatement and MarkAllReadStatement reset it to 0, and
     * SetUnreadStatement writes any int.
     */
    int unread();
    RobotChatLevel robotChatLevel();

    String groupAvatar();

    int commonGroupsCount();

    String invitationToConfirm();
    boolean allowToBeInvited();
    boolean deactivated();
    boolean eventIsPrivate();
    boolean groupCanComment();

    String invitationToRemind();
    boolean secretChatRenewalNeeded();

    String lastMessageAuthorName();
    String lastMessageId();
    String lastMessageText();
    long lastMessageAt();
    boolean lastMessageAnimated();
    boolean isCurrentUserLastMessage();
    boolean isLastMessageDeleted();
    LastMessageType lastMessageType();
    boolean isLastMessagePM();
    int lastMessageCallDuration();
    /**
     * Written with bindLong and read back with getShort, so only values within short range
     * round-trip unchanged.
     */
    short participantPublicPreKeyIdx();
    /**
     * Key bytes come from a nullable BLOB column, so null is possible when the column holds NULL.
     */
    byte[] participantPublicKey();
    byte[] participantPublicPreKey();
    String lastMessagePrivacyMailId();
    boolean lastMessageVideoCall();
    int groupColor();

    String name();

    /**
     * One string for the whole participant set, matched by exact string equality in the selects
     * and deletes below.
     */
    String participantIds();

    /**
     * Query builder. Each method returns a SqlQuery that holds the SQL text, its positional string
     * arguments, and the set of table names the query reads. The creator and adapters are public
     * so that the mappers and statements can reuse them.
     */
    final class ChatThreadQueries<T extends ChatThread2> {

        /**
         * Each adapter maps a typed value to its stored string and back. The same instance encodes
         * on insert, update or select arguments and decodes in ThreadRowMapper, so its encode and
         * decode must be inverses.
         */
        public final ColumnAdapter<ChatType, String> chatTypeAdapter;
        public final ColumnAdapter<StatusType.EnumType, String> statusAdapter;
        public final ColumnAdapter<RobotChatLevel, String> robotChatLevelAdapter;
        public final ColumnAdapter<LastMessageType, String> lastMessageTypeAdapter;

        /**
         * Builds the caller's thread type from the 35 thread columns of a result row, in table
         * column order.
         */
        public final ThreadCreator<T> creator;
        public ChatThreadQueries(ThreadCreator<T> creator, ColumnAdapter<ChatType, String> chatTypeAdapter, ColumnAdapter<StatusType.EnumType, String> statusAdapter, ColumnAdapter<RobotChatLevel, String> robotChatLevelAdapter, ColumnAdapter<LastMessageType, String> lastMessageTypeAdapter) {
            this.creator = creator;
            this.chatTypeAdapter = chatTypeAdapter;
            this.statusAdapter = statusAdapter;
            this.robotChatLevelAdapter = robotChatLevelAdapter;
            this.lastMessageTypeAdapter = lastMessageTypeAdapter;
        }

        /**
         * Returns every thread except CHATREQUESTS, keeping USERCHATREQUEST rows only when
         * startedBy matches. With startedBy "u1" the SQL ends in "startedBy = ?1) OR chatType <>
         * 'USERCHATREQUEST')" with args ["u1"]. With null, the text becomes "startedBy = null",
         * which SQL never treats as true. No argument is added, so no USERCHATREQUEST row is
         * returned.
         */
        public SqlQuery selectVisibleThreads(final String startedBy) {
            String _query = "SELECT * FROM chat_thread_with_participants WHERE chatType <> 'CHATREQUESTS' AND ((chatType = 'USERCHATREQUEST' AND startedBy = ";
            _query += startedBy == null ? "null" : "?1";
            _query += ") OR chatType <> 'USERCHATREQUEST')";
            final java.util.List<java.lang.String> _sqldelight_selectArgs = new java.util.ArrayList<java.lang.String>();
            if (startedBy != null) {
                _sqldelight_selectArgs.add(startedBy);
            }
            final String[] _sqldelight_selectArgsArray = _sqldelight_selectArgs.toArray(new String[_sqldelight_selectArgs.size()]);
            // Both names are listed because the query reads chat_thread_with_participants, which
            // combines thread and participant data.
            return new SqlQuery(_query, _sqldelight_selectArgsArray, java.util.Collections.unmodifiableSet(new java.util.LinkedHashSet<String>(java.util.Arrays.asList("CHAT_THREAD", "CHAT_THREAD_PARTICIPANT"))));
        }

        /**
         * Reads CHAT_THREAD directly, not the joined source, so the result is one row per thread
         * in a single count column.
         */
        public SqlQuery countThreads() {
            String _query = "SELECT count(*)FROM CHAT_THREAD";
            final java.util.List<java.lang.String> _sqldelight_selectArgs = new java.util.ArrayList<java.lang.String>();
            final String[] _sqldelight_selectArgsArray = _sqldelight_selectArgs.toArray(new String[_sqldelight_selectArgs.size()]);
            return new SqlQuery(_query, _sqldelight_selectArgsArray, java.util.Collections.<String>singleton("CHAT_THREAD"));
        }

        /**
         * Filters on the _id column of the joined source, which is the row id that ThreadRowMapper
         * reads from column 0. The id is always added as ?1, with no null branch.
         */
        public SqlQuery selectById(final String id) {
            String _query = "SELECT * FROM chat_thread_with_participants WHERE _id = ";
            _query += "?1";
            final java.util.List<java.lang.String> _sqldelight_selectArgs = new java.util.ArrayList<java.lang.String>();
            _sqldelight_selectArgs.add(id);
            final String[] _sqldelight_selectArgsArray = _sqldelight_selectArgs.toArray(new String[_sqldelight_selectArgs.size()]);
            return new SqlQuery(_query, _sqldelight_selectArgsArray, java.util.Collections.unmodifiableSet(new java.util.LinkedHashSet<String>(java.util.Arrays.asList("CHAT_THREAD", "CHAT_THREAD_PARTICIPANT"))));
        }

        /**
         * Matches only USERCHATREQUEST or USERCHAT rows whose participantIds equals the argument
         * exactly. With a null argument, "participantIds = null" matches nothing.
         */
        public SqlQuery selectUserChatsByParticipants(final String participantIds) {
            String _query = "SELECT * FROM chat_thread_with_participants WHERE participantIds = ";
            _query += participantIds == null ? "null" : "?1";
            _query += " AND (chatType = 'USERCHATREQUEST' OR chatType = 'USERCHAT')";
            final java.util.List<java.lang.String> _sqldelight_selectArgs = new java.util.ArrayList<java.lang.String>();
            if (participantIds != null) {
                _sqldelight_selectArgs.add(participantIds);
            }
            final String[] _sqldelight_selectArgsArray = _sqldelight_selectArgs.toArray(new String[_sqldelight_selectArgs.size()]);
            return new SqlQuery(_query, _sqldelight_selectArgsArray, java.util.Collections.unmodifiableSet(new java.util.LinkedHashSet<String>(java.util.Arrays.asList("CHAT_THREAD", "CHAT_THREAD_PARTICIPANT"))));
        }

        /**
         * Returns USERCHATREQUEST rows started by someone other than the argument. Rows with a
         * NULL startedBy are excluded, because <> against NULL is not true. A null argument
         * produces "<> null" and returns no rows.
         */
        public SqlQuery selectRequestsNotStartedBy(final String startedBy) {
            String _query = "SELECT * FROM chat_thread_with_participants WHERE chatType = 'USERCHATREQUEST' AND startedBy <> ";
            _query += startedBy == null ? "null" : "?1";
            final java.util.List<java.lang.String> _sqldelight_selectArgs = new java.util.ArrayList<java.lang.String>();
            if (startedBy != null) {
                _sqldelight_selectArgs.add(startedBy);
            }
            final String[] _sqldelight_selectArgsArray = _sqldelight_selectArgs.toArray(new String[_sqldelight_selectArgs.size()]);
            return new SqlQuery(_query, _sqldelight_selectArgsArray, java.util.Collections.unmodifiableSet(new java.util.LinkedHashSet<String>(java.util.Arrays.asList("CHAT_THREAD", "CHAT_THREAD_PARTICIPANT"))));
        }

        /**
         * Returns a Long mapper for reading single-value results such as countThreads.
         */
        public CursorMapper<Long> countMapper() {
            return new LongCursorMapper(this);
        }

        /**
         * Returns exactly the CHATREQUESTS rows that selectVisibleThreads leaves out. The query
         * takes no arguments.
         */
        public SqlQuery selectChatRequests() {
            String _query = "SELECT * FROM chat_thread_with_participants WHERE chatType = 'CHATREQUESTS'";
            final java.util.List<java.lang.String> _sqldelight_selectArgs = new java.util.ArrayList<java.lang.String>();
            final String[] _sqldelight_selectArgsArray = _sqldelight_selectArgs.toArray(new String[_sqldelight_selectArgs.size()]);
            return new SqlQuery(_query, _sqldelight_selectArgsArray, java.util.Collections.unmodifiableSet(new java.util.LinkedHashSet<String>(java.util.Arrays.asList("CHAT_THREAD", "CHAT_THREAD_PARTICIPANT"))));
        }

        /**
         * Numbers placeholders as it goes. With participantIds "a,b", the SQL is "participantIds =
         * ?1 AND chatType = ?2 AND closed = 0" with args ["a,b", encoded type]. With null,
         * _argIndex is not incremented, so chatType becomes ?1 and the only argument is the
         * encoded type, while "= null" matches no row.
         */
        public SqlQuery selectByParticipantsAndType(final String participantIds, final ChatType chatType) {
            String _query = "SELECT * FROM chat_thread_with_participants WHERE participantIds = ";
            int _argIndex = 1;
            _query += participantIds == null ? "null" : "?" + _argIndex++;
            _query += " AND chatType = ?" +  _argIndex++;
            _query += " AND closed = 0";
            final java.util.List<java.lang.String> _sqldelight_selectArgs = new java.util.ArrayList<java.lang.String>();
            if (participantIds != null) {
                _sqldelight_selectArgs.add(participantIds);
            }
            // Encoded with the same adapter used when binding chatType on insert, so the stored
            // string and the argument compare equal.
            _sqldelight_selectArgs.add(chatTypeAdapter.encode(chatType));
            final String[] _sqldelight_selectArgsArray = _sqldelight_selectArgs.toArray(new String[_sqldelight_selectArgs.size()]);
            return new SqlQuery(_query, _sqldelight_selectArgsArray, java.util.Collections.unmodifiableSet(new java.util.LinkedHashSet<String>(java.util.Arrays.asList("CHAT_THREAD", "CHAT_THREAD_PARTICIPANT"))));
        }

        /**
         * Pairs this object's creator and adapters with the caller's join and participant
         * factories in one row mapper.
         */
        public <T3 extends ChatParticipant, R extends ThreadWithParticipant<T, T3>> ThreadRowMapper<T, T3, R> joinWith(final JoinedThreadFactory<T, T3, R> factory, final ChatParticipant.ParticipantMapping<T3> participantFactory) {
            return new ThreadRowMapper<T, T3, R>(factory, this, participantFactory);
        }
    }

    /**
     * Maps one joined result row to T, made of the row id, the thread and a participant that may
     * be null.
     */
    final class ThreadRowMapper<T2 extends ChatThread2, T3 extends ChatParticipant, T extends ThreadWithParticipant<T2, T3>> implements CursorMapper<T> {

        private final JoinedThreadFactory<T2, T3, T> factory;
        /**
         * Supplies the creator for columns 1..35 and the adapters that decode chatType, status,
         * robotChatLevel and lastMessageType.
         */
        private final ChatThreadQueries<T2> queries;
        /**
         * Provides both the participant factory and the encoder that decodes column 41.
         */
        private final ChatParticipant.ParticipantMapping<T3> participantFactory;

        public ThreadRowMapper(JoinedThreadFactory<T2, T3, T> factory, ChatThreadQueries<T2> queries, ChatParticipant.ParticipantMapping<T3> participantFactory) {
            this.factory = factory;
            this.queries = queries;
            this.participantFactory = participantFactory;
        }

        // Columns 0..35 hold the row id and the thread, 36..41 the joined participant.
        @Override
        public T map(Cursor cursor) {
            // Cursor column n+1 feeds ThreadCreator parameter n in order, so the view's column
            // order must equal the insert's bind order. Booleans read as getInt == 1, so any
            // stored value other than 1 reads as false. Nullable text and blob columns are checked
            // with isNull before reading. The whole participant is null when column 36 is NULL,
            // and column 41 is decoded only when present.
            return factory.create(
                    cursor.getString(0),
                    queries.creator.create(
                            cursor.getString(1),
                            cursor.isNull(2) ? null : cursor.getString(2),
                            cursor.isNull(3) ? null : cursor.getString(3),
                            queries.chatTypeAdapter.decode(cursor.getString(4)),
                            queries.statusAdapter.decode(cursor.getString(5)),
                            cursor.getInt(6) == 1,
                            cursor.getInt(7),
                            queries.robotChatLevelAdapter.decode(cursor.getString(8)),
                            cursor.isNull(9) ? null : cursor.getString(9),
                            cursor.getInt(10),
                            cursor.isNull(11) ? null : cursor.getString(11),
                            cursor.getInt(12) == 1,
                            cursor.getInt(13) == 1,
                            cursor.getInt(14) == 1,
                            cursor.getInt(15) == 1,
                            cursor.isNull(16) ? null : cursor.getString(16),
                            cursor.getInt(17) == 1,
                            cursor.isNull(18) ? null : cursor.getString(18),
                            cursor.isNull(19) ? null : cursor.getString(19),
                            cursor.isNull(20) ? null : cursor.getString(20),
                            cursor.getLong(21),
                            cursor.getInt(22) == 1,
                            cursor.getInt(23) == 1,
                            cursor.getInt(24) == 1,
                            queries.lastMessageTypeAdapter.decode(cursor.getString(25)),
                            cursor.getInt(26) == 1,
                            cursor.getInt(27),
                            cursor.getShort(28),
                            cursor.isNull(29) ? null : cursor.getBlob(29),
                            cursor.isNull(30) ? null : cursor.getBlob(30),
                            cursor.isNull(31) ? null : cursor.getString(31),
                            cursor.getInt(32) == 1,
                            cursor.getInt(33),
                            cursor.isNull(34) ? null : cursor.getString(34),
                            cursor.isNull(35) ? null : cursor.getString(35)
                    ),
                    cursor.isNull(36) ? null : participantFactory.factory.create(
                            cursor.getString(36),
                            cursor.getString(37),
                            cursor.isNull(38) ? null : cursor.getString(38),
                            cursor.isNull(39) ? null : cursor.getString(39),
                            cursor.isNull(40) ? null : cursor.getString(40),
                            cursor.isNull(41) ? null : participantFactory.encoder.decode(cursor.getString(41))
                    )
            );
        }
    }

    /**
     * The parameter order is the CHAT_THREAD column order. For example, parameter 6,
     * secretChatRenewalNeeded, is bind index 6 in InsertThreadStatement and cursor column 6 in
     * ThreadRowMapper, because column 0 holds the row id.
     */
    interface ThreadCreator<T extends ChatThread2> {
        T create(String id, String name, String startedBy, ChatType chatType, StatusType.EnumType status, boolean secretChatRenewalNeeded, int unread, RobotChatLevel robotChatLevel, String groupId, int groupColor, String groupAvatar, boolean groupCanComment, boolean eventIsPrivate, boolean closed, boolean deactivated, String lastMessageId, boolean lastMessageAnimated, String lastMessageAuthorName, String lastMessagePrivacyMailId, String lastMessageText, long lastMessageAt, boolean isCurrentUserLastMessage, boolean isLastMessagePM, boolean isLastMessageDeleted, LastMessageType lastMessageType, boolean lastMessageVideoCall, int lastMessageCallDuration, short participantPublicPreKeyIdx, byte[] participantPublicPreKey, byte[] participantPublicKey, String participantIds, boolean allowToBeInvited, int commonGroupsCount, String invitationToConfirm, String invitationToRemind);
    }

    /**
     * Combines the row id, the decoded thread and a participant that is null when the join found
     * none.
     */
    interface JoinedThreadFactory<T2 extends ChatThread2, T3 extends ChatParticipant, T extends ThreadWithParticipant<T2, T3>> {
        T create(String rowId, T2 chatThread, T3 chatThreadParticipant);
    }

    /**
     * Accessors expose the row id, the thread and the joined participant of one result row.
     */
    interface ThreadWithParticipant<T2 extends ChatThread2, T3 extends ChatParticipant> {
        String _id();
        T2 CHAT_THREAD();
        T3 CHAT_THREAD_PARTICIPANT();
    }

    /**
     * INSERT OR REPLACE with 35 positional placeholders and no column list. A row whose unique key
     * conflicts is replaced rather than rejected, and binding must follow the table's column order
     * exactly.
     */
    final class InsertThreadStatement extends CompiledTableStatement.Insert {

        /**
         * Only the four column adapters are used here; the creator is not.
         */
        private final ChatThreadQueries<? extends ChatThread2> adapters;

        public InsertThreadStatement(SQLiteDatabase database, ChatThreadQueries<? extends ChatThread2> adapters) {
            super("CHAT_THREAD", database.compileStatement("INSERT OR REPLACE INTO CHAT_THREAD values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"));
            this.adapters = adapters;
        }

        /**
         * Only binds values and never executes the statement. Nullable strings and blobs become
         * bindNull, booleans become 1L or 0L, ints and shorts are widened to long, and typed
         * values go through the adapters. The id has no null branch.
         */
        public void bindThread(String id, String name, String startedBy, ChatType chatType, StatusType.EnumType status, boolean secretChatRenewalNeeded, int unread, RobotChatLevel robotChatLevel, String groupId, int groupColor, String groupAvatar, boolean groupCanComment, boolean eventIsPrivate, boolean closed, boolean deactivated, String lastMessageId, boolean lastMessageAnimated, String lastMessageAuthorName, String lastMessagePrivacyMailId, String lastMessageText, long lastMessageAt, boolean isCurrentUserLastMessage, boolean isLastMessagePM, boolean isLastMessageDeleted, LastMessageType lastMessageType, boolean lastMessageVideoCall, int lastMessageCallDuration, short participantPublicPreKeyIdx, byte[] participantPublicPreKey, byte[] participantPublicKey, String participantIds, boolean allowToBeInvited, int commonGroupsCount, String invitationToConfirm, String invitationToRemind) {
            statement.bindString(1, id);
            if (name == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, name);
            }
            if (startedBy == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, startedBy);
            }
            // Android's bindString rejects null, so these adapters must return a non-null string
            // for every value passed in.
            statement.bindString(4, adapters.chatTypeAdapter.encode(chatType));
            statement.bindString(5, adapters.statusAdapter.encode(status));
            statement.bindLong(6, secretChatRenewalNeeded ? 1L : 0L);
            statement.bindLong(7, unread);
            statement.bindString(8, adapters.robotChatLevelAdapter.encode(robotChatLevel));
            if (groupId == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, groupId);
            }
            // groupColor is bound as an integer even though it is read back with getInt.
            statement.bindLong(10, groupColor);
            if (groupAvatar == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, groupAvatar);
            }
            statement.bindLong(12, groupCanComment ? 1L : 0L);
            statement.bindLong(13, eventIsPrivate ? 1L : 0L);
            statement.bindLong(14, closed ? 1L : 0L);
            statement.bindLong(15, deactivated ? 1L : 0L);
            if (lastMessageId == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, lastMessageId);
            }
            statement.bindLong(17, lastMessageAnimated ? 1L : 0L);
            if (lastMessageAuthorName == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, lastMessageAuthorName);
            }
            if (lastMessagePrivacyMailId == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, lastMessagePrivacyMailId);
            }
            if (lastMessageText == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, lastMessageText);
            }
            statement.bindLong(21, lastMessageAt);
            statement.bindLong(22, isCurrentUserLastMessage ? 1L : 0L);
            statement.bindLong(23, isLastMessagePM ? 1L : 0L);
            statement.bindLong(24, isLastMessageDeleted ? 1L : 0L);
            statement.bindString(25, adapters.lastMessageTypeAdapter.encode(lastMessageType));
            statement.bindLong(26, lastMessageVideoCall ? 1L : 0L);
            statement.bindLong(27, lastMessageCallDuration);
            // The short is widened to long here; ThreadRowMapper narrows it back with getShort.
            statement.bindLong(28, participantPublicPreKeyIdx);
            // Key bytes are bound as BLOBs, so they are read back with getBlob rather than as
            // text.
            if (participantPublicPreKey == null) {
                statement.bindNull(29);
            } else {
                statement.bindBlob(29, participantPublicPreKey);
            }
            if (participantPublicKey == null) {
                statement.bindNull(30);
            } else {
                statement.bindBlob(30, participantPublicKey);
            }
            if (participantIds == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, participantIds);
            }
            statement.bindLong(32, allowToBeInvited ? 1L : 0L);
            statement.bindLong(33, commonGroupsCount);
            if (invitationToConfirm == null) {
                statement.bindNull(34);
            } else {
                statement.bindString(34, invitationToConfirm);
            }
            if (invitationToRemind == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, invitationToRemind);
            }
        }
    }

    /**
     * Rewrites the eleven last-message columns of one thread, selected by id. Placeholders 1..11
     * are the SET values and 12 is the id.
     */
    final class UpdateLastMessageStatement extends CompiledTableStatement.Update {

        private final ChatThreadQueries<? extends ChatThread2> adapters;

        public UpdateLastMessageStatement(SQLiteDatabase database, ChatThreadQueries<? extends ChatThread2> adapters) {
            super("CHAT_THREAD", database.compileStatement("UPDATE CHAT_THREAD SET\n"
                    + "lastMessageAt = ?,\n"
                    + "lastMessageText = ?,\n"
                    + "lastMessageAnimated = ?,\n"
                    + "lastMessageAuthorName = ?,\n"
                    + "lastMessagePrivacyMailId = ?,\n"
                    + "isCurrentUserLastMessage = ?,\n"
                    + "isLastMessagePM = ?,\n"
                    + "isLastMessageDeleted = ?,\n"
                    + "lastMessageType = ?,\n"
                    + "lastMessageVideoCall = ?,\n"
                    + "lastMessageCallDuration = ? WHERE id = ?"));
            this.adapters = adapters;
        }

        /**
         * Binds in SET order, not table order. For example, lastMessageAt is index 1 here but
         * index 21 on insert.
         */
        public void bindLastMessage(long lastMessageAt, String lastMessageText, boolean lastMessageAnimated, String lastMessageAuthorName, String lastMessagePrivacyMailId, boolean isCurrentUserLastMessage, boolean isLastMessagePM, boolean isLastMessageDeleted, LastMessageType lastMessageType, boolean lastMessageVideoCall, int lastMessageCallDuration, String id) {
            statement.bindLong(1, lastMessageAt);
            if (lastMessageText == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, lastMessageText);
            }
            statement.bindLong(3, lastMessageAnimated ? 1L : 0L);
            if (lastMessageAuthorName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, lastMessageAuthorName);
            }
            if (lastMessagePrivacyMailId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, lastMessagePrivacyMailId);
            }
            statement.bindLong(6, isCurrentUserLastMessage ? 1L : 0L);
            statement.bindLong(7, isLastMessagePM ? 1L : 0L);
            statement.bindLong(8, isLastMessageDeleted ? 1L : 0L);
            // Same adapter as on insert, so the stored string decodes back through
            // ThreadRowMapper.
            statement.bindString(9, adapters.lastMessageTypeAdapter.encode(lastMessageType));
            statement.bindLong(10, lastMessageVideoCall ? 1L : 0L);
            statement.bindLong(11, lastMessageCallDuration);
            statement.bindString(12, id);
        }
    }

    /**
     * Changes only the robotChatLevel column of one thread. It keeps the queries object solely for
     * its robotChatLevel adapter.
     */
    final class SetRobotChatLevelStatement extends CompiledTableStatement.Update {

        private final ChatThreadQueries<? extends ChatThread2> adapters;

        public SetRobotChatLevelStatement(SQLiteDatabase database, ChatThreadQueries<? extends ChatThread2> adapters) {
            super("CHAT_THREAD", database.compileStatement("UPDATE CHAT_THREAD SET robotChatLevel = ? WHERE id = ?"));
            this.adapters = adapters;
        }

        public void bindRobotChatLevel(RobotChatLevel robotChatLevel, String id) {
            statement.bindString(1, adapters.robotChatLevelAdapter.encode(robotChatLevel));
            statement.bindString(2, id);
        }
    }

    /**
     * Writes the renewal flag as 1 or 0. No adapter is needed, so it takes only the database.
     */
    final class SetSecretChatRenewalStatement extends CompiledTableStatement.Update {

        public SetSecretChatRenewalStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("UPDATE CHAT_THREAD SET secretChatRenewalNeeded = ? WHERE id = ?"));
        }

        public void bindSecretChatRenewal(boolean secretChatRenewalNeeded, String id) {
            statement.bindLong(1, secretChatRenewalNeeded ? 1L : 0L);
            statement.bindString(2, id);
        }
    }

    /**
     * Deletes every thread whose participantIds matches exactly. Binding null yields "= NULL",
     * which deletes nothing.
     */
    final class DeleteByParticipantIdsStatement extends CompiledTableStatement.Delete {

        public DeleteByParticipantIdsStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("DELETE FROM CHAT_THREAD WHERE participantIds = ?"));
        }

        public void bindParticipantIds(String participantIds) {
            if (participantIds == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, participantIds);
            }
        }
    }

    /**
     * Deletes the same rows that selectRequestsNotStartedBy returns: requests whose startedBy is
     * non-NULL and differs from the argument.
     */
    final class DeleteRequestsNotStartedByStatement extends CompiledTableStatement.Delete {

        public DeleteRequestsNotStartedByStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("DELETE FROM CHAT_THREAD where chatType = 'USERCHATREQUEST' AND startedBy <> ?"));
        }

        public void bindStartedBy(String startedBy) {
            if (startedBy == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, startedBy);
            }
        }
    }

    /**
     * Sets one thread's unread count to any int, including 0 or negative values.
     */
    final class SetUnreadStatement extends CompiledTableStatement.Update {

        public SetUnreadStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("UPDATE CHAT_THREAD SET unread = ? WHERE id = ?"));
        }

        public void bindUnread(int unread, String id) {
            statement.bindLong(1, unread);
            statement.bindString(2, id);
        }
    }

    /**
     * Deletes at most the rows whose id equals the bound value.
     */
    final class DeleteByIdStatement extends CompiledTableStatement.Delete {

        public DeleteByIdStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("DELETE FROM CHAT_THREAD WHERE id = ?"));
        }

        public void bindId(String id) {
            statement.bindString(1, id);
        }
    }

    /**
     * Sets the isLastMessagePM flag of one thread as 1 or 0.
     */
    final class SetLastMessagePmStatement extends CompiledTableStatement.Update {

        public SetLastMessagePmStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("UPDATE CHAT_THREAD SET isLastMessagePM = ? WHERE id = ?"));
        }

        public void bindLastMessagePm(boolean isLastMessagePm, String id) {
            statement.bindLong(1, isLastMessagePm ? 1L : 0L);
            statement.bindString(2, id);
        }
    }

    /**
     * Takes no parameters, so it has no bind method. Rows already at 0 or below are left
     * untouched.
     */
    final class MarkAllReadStatement extends CompiledTableStatement.Update {

        public MarkAllReadStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("UPDATE CHAT_THREAD SET unread = 0 WHERE unread > 0"));
        }
    }

    /**
     * Marks a thread closed (1). selectByParticipantsAndType then stops returning it, though the
     * row stays in the table.
     */
    final class CloseThreadStatement extends CompiledTableStatement.Update {

        public CloseThreadStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("UPDATE CHAT_THREAD SET closed = 1 WHERE id = ?"));
        }

        public void bindId(String id) {
            statement.bindString(1, id);
        }
    }

    /**
     * Removes every thread whose id is not the literal 'robot_chat_thread'. It takes no
     * parameters.
     */
    final class DeleteNonRobotThreadsStatement extends CompiledTableStatement.Delete {

        public DeleteNonRobotThreadsStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("DELETE FROM CHAT_THREAD WHERE id <> 'robot_chat_thread'"));
        }
    }

    /**
     * Resets one thread's unread count to 0, leaving all other threads unchanged.
     */
    final class MarkReadStatement extends CompiledTableStatement.Update {

        public MarkReadStatement(SQLiteDatabase database) {
            super("CHAT_THREAD", database.compileStatement("UPDATE CHAT_THREAD SET unread = 0 WHERE id = ?"));
        }

        public void bindId(String id) {
            statement.bindString(1, id);
        }
    }
}
