package unnamed

import android.view.View
import java.lang.ref.WeakReference

/** Wraps values for intent extras: views go by weak reference (through the heap), lists as ArrayList. */
object ParcelHelper {
    @JvmStatic
    fun wrapView(view: View): WeakReference<View> = WeakReference(view)

    @JvmStatic
    fun <T> toArrayList(items: List<T>): ArrayList<T> = ArrayList(items)
}
