/*
 * Application subclass that installs MultiDex immediately after the base context is attached.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class MultiDexApp extends Application
{
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
    }
}
