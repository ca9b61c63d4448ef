/*
 * A click opens a map search for location: the text is URL-encoded into a maps query URI and
 * started as ACTION_VIEW from the fragment.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

internal class MapsClickListener(private val activity: PageAboutFragment, private val location: String) : View.OnClickListener {

    override fun onClick(view: View) {
        val uri = Uri.parse("http://maps.google.co.in/maps?q=" + Uri.encode(location))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        activity.startActivity(intent)
    }
}
