package unnamed

internal class RequestCancelHandler(val holder: ActivityResultHub.ResultRequest) : Disposable2 {
    override fun cancel() {
        // Cancelling removes this request from the hub's map by its request code.
        ActivityResultHub.getResultRequests(holder.hub).remove(ActivityResultHub.ResultRequest.getRequestCode(holder))
    }
}
