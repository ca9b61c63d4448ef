/*
 * Logger that writes each message to logcat at debug level under the tag SqlBrite.
 */
package unnamed;

import android.util.Log;

final class LogcatLogger implements BriteDatabase2.Logger {
    @Override
    public void log(String message) {
        Log.d("SqlBrite", message);
    }
}
