/*
 * Ignores the emitted value and launches via the fragment's activity.
 */
package unnamed

internal class ActivityConsumer<T>(internal val fragment: SourceFragment) : ItemConsumer<Any?> {

    override fun accept(value: Any?) {
        ActivityHelper.launch(fragment.activity, LaunchCallback(this))
    }
}
