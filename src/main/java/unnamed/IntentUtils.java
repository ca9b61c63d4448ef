package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyvovel.util.FileUriProvider;

import java.io.File;

/**
 * Intent helpers for Java callers.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Takes the object that putToHeap stored under key; null when absent or already taken. */
    public static Object getExtra(Intent intent, String key) {
        String handle = intent.getStringExtra(key);
        return handle == null ? null : TransientObjectStore.take(handle);
    }

    /** Opens a downloaded file in another app through the FileProvider, read access granted. */
    public static Intent getOpenFileIntent(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUriProvider.getUriForFile(context, file), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
