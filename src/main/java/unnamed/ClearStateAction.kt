/*
 * When the callback completes, it posts navigation to EmojiFtueDialog through the dispatcher.
 */
package unnamed

class ClearStateAction(dispatcher: ActivityResultHub) : BaseAction(dispatcher), Callback {

    override fun onComplete() =
            dispatcher.postNavigation(EmojiFtueDialog)
}
