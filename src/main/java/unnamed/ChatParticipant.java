/*
 * Describes a chat-thread participant and writes participants into the CHAT_THREAD_PARTICIPANT
 * table. ParticipantMapping pairs a factory that builds participant objects with an adapter that
 * turns a status into its stored string. InsertParticipantStatement uses that adapter when binding
 * a row.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.model.type.StatusType;

public interface ChatParticipant {
    String chatThreadId();
    String id();
    String avatar();
    String fingerprint();
    String name();
    StatusType.EnumType status();

    /**
     * Builds a participant from raw column values; id comes before chatThreadId here, the reverse
     * of the accessor order.
     */
    interface ParticipantFactory<T extends ChatParticipant> {
        T create(
            String id,
            String chatThreadId,
            String name,
            String avatar,
            String fingerprint,
            StatusType.EnumType status
        );
    }

    final class ParticipantMapping<T extends ChatParticipant> {
        public final ParticipantFactory<T> factory;
        public final ColumnAdapter<StatusType.EnumType, String> encoder;

        public ParticipantMapping(ParticipantFactory<T> factory,
                                  ColumnAdapter<StatusType.EnumType, String> encoder) {
            this.factory = factory;
            this.encoder = encoder;
        }
    }

    final class InsertParticipantStatement extends CompiledStatement.SqlStatement {
        private final ParticipantMapping<? extends ChatParticipant> mapping;

        public InsertParticipantStatement(SQLiteDatabase database, ParticipantMapping<? extends ChatParticipant> mapping) {
            // The insert has no column list, so the six bound values must follow the table's
            // column order. A row that conflicts with an existing unique key replaces it rather
            // than failing.
            super("CHAT_THREAD_PARTICIPANT", database.compileStatement("INSERT OR REPLACE INTO CHAT_THREAD_PARTICIPANT VALUES(?,?,?,?,?,?)"));
            this.mapping = mapping;
        }

        public void bind(String id, String chatThreadId, String name, String avatar, String fingerprint, StatusType.EnumType status) {
            // id and chatThreadId are bound without a null check, and Android's bindString
            // rejects null. The other four fields bind SQL NULL when null.
            statement.bindString(1, id);
            statement.bindString(2, chatThreadId);
            if (name == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, name);
            }
            if (avatar == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, avatar);
            }
            if (fingerprint == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, fingerprint);
            }
            if (status == null) {
                statement.bindNull(6);
            } else {
                // Status is stored as whatever string the mapping's encoder returns for it.
                statement.bindString(6, mapping.encoder.encode(status));
            }
        }
    }
}
