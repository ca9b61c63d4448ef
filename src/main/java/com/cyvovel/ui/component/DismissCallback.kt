package com.cyvovel.ui.component

/**
 * Default cancel action of the dialog; does nothing.
 * */
object DismissCallback : Function0<Unit> {
    /**
     * Being an object, all dialogs share this single no-op instance.
     */
    override fun invoke() {}
}
