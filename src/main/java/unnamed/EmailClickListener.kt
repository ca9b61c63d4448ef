/*
 * On click, hands the stored email to the presenter's launchMailIntent.
 */
package unnamed

import android.view.View

internal class EmailClickListener(private val email: String, private val presenter: PageAboutFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        this.presenter.launchMailIntent(this.email)
    }
}
