/*
 * Shows the cannot-ban-admin message only for a cancelled-type error, then always invokes the task
 * callback.
 */
package unnamed

import com.cyvovel.pro.R

internal class PageAdminResultHandler(private val handler: RemoveReplyAndBanTask) : (Result2<Unit>) -> Unit {

    override fun invoke(apiResult: Result2<Unit>) {
        apiResult.error
                ?.takeIf { it is PageModerationApi.ResultError.ResultErrorCancelled }
                ?.let {
                    handler.outer.parent.menuContext.owner.activity.showInfoResource(R.string.pages_error_cannot_ban_admin)
                }
        handler.callback.invoke()
    }
}
