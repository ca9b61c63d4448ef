/*
 * Builds an explicit Intent for the activity class, lets the receiver block configure it, then
 * returns it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

fun ((Intent) -> Unit).intent(context: Context, clazz: Class<out Activity>): Intent {
    val intent = Intent(context, clazz)
    this.invoke(intent)
    return intent
}
