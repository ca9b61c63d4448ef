/*
 * Creates a new EventViewHolderFactory on each invoke, from the context's inflater and the
 * adapter's current presenter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater

internal class LayoutInflaterProvider2(private val adapter: ItemAdapter, private val context: Context) : Function0<EventViewHolderFactory> {

    override fun invoke(): EventViewHolderFactory {
        return EventViewHolderFactory(LayoutInflater.from(context), adapter.presenter)
    }
}
