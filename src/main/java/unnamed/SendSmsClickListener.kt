/*
 * On click, opens an SMS view intent addressed to the page's phone number.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

internal class SendSmsClickListener(val fragment: PageAboutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", fragment.page.phone(), null)))
    }
}
