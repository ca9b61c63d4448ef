/*
 * Describes a POST_MEDIA row and the pieces that move it between SQLite and objects. Factory pairs
 * a Creator, which builds the row type, with the adapter for the type column, and it builds the
 * two select queries. Mapper reads a cursor row by column position into that Creator.
 * PostMediaInsert binds the same fifteen values by position into an insert. Both use the Factory's
 * adapter, so reads and writes convert the type the same way.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.sqlite.model.PostMediaType;

import java.util.Collections;

/**
 * Row of the POST_MEDIA table, accessors in column order inProfile through isRefpost. The type
 * column holds the PostMediaType name.
 */
public interface MediaItem {
    boolean inProfile();

    String hashTag();

    String postId();

    String mediaId();

    PostMediaType type();

    String itemId();

    int imageWidth();

    int imageHeight();

    String mime();

    String imageUrl();

    String name();

    String videoUrlTemplate();

    String availableVideoResolutions();

    boolean localUrl();

    boolean isRefpost();

    interface Creator<T extends MediaItem> {
        /**
         * Parameters follow column order, so Mapper can pass cursor columns 0 to 14 straight
         * through.
         */
        T create(boolean inProfile, String hashTag, String postId, String mediaId, PostMediaType type,
                String itemId, int imageWidth, int imageHeight, String mime, String imageUrl, String name,
                String videoUrlTemplate, String availableVideoResolutions, boolean localUrl, boolean isRefpost);
    }

    final class Factory<T extends MediaItem> {
        public final Creator<T> creator;
        /**
         * Decodes column 4 in Mapper and encodes parameter 5 in PostMediaInsert, so encoding then
         * decoding must give back the same type.
         */
        public final ColumnAdapter<PostMediaType, String> typeAdapter;

        public Factory(Creator<T> creator, ColumnAdapter<PostMediaType, String> typeAdapter) {
            this.creator = creator;
            this.typeAdapter = typeAdapter;
        }

        public SqlQuery selectMediaById(String mediaId) {
            return new SqlQuery("SELECT * FROM POST_MEDIA WHERE mediaId = ?1", new String[]{mediaId},
                    Collections.singleton("POST_MEDIA"));
        }

        public SqlQuery selectPostMedias(String postId, boolean inProfile, String hashTag, boolean isRefpost) {
            // Booleans are written into the SQL text as 1 or 0, while postId and hashTag are
            // bound. For example, postId p, inProfile true, hashTag h and isRefpost false give
            // "postId = ?1 AND inProfile = 1 AND hashTag = ?2 AND isRefpost = 0" with arguments p
            // and h.
            return new SqlQuery("SELECT * FROM POST_MEDIA WHERE postId = ?1 AND inProfile = " + (inProfile ? 1 : 0)
                    + " AND hashTag = ?2 AND isRefpost = " + (isRefpost ? 1 : 0),
                    new String[]{postId, hashTag}, Collections.singleton("POST_MEDIA"));
        }

        public Mapper<T> mapper() {
            return new Mapper<>(this);
        }
    }

    final class Mapper<T extends MediaItem> implements CursorMapper<T> {
        private final Factory<T> factory;

        public Mapper(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public T map(Cursor cursor) {
            // A boolean reads as true only when the stored integer is 1, which matches the 1 or 0
            // that bind writes; only columns 8 to 11 are checked for null.
            return factory.creator.create(cursor.getInt(0) == 1, cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), factory.typeAdapter.decode(cursor.getString(4)), cursor.getString(5),
                    cursor.getInt(6), cursor.getInt(7), cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : cursor.getString(10),
                    cursor.isNull(11) ? null : cursor.getString(11), cursor.getString(12),
                    cursor.getInt(13) == 1, cursor.getInt(14) == 1);
        }
    }

    final class PostMediaInsert extends CompiledStatement.Insert {
        private final Factory<? extends MediaItem> factory;

        public PostMediaInsert(SQLiteDatabase db, Factory<? extends MediaItem> factory) {
            // There is one placeholder per column in table order; OR REPLACE makes a row that
            // clashes with an existing key overwrite it instead of failing.
            super("POST_MEDIA", db.compileStatement("INSERT OR REPLACE INTO POST_MEDIA VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"));
            this.factory = factory;
        }

        public void bind(boolean inProfile, String hashTag, String postId, String mediaId, PostMediaType type,
                String itemId, int imageWidth, int imageHeight, String mime, String imageUrl, String name,
                String videoUrlTemplate, String availableVideoResolutions, boolean localUrl, boolean isRefpost) {
            statement.bindLong(1, inProfile ? 1 : 0);
            // bindString rejects null, so hashTag, postId, mediaId, itemId and
            // availableVideoResolutions must be non-null here.
            statement.bindString(2, hashTag);
            statement.bindString(3, postId);
            statement.bindString(4, mediaId);
            statement.bindString(5, factory.typeAdapter.encode(type));
            statement.bindString(6, itemId);
            statement.bindLong(7, imageWidth);
            statement.bindLong(8, imageHeight);
            bindNullable(9, mime);
            bindNullable(10, imageUrl);
            bindNullable(11, name);
            bindNullable(12, videoUrlTemplate);
            statement.bindString(13, availableVideoResolutions);
            statement.bindLong(14, localUrl ? 1 : 0);
            statement.bindLong(15, isRefpost ? 1 : 0);
        }

        /**
         * Used for the four columns that Mapper reads as nullable, since bindString cannot take
         * null.
         */
        private void bindNullable(int index, String value) {
            if (value == null) statement.bindNull(index); else statement.bindString(index, value);
        }
    }
}
