/*
 * Each call wraps the fragment's photo list in a new ScrollLoadTrigger and returns that trigger's
 * loadMore completable.
 */
package unnamed

import io.reactivex.Completable

import android.support.v7.widget.RecyclerView
import com.cyvovel.ViewIds

internal class PhotoListSubscriptionFactory(val owner: PhotoStreamFragment) : Function0<io.reactivex.Completable> {
    override fun invoke(): Completable {
        // The fragment's view must exist here, or this line throws.
        return ScrollLoadTrigger(this.owner.view!!.findViewById<android.view.View>(ViewIds.rvPhotos) as RecyclerView).loadMore
    }
}
