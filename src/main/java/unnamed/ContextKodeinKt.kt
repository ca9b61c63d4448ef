/*
 * Exposes a Context's Kodein lazily, as a KodeinContextProvider wrapping that context.
 */
package unnamed

import android.content.Context
import com.github.salomonbrys.kodein.Kodein

fun Context.kodeinFromContext() : ()->Kodein = KodeinContextProvider(this)
