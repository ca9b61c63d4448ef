package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's SQLite schema: created whole, rebuilt on upgrade, with foreign keys enforced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialDatabaseHelperTest {

    /**
     * Collects the names of all schema objects of the given type, table or view, from
     * sqlite_master. try-with-resources closes the cursor.
     */
    private static Set<String> names(SQLiteDatabase db, String type) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{type})) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    @Test
    public void aNewFileGetsEveryTableAndViewAndEnforcesForeignKeys() {
        SocialDatabaseHelper helper = new SocialDatabaseHelper(RuntimeEnvironment.getApplication(), 259);
        SQLiteDatabase db = helper.getWritableDatabase();
        // containsAll allows extra tables, such as android_metadata, which Android adds to its
        // databases.
        assertTrue(names(db, "table").containsAll(Set.of("POST", "COMMENT", "CHAT_THREAD", "CHAT_MESSAGE", "GROUP_", "WRAPPER", "PREKEY")));
        assertTrue(names(db, "view").contains("chat_message_with_data"));
        try (Cursor c = db.rawQuery("PRAGMA foreign_keys", null)) {
            c.moveToFirst();
            // 1 means foreign keys are enforced on this connection; SQLite leaves enforcement off
            // unless a connection turns it on.
            assertEquals(1, c.getInt(0));
        }
        helper.close();
    }

    @Test
    public void anUpgradeRebuildsTheSchemaAndDropsOldRows() {
        SocialDatabaseHelper old = new SocialDatabaseHelper(RuntimeEnvironment.getApplication(), 258);
        // The stray table is created on the old version, so only the upgrade to 259 can have
        // removed it.
        old.getWritableDatabase().execSQL("CREATE TABLE LEFTOVER (x INTEGER)");
        old.close();

        SocialDatabaseHelper helper = new SocialDatabaseHelper(RuntimeEnvironment.getApplication(), 259);
        SQLiteDatabase db = helper.getWritableDatabase();
        Set<String> tables = names(db, "table");
        assertTrue(tables.contains("POST"));
        assertTrue(!tables.contains("LEFTOVER"));
        helper.close();
    }
}
