/*
 * On cancel, removes this request's entry, keyed by its request code, from its hub's pending
 * requests.
 */
package unnamed

internal class RequestCancelHandler(val holder: ActivityResultHub.ResultRequest) : io.reactivex.functions.Cancellable {
    override fun cancel() {
        ActivityResultHub.getResultRequests(holder.hub).remove(ActivityResultHub.ResultRequest.getRequestCode(holder))
    }
}
