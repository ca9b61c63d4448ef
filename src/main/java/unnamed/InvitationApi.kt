package unnamed

import io.reactivex.Completable
import io.reactivex.Single

interface InvitationApi {

    fun sendInvitation(token: String, type: String): Completable

    fun sendInvitationToUsers(memberToken: String, invitedToken: String,
                              additionalTokens: Collection<String>): Completable

    fun sendInvitationWithUsers(memberToken: String, invitedToken: String, key: String,
                                additionalTokens: Collection<String>): Completable

    fun banUser(groupId: String, userId: String): Single<Result2<Unit>>

    /**
     * The private constructor limits subclasses to the nested objects, so Cancelled and Denied are
     * the only error kinds.
     */
    abstract class ResultError private constructor() : Throwable() {

        object ResultErrorCancelled : ResultError()

        object ResultErrorDenied : ResultError()
    }
}
