package unnamed

import android.support.v7.widget.RecyclerView
import com.cyvovel.ViewIds

internal class PhotoListSubscriptionFactory(val owner: PhotoStreamFragment) : Function0<ffa> {
    override fun invoke(): ffa {
        // Builds a new scroll trigger on rvPhotos on every call.
        return ScrollLoadTrigger(this.owner.findCachedViewById(ViewIds.rvPhotos) as RecyclerView).loadMore()
    }
}
