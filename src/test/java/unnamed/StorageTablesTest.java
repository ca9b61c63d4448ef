/*
 * Creates the four post child tables in an in-memory SQLite database before each test and closes
 * it after. The tests then run the app's compiled insert and delete statements, query builders and
 * cursor mappers against those tables. Each test inserts rows with a statement's bind and
 * executeInsert, then reads them back through a built SqlQuery passed to rawQuery or through plain
 * SQL. The tests check which copies of a post, told apart by inProfile, hashTag and isRefpost, a
 * statement reads or removes. The last test checks the enum column adapter on its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvovel.sqlite.model.Document;
import com.cyvovel.sqlite.model.PostMedia;
import com.cyvovel.sqlite.model.PostMediaType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The compiled statements, queries and row mappers of the post child tables, on a real SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTablesTest {
    /**
     * A new database for each test, created in createTables and closed in close, so rows never
     * carry over from one test to the next.
     */
    private SQLiteDatabase db;

    @Before
    public void createTables() {
        // A null path gives an in-memory database, which is gone once it is closed.
        db = SQLiteDatabase.create(null);
        // The key includes inProfile, hashTag and isRefpost, so one item of a post can be stored
        // once for each copy of the post, for example plain and under a hashtag.
        db.execSQL("CREATE TABLE POST_MEDIA(inProfile INTEGER NOT NULL default 0, hashTag TEXT NOT NULL default '',"
                + " postId TEXT NOT NULL, mediaId TEXT NOT NULL, type TEXT NOT NULL, itemId TEXT NOT NULL,"
                + " imageWidth INTEGER NOT NULL, imageHeight INTEGER NOT NULL, mime TEXT, imageUrl TEXT, name TEXT,"
                + " videoUrlTemplate TEXT, availableVideoResolutions TEXT NOT NULL DEFAULT '', localUrl INTEGER NOT NULL,"
                + " isRefpost INTEGER NOT NULL default 0, PRIMARY KEY(itemId, postId, inProfile, hashTag, isRefpost))");
        // Options are keyed by position within a post copy, so position 0 can exist for inProfile
        // 0 and for inProfile 1 at once; the delete test relies on this.
        db.execSQL("CREATE TABLE POLL_OPTION(postId TEXT NOT NULL, inProfile INTEGER NOT NULL default 0,"
                + " hashTag TEXT NOT NULL default '', text TEXT, votes INTEGER NOT NULL, imageWidth INTEGER NOT NULL,"
                + " imageHeight INTEGER NOT NULL, imagePreviewHeight INTEGER NOT NULL, imageUrl TEXT, imageMime TEXT,"
                + " position INTEGER NOT NULL, displayingPosition INTEGER NOT NULL, selected INTEGER NOT NULL,"
                + " isRefpost INTEGER NOT NULL default 0, PRIMARY KEY (postId, inProfile, position, hashTag, isRefpost))");
        // Unlike the other keyed tables, isRefpost is not part of this key, so a reaction key is
        // unique per post, inProfile and hashTag only; the reaction test expects a second insert
        // of the same key to replace the first.
        db.execSQL("CREATE TABLE EMOJI_POST (position INTEGER NOT NULL, key TEXT NOT NULL, count INTEGER NOT NULL default 0,"
                + " userReacted INTEGER NOT NULL default 0, postId TEXT NOT NULL, inProfile INTEGER NOT NULL default 0,"
                + " hashTag TEXT NOT NULL default '', isRefpost INTEGER NOT NULL default 0, PRIMARY KEY(key, postId, inProfile, hashTag))");
        // The table has no primary key, so nothing here stops duplicate documents.
        db.execSQL("CREATE TABLE DOCUMENT(id TEXT NOT NULL, name TEXT NOT NULL, inProfile INTEGER NOT NULL default 0,"
                + " hashTag TEXT NOT NULL default '', postId TEXT NOT NULL, extension TEXT NOT NULL, size TEXT, url TEXT,"
                + " webUrl TEXT, longSize INTEGER NOT NULL, mime TEXT NOT NULL, duration TEXT,"
                + " isRefpost INTEGER NOT NULL default 0)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Each row goes to post1 with inProfile and isRefpost false; only hashTag, item id and type
     * vary, and mediaId and imageUrl are built from the item id.
     */
    private void insertMedia(String hashTag, String itemId, PostMediaType type) {
        MediaItem.PostMediaInsert insert = new MediaItem.PostMediaInsert(db, PostMedia.FACTORY);
        // The arguments follow the table's column order: inProfile, hashTag, postId, mediaId,
        // type, itemId, width, height, mime, imageUrl, name, videoUrlTemplate, resolutions,
        // localUrl and isRefpost.
        insert.bind(false, hashTag, "post1", "media-" + itemId, type, itemId, 640, 480, null,
                "https://img/" + itemId, null, null, "", true, false);
        insert.statement.executeInsert();
    }

    @Test
    public void aStoredMediaRowReadsBackWithItsEnumAndNullsForOneStoredCopyOnly() {
        // The two rows belong to one post and differ only in hashTag, so a query for the empty
        // hashTag must return just item a.
        insertMedia("", "a", PostMediaType.VIDEO);
        insertMedia("tag", "b", PostMediaType.PHOTO);

        // Selects post1's media for the non-profile copy with the empty hashTag; of the two rows,
        // only item a matches.
        SqlQuery query = PostMedia.FACTORY.selectPostMedias("post1", false, "", false);
        // The built query also names the tables it reads; this one reads only POST_MEDIA.
        assertEquals(1, query.tables.size());
        try (Cursor cursor = db.rawQuery(query.sql, query.args)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            // The mapper returns a general type, hence the cast; it turns the stored type text
            // back into the enum and the stored 1 and 0 integers into booleans.
            PostMedia media = (PostMedia) PostMedia.MAPPER.map(cursor);
            assertEquals(PostMediaType.VIDEO, media.type());
            assertEquals("a", media.itemId());
            assertEquals("media-a", media.mediaId());
            assertEquals(640, media.imageWidth());
            // Null was bound for mime, and it reads back as null, not as an empty string.
            assertNull(media.mime());
            assertEquals("https://img/a", media.imageUrl());
            assertTrue(media.localUrl());
            assertFalse(media.isRefpost());
        }
        // The lookup uses mediaId alone, so it also finds item b, which sits in the hashtag copy.
        SqlQuery byId = PostMedia.FACTORY.selectMediaById("media-b");
        try (Cursor cursor = db.rawQuery(byId.sql, byId.args)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(PostMediaType.PHOTO, ((PostMedia) PostMedia.MAPPER.map(cursor)).type());
        }
    }

    /**
     * text may be null. votes is fixed at 3, the image fields are zero or null, and the position
     * is used for both position and displayingPosition.
     */
    private void insertOption(boolean inProfile, int position, String text) {
        PollOption2.InsertPollOption insert = new PollOption2.InsertPollOption(db);
        insert.bind("post1", inProfile, "", text, 3, 0, 0, 0, null, null, position, position, false, false);
        insert.statement.executeInsert();
    }

    @Test
    public void deletingPollOptionsRemovesOnlyTheCopyWithTheSameKey() {
        // Two options go to the non-profile copy and one to the profile copy; position 0 appears
        // in both copies, which the key allows.
        insertOption(false, 0, "yes");
        insertOption(false, 1, null);
        insertOption(true, 0, "yes");

        PollOption2.DeletePollOptions delete = new PollOption2.DeletePollOptions(db);
        // The arguments are post id, inProfile, hashTag and isRefpost; a count of 2 means both
        // options of the non-profile copy are removed while the profile copy stays.
        delete.bind("post1", false, "", false);
        assertEquals(2, delete.statement.executeUpdateDelete());
        try (Cursor cursor = db.rawQuery("SELECT inProfile, text FROM POLL_OPTION", null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            // The one remaining row is the profile copy, with inProfile stored as 1.
            assertEquals(1, cursor.getInt(0));
        }
    }

    @Test
    public void aDocumentKeepsEveryColumnInTableOrder() {
        // The arguments follow the DOCUMENT column order, with url and duration left null.
        DocumentModel.DocumentInsertStatement insert = new DocumentModel.DocumentInsertStatement(db);
        insert.bind("d1", "report.pdf", true, "tag", "post1", "pdf", "2 MB", null, "https://web/d1", 2048L,
                "application/pdf", null, false);
        insert.statement.executeInsert();

        // Looks the document up by post id, inProfile true and the tag hashTag, the values it was
        // inserted with.
        SqlQuery query = Document.FACTORY.queryByPostIdAndHashTag("post1", true, "tag");
        try (Cursor cursor = db.rawQuery(query.sql, query.args)) {
            assertTrue(cursor.moveToFirst());
            // Reading back each field checks that the mapper's column indexes line up with the
            // table's column order.
            Document document = (Document) Document.MAPPER.map(cursor);
            assertEquals("d1", document.id());
            assertEquals("report.pdf", document.name());
            assertEquals("post1", document.postId());
            assertEquals("pdf", document.extension());
            assertEquals("2 MB", document.size());
            assertNull(document.url());
            assertEquals(2048L, document.longSize());
            assertEquals("application/pdf", document.mime());
            // The table has no isAudio column; the test expects false for this PDF row.
            assertFalse(document.isAudio());
        }
    }

    /**
     * Every row gets position 0, userReacted true, an empty hashTag and isRefpost false.
     */
    private void insertEmoji(String key, int count, String postId, boolean inProfile) {
        EmojiPostModel.InsertEmojicon insert = new EmojiPostModel.InsertEmojicon(db);
        insert.bind(0, key, count, true, postId, inProfile, "", false);
        insert.statement.executeInsert();
    }

    @Test
    public void aReactionIsReplacedPerKeyAndClearedForEveryCopyOfItsPost() {
        // Three rows go to post1, two of them with the same key in the same copy; the post2 row
        // must survive the delete below.
        insertEmoji("smile", 1, "post1", false);
        insertEmoji("smile", 5, "post1", false);
        insertEmoji("smile", 2, "post1", true);
        insertEmoji("heart", 1, "post2", false);
        // Only one row is left for that key and copy, and it holds the later count of 5, so the
        // second insert replaced the first.
        try (Cursor cursor = db.rawQuery("SELECT count FROM EMOJI_POST WHERE postId = 'post1' AND inProfile = 0", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(5, cursor.getInt(0));
            assertEquals(1, cursor.getCount());
        }

        EmojiPostModel.DeletePostEmojicons delete = new EmojiPostModel.DeletePostEmojicons(db);
        // Bound with the post id only, so the delete clears both the profile and the non-profile
        // copy of post1: 2 rows go and the post2 row stays.
        delete.bind("post1");
        assertEquals(2, delete.statement.executeUpdateDelete());
        try (Cursor cursor = db.rawQuery("SELECT postId FROM EMOJI_POST", null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void enumColumnsStoreTheConstantNameAndRejectUnknownNames() {
        // The adapter maps an enum to its constant name, the text stored in columns such as
        // POST_MEDIA.type.
        EnumAdapter<PostMediaType> adapter = EnumAdapter.create(PostMediaType.class);
        assertEquals("UNSUPPORTED", adapter.encode(PostMediaType.UNSUPPORTED));
        assertEquals(PostMediaType.PHOTO, adapter.decode("PHOTO"));
        try {
            // An unknown name must throw instead of decoding to null or to some default constant.
            adapter.decode("photo");
            fail();
        } catch (IllegalArgumentException expected) {
            // names are case-sensitive
        }
    }
}
