package unnamed

internal class RefreshConsumer2(private val owner: PageAvatarStepFragment) : Sfa<Any> {
    override fun accept(`object`: Any) {
        // The emitted value is ignored; any emission re-applies owner.avatar.
        owner.getAvatarHandler().updateAvatar(owner.avatar)
    }
}
