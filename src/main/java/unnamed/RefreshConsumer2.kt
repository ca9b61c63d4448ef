package unnamed

import io.reactivex.functions.Consumer

internal class RefreshConsumer2(private val owner: PageAvatarStepFragment) : Consumer<Any> {
    override fun accept(`object`: Any) {
        // The emitted value is ignored; any emission hands owner.avatar to the page form.
        owner.presenter.setProfileImage(owner.avatar)
    }
}
