/*
 * Gets the Kodein container from the application context; it throws ClassCastException if the
 * application is not KodeinAware.
 */
package unnamed

import android.content.Context
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware

internal class KodeinContextProvider(private val context: Context) : () -> Kodein {

    override fun invoke(): Kodein {
        return (context.applicationContext as KodeinAware).kodein
    }
}
