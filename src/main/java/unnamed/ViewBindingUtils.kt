/*
 * Data-binding adapters that let layouts set an image resource, a layout width, and a nullable
 * text colour and image tint.
 */
package unnamed

import android.content.res.ColorStateList
import android.databinding.BindingAdapter
import android.support.annotation.DrawableRes
import android.view.View
import android.widget.ImageView
import android.widget.TextView

object ViewBindingUtils {

    @BindingAdapter("imageResourceById")
    @JvmStatic
    fun setImageResourceById(imageView: ImageView, @DrawableRes imageDrawableId: Int) {
        imageView.setImageResource(imageDrawableId)
    }

    @BindingAdapter("layoutWidth")
    @JvmStatic
    fun setLayoutWidth(view: View, layoutWidth: Int) {
        // The width is given in pixels, and nothing changes if the view has no layout params yet.
        view.layoutParams?.let {
            it.width = layoutWidth
        }
    }

    @JvmStatic
    @BindingAdapter("android:textColor")
    fun setTextColorOrNull(view: TextView, integer: Int?) {
        // A null colour leaves the current text colour as it was instead of resetting it.
        if (integer != null) {
            view.setTextColor(integer)
        }
    }

    @JvmStatic
    @BindingAdapter("android:imageTint")
    fun setImageTint(view: ImageView, integer: Int?) {
        // A non-null colour becomes a single-colour tint list that applies in every state.
        if (integer != null) {
            view.setImageTintList(ColorStateList.valueOf(integer))
        }
    }
}
