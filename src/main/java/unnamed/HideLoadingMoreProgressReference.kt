/*
 * Returns a bound reference that calls hideLoadingMoreProgress on the given grid view.
 */
package unnamed

import com.cyvovel.component.photostream.GridView

internal fun hideLoadingMoreProgressReference(view: GridView): () -> Unit = view::hideLoadingMoreProgress
