/*
 * Asks the event list presenter to create an event on each click.
 */
package unnamed

import android.view.View

internal class DetailsClickListener(private val fragment: EventListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.presenter.createEvent()
    }
}
