/*
 * Single-method callback whose onResult is handed an EventListFragment.
 */
package unnamed

interface ResultListener {
    fun onResult(fragment: EventListFragment)
}
