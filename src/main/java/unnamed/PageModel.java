/*
 * Maps the PAGE table's 25 columns to a row type: Factory builds the select queries, Mapper turns
 * a cursor row into a row object through the Creator in column order, PageInsert writes a full row
 * and PageUpdate changes only the follow flag. Column indexes in Mapper, parameter positions in
 * PageInsert and the Creator's argument order must all stay in step; adding or moving a column
 * means changing all three.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;

/**
 * Row of the PAGE table, accessors in column order id through isVerified.
 */
public interface PageModel {
    /**
     * Read from column 0 without a null check, unlike the other text columns.
     */
    String id();

    String name();

    String categoryId();

    String categoryName();

    String categoryBucketId();

    String urlId();

    String description();

    String webSite();

    String email();

    String phone();

    String street();

    String zipCode();

    String city();

    String country();

    String profilePhotoId();

    String coverPhotoId();

    String profilePhotoUrl();

    String coverPhotoUrl();

    /**
     * Stored as a plain integer; the six flags after it are stored as 0 or 1.
     */
    int followers();

    boolean isFollower();

    boolean isOwner();

    boolean isAdmin();

    boolean wrapperMuted();

    boolean isBanned();

    boolean isVerified();

    /**
     * Receives values in table column order, so each argument lines up with a Mapper cursor index.
     */
    interface Creator<T extends PageModel> {
        T create(String id, String name, String categoryId, String categoryName, String categoryBucketId, String urlId, String description, String webSite, String email, String phone, String street, String zipCode, String city, String country, String profilePhotoId, String coverPhotoId, String profilePhotoUrl, String coverPhotoUrl, int followers, boolean isFollower, boolean isOwner, boolean isAdmin, boolean wrapperMuted, boolean isBanned, boolean isVerified);
    }

    /**
     * Holds the Creator that Mapper calls and builds the lookup queries.
     */
    final class Factory<T extends PageModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        public SqlQuery queryById(String id) {
            // The lookup value goes in as the first bound argument, ?1.
            return new SqlQuery("SELECT * FROM PAGE WHERE id = ?1", new String[]{id}, Collections.singleton("PAGE"));
        }

        /**
         * The public id is the page's url id.
         */
        public SqlQuery queryByPublicId(String publicId) {
            // Matches on urlId rather than id; with no matching row the query returns no rows.
            return new SqlQuery("SELECT * FROM PAGE WHERE urlId = ?1", new String[]{publicId}, Collections.singleton("PAGE"));
        }
    }

    /**
     * Reads cursors from SELECT * on PAGE by column index.
     */
    final class Mapper<T extends PageModel> implements CursorMapper<T> {
        private final Factory<T> factory;

        public Mapper(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public T map(Cursor cursor) {
            // Text columns 1 to 17 become null when SQL NULL, and column 18 is read as an int.
            // Columns 19 to 24 count as true only when exactly 1, so a stored 2 would read false.
            return factory.creator.create(cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.isNull(8) ? null : cursor.getString(8), cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), cursor.isNull(12) ? null : cursor.getString(12), cursor.isNull(13) ? null : cursor.getString(13), cursor.isNull(14) ? null : cursor.getString(14), cursor.isNull(15) ? null : cursor.getString(15), cursor.isNull(16) ? null : cursor.getString(16), cursor.isNull(17) ? null : cursor.getString(17), cursor.getInt(18), cursor.getInt(19) == 1, cursor.getInt(20) == 1, cursor.getInt(21) == 1, cursor.getInt(22) == 1, cursor.getInt(23) == 1, cursor.getInt(24) == 1);
        }
    }

    /**
     * INSERT OR REPLACE means a row clashing on a unique key is replaced rather than rejected; the
     * 25 placeholders follow the table's column order.
     */
    final class PageInsert extends CompiledStatement.Insert {
        public PageInsert(SQLiteDatabase db) {
            super("PAGE", db.compileStatement("INSERT OR REPLACE INTO PAGE VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"));
        }

        /**
         * Each nullable text value binds NULL when null, which Mapper turns back into null.
         */
        public void bind(String id, String name, String categoryId, String categoryName, String categoryBucketId, String urlId, String description, String webSite, String email, String phone, String street, String zipCode, String city, String country, String profilePhotoId, String coverPhotoId, String profilePhotoUrl, String coverPhotoUrl, int followers, boolean isFollower, boolean isOwner, boolean isAdmin, boolean wrapperMuted, boolean isBanned, boolean isVerified) {
            // id goes in with bindString and no null branch, so it must not be null; SQLite
            // parameter positions start at 1.
            statement.bindString(1, id);
            if (name == null) statement.bindNull(2); else statement.bindString(2, name);
            if (categoryId == null) statement.bindNull(3); else statement.bindString(3, categoryId);
            if (categoryName == null) statement.bindNull(4); else statement.bindString(4, categoryName);
            if (categoryBucketId == null) statement.bindNull(5); else statement.bindString(5, categoryBucketId);
            if (urlId == null) statement.bindNull(6); else statement.bindString(6, urlId);
            if (description == null) statement.bindNull(7); else statement.bindString(7, description);
            if (webSite == null) statement.bindNull(8); else statement.bindString(8, webSite);
            if (email == null) statement.bindNull(9); else statement.bindString(9, email);
            if (phone == null) statement.bindNull(10); else statement.bindString(10, phone);
            if (street == null) statement.bindNull(11); else statement.bindString(11, street);
            if (zipCode == null) statement.bindNull(12); else statement.bindString(12, zipCode);
            if (city == null) statement.bindNull(13); else statement.bindString(13, city);
            if (country == null) statement.bindNull(14); else statement.bindString(14, country);
            if (profilePhotoId == null) statement.bindNull(15); else statement.bindString(15, profilePhotoId);
            if (coverPhotoId == null) statement.bindNull(16); else statement.bindString(16, coverPhotoId);
            if (profilePhotoUrl == null) statement.bindNull(17); else statement.bindString(17, profilePhotoUrl);
            if (coverPhotoUrl == null) statement.bindNull(18); else statement.bindString(18, coverPhotoUrl);
            // Booleans are written as 1 or 0, the values Mapper reads back.
            statement.bindLong(19, followers);
            statement.bindLong(20, isFollower ? 1 : 0);
            statement.bindLong(21, isOwner ? 1 : 0);
            statement.bindLong(22, isAdmin ? 1 : 0);
            statement.bindLong(23, wrapperMuted ? 1 : 0);
            statement.bindLong(24, isBanned ? 1 : 0);
            statement.bindLong(25, isVerified ? 1 : 0);
        }
    }

    /**
     * Sets whether the current user follows the page.
     */
    final class PageUpdate extends CompiledStatement.Update {
        public PageUpdate(SQLiteDatabase db) {
            // Writes only isFollower, leaving the page's other columns as they were; an id with no
            // row changes nothing.
            super("PAGE", db.compileStatement("UPDATE PAGE SET isFollower = ? WHERE id = ?"));
        }

        /**
         * Arguments follow placeholder order: the flag first, then the id.
         */
        public void bind(boolean isFollower, String id) {
            statement.bindLong(1, isFollower ? 1 : 0);
            statement.bindString(2, id);
        }
    }
}
