/*
 * A single-method callback that receives a ChatJobs value to handle.
 */
package unnamed

interface ResultHandler {
    fun handle(chatJobs: ChatJobs)
}
