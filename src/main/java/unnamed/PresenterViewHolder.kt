/*
 * EventViewHolder subclass that adds nothing and passes the view and presenter straight through.
 */
package unnamed

import android.view.View

class PresenterViewHolder(itemView: View, presenter: ListPresenter) : EventViewHolder(itemView, presenter)
