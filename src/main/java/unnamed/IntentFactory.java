/*
 * Builds a new, empty Intent with no action, component or extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {
    public static Intent createIntent(Context context) {
        return new Intent();
    }
}
