package com.cyvovel.ui.dialog

internal class ImagePathReader(private val dialog: CropImageDialog) : () -> String {
    override fun invoke(): String {
        return dialog.arguments?.getString("imageUri", "")?.replace("file://", "")
                ?: ""
    }
}
