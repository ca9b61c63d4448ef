/*
 * Checks CursorUtils' by-name getters against a one-row MatrixCursor with four columns. Stored
 * values come back as given. SQL nulls become null for strings and zero or false for the other
 * types. A column the cursor does not have gives the same defaults instead of an error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** CursorUtils: the by-name column reads the chat-message table migration copies old rows with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CursorUtilsTest {

    private MatrixCursor row(Object... values) {
        // These four names are the only ones the cursor has, so any other name takes the
        // missing-column path.
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "expiresIn", "failed", "callDuration"});
        cursor.addRow(values);
        // A new cursor sits before its first row, so without moveToFirst every read would fail.
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void readsPresentValues() {
        MatrixCursor cursor = row("m1", 3600L, 1, 42);
        assertEquals("m1", CursorUtils.getString(cursor, "id"));
        assertEquals(3600L, CursorUtils.getLong(cursor, "expiresIn"));
        // The integer 1 stored in failed reads as true, so booleans are kept as numbers.
        assertTrue(CursorUtils.getBoolean(cursor, "failed"));
        assertEquals(42, CursorUtils.getInt(cursor, "callDuration"));
    }

    @Test
    public void nullValuesGiveNullOrZero() {
        MatrixCursor cursor = row(null, null, null, null);
        assertNull(CursorUtils.getString(cursor, "id"));
        assertEquals(0L, CursorUtils.getLong(cursor, "expiresIn"));
        assertFalse(CursorUtils.getBoolean(cursor, "failed"));
        assertEquals(0, CursorUtils.getInt(cursor, "callDuration"));
    }

    @Test
    public void missingColumnsGiveDefaults() {
        MatrixCursor cursor = row("m1", 1L, 0, 0);
        // None of these three names is among the cursor's columns.
        assertNull(CursorUtils.getString(cursor, "textPlain"));
        assertEquals(0L, CursorUtils.getLong(cursor, "editedAt"));
        assertFalse(CursorUtils.getBoolean(cursor, "deleted"));
    }
}
