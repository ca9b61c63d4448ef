package unnamed

import android.support.v7.widget.RecyclerView
import io.reactivex.Observable

/** Scroll positions of a list as a stream (see RecyclerScrollObservable). */
object ViewTreeObserverCompat {
    @JvmStatic
    fun scrollEvents(recyclerView: RecyclerView): Observable<RecyclerItemPosition> = RecyclerScrollObservable(recyclerView)
}
