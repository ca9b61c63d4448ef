/*
 * Declares a single callback that receives a PhotoStreamGridFragment.
 */
package unnamed

import io.reactivex.Single

interface EventHandler {

    fun onEvent(photoStreamGridFragment: PhotoStreamGridFragment)
}
