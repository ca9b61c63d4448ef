/*
 * Reports a fixed account type: type is always PRO, so isPro is true and isConsumer false.
 */
package unnamed

class AccountTypeProvider {
    val type: UserType
        get() = UserType.PRO

    val isConsumer: Boolean
        get() = type == UserType.CONSUMER

    val isPro: Boolean
        get() = type == UserType.PRO

    enum class UserType {
        CONSUMER, PRO
    }
}
