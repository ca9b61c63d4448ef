package com.cyvovel.ui.dialog

import unnamed.ValueConsumer

internal class DialogResultConsumer<T>(private val dialog: CropImageDialog) : ValueConsumer<String> {

    /**
     * Passes the path to the callback first, then dismisses the dialog.
     */
    override fun accept(file: String) {
        dialog.callback.invoke(file)
        dialog.dismiss()
    }
}
