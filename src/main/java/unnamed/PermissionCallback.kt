package unnamed

/** A Callback3 run once the requested permission is granted. */
interface PermissionCallback : Callback3 {
    fun onGranted()

    override fun call() = onGranted()
}
