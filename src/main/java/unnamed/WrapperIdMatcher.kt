package unnamed

import com.cyvovel.sqlite.model.Wrapper

internal class WrapperIdMatcher(private val owner: RemoveTrackerRunnable) : Function1<Wrapper, Boolean> {

    /**
     * True only when the wrapper id equals the owner's request id.
     */
    override fun invoke(wrapper: Wrapper): Boolean {
        return wrapper.id() == owner.requestId
    }
}
