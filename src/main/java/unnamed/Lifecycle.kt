/*
 * Four callbacks an implementer receives: create, start, stop and destroy.
 */
package unnamed

interface Lifecycle {
    fun onCreate()
    fun onStart()
    fun onStop()
    fun destroy()
}
