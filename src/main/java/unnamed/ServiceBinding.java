/*
 * Both accessors throw a NullPointerException when called, so neither ever returns a value.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceBinding {

    IBinder getBinder() {
        throw null;
    }

    ComponentName getComponentName() {
        throw null;
    }
}
