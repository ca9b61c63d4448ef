package unnamed

import io.reactivex.functions.Consumer

internal class ActivityRefreshConsumer<T>(private val fragment: PageCoverPhotoFragment) : Consumer<Any> {

    /**
     * The emitted value is ignored; every emission observes the groups again for the fragment's
     * activity.
     */
    override fun accept(it: Any) {
        GroupResults.observeGroups(fragment.activity, ActivityCallbackAdapter(this))
    }
}
