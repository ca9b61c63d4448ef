package unnamed

import io.reactivex.functions.Consumer

internal class CoverPickImageClickConsumer(internal val fragment: PageCoverPhotoFragment) : Consumer<Any> {

    /**
     * The emitted value is ignored; every emission offers the gallery-or-camera choice again for
     * the fragment's activity.
     */
    override fun accept(it: Any) {
        GroupResults.show(fragment.activity, ActivityCallbackAdapter(this))
    }
}
