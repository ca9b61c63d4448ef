/*
 * Describes a stored secret chat init row (thread id, optional pre-key index, ephemeral key) and
 * the helpers to read it. A query builder selects rows by thread id, a cursor mapper turns each
 * row into an object, and a creator lets callers choose the concrete row type. The mapper builds
 * its objects through the creator held by the query it wraps.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface SecretChatInitData2 {

    String threadId();

    Short initPreKeyIndex();

    byte[] initEphemeralKey();

    final class SecretChatInitDataQuery<T extends SecretChatInitData2> {

        public final SecretChatInitDataCreator<T> factory;

        public SecretChatInitDataQuery(SecretChatInitDataCreator<T> factory) {
            super();
            this.factory = factory;
        }

        /**
         * Binds threadId as numbered parameter ?1 instead of writing it into the SQL, and names
         * SECRETCHATINITDATA as the table the query reads.
         */
        public SqlQuery queryByThreadId(String threadId) {
            List<Object> args = new ArrayList<>();
            StringBuilder sb = new StringBuilder("SELECT * FROM SECRETCHATINITDATA WHERE threadId = ");
            sb.append('?').append(1);
            args.add(threadId);
            return new SqlQuery(sb.toString(), args.toArray(new String[args.size()]),
                Collections.singleton("SECRETCHATINITDATA"));
        }
    }

    final class SecretChatInitDataMapper<T extends SecretChatInitData2> implements CursorMapper<T> {

        private final SecretChatInitDataQuery<T> query;

        public SecretChatInitDataMapper(SecretChatInitDataQuery<T> query) {
            this.query = query;
        }

        /**
         * Reads columns by position, so it relies on SELECT * returning threadId, initPreKeyIndex
         * and initEphemeralKey in that order. A NULL index becomes a null Short.
         */
        @Override public T map(Cursor cursor) {
            return query.factory.create(
                cursor.getString(0),
                cursor.isNull(1) ? null : cursor.getShort(1),
                cursor.getBlob(2));
        }
    }

    interface SecretChatInitDataCreator<T extends SecretChatInitData2> {
        T create(String threadId, Short initPreKeyIndex, byte[] initEphemeralKey);
    }
}
