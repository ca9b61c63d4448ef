/*
 * Declares no members of its own and only extends BaseContract.
 */
package unnamed

interface CallbackMarker : BaseContract
