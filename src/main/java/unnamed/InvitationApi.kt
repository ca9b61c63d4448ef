package unnamed

interface InvitationApi {

    fun sendInvitation(token: String, type: String): ffa

    fun sendInvitationToUsers(memberToken: String, invitedToken: String,
                              additionalTokens: Collection<String>): ffa

    fun sendInvitationWithUsers(memberToken: String, invitedToken: String, key: String,
                                additionalTokens: Collection<String>): ffa

    fun banUser(groupId: String, userId: String): zfa<Result2<Unit>>

    /**
     * The private constructor limits subclasses to the nested objects, so Cancelled and Denied are
     * the only error kinds.
     */
    abstract class ResultError private constructor() : Throwable() {

        object ResultErrorCancelled : ResultError()

        object ResultErrorDenied : ResultError()
    }
}
