/*
 * Saves one prekey through PreKeyStore into a version-259 schema and reads the PREKEY row back
 * with raw SQL instead of the store. The check therefore sees the columns the store actually
 * wrote, not what its own reader maps them to.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.cyvovel.sqlite.model.PreKey;
import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Saved secret-chat prekeys keep their halves in the PREKEY columns of the same name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreKeyStoreTest {

    @Test
    public void aSavedPreKeyKeepsItsPublicAndPrivateHalvesApart() {
        SocialDatabaseHelper helper = new SocialDatabaseHelper(RuntimeEnvironment.getApplication(), 259);
        BriteDatabase db = new SqlBrite.Builder().build().wrapDatabaseHelper(helper, Schedulers.trampoline());
        byte[] publicKey = {1, 2, 3};
        byte[] privateKey = {9, 8, 7};

        // The public and private bytes differ, so swapping the two columns fails the asserts
        // below.
        new PreKeyStore(db).saveEphemeralKeys(Collections.singletonList(PreKey.create((short) 5, publicKey, privateKey, "user1")));

        // The row is found by index 5 and owner user1, both taken from the saved PreKey.
        // try-with-resources closes the cursor before the helper is closed.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT publicKey, privateKey FROM PREKEY WHERE idx = 5 AND userId = ?", new String[]{"user1"})) {
            assertTrue(c.moveToFirst());
            assertArrayEquals(publicKey, c.getBlob(0));
            assertArrayEquals(privateKey, c.getBlob(1));
        }
        helper.close();
    }
}
