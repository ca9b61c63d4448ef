/*
 * Gives the resulting file string to the dialog's callback first, then dismisses the dialog.
 */
package com.cyvovel.ui.dialog

import io.reactivex.functions.Consumer

internal class DialogResultConsumer(private val dialog: CropImageDialog) : Consumer<String> {

    override fun accept(file: String) {
        dialog.callback.invoke(file)
        dialog.dismiss()
    }
}
