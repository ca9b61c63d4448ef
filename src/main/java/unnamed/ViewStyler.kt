package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.view.View

/**
 * Theme look-ups and button colouring, shared by screens that tint their controls with a group,
 * page or team colour. The colour work itself lives in [ButtonColorizer]; the names here are the
 * ones the screens call.
 */
class ViewStyler {

    companion object {

        /** Rounded background in [color] with the theme's ripple on top. */
        @JvmStatic
        fun setRippleBackground(view: View, color: Int) = ButtonColorizer.setRippleBackground(view, color)

        @JvmStatic
        fun applyTo(view: View, color: Int) = setRippleBackground(view, color)

        @JvmStatic
        fun applyColor(view: View, color: Int) = setRippleBackground(view, color)

        @JvmStatic
        fun colorize(view: View, color: Int) = setRippleBackground(view, color)

        @JvmStatic
        fun applyStyle(view: View, color: Int) = setRippleBackground(view, color)

        /** Tints the button's own background, keeping its shape. */
        @JvmStatic
        fun tintButton(view: View, color: Int) {
            view.backgroundTintList = ColorStateList.valueOf(color)
        }

        /** The colour a theme attribute (e.g. android.R.attr.textColor) resolves to. */
        @ColorInt
        @JvmStatic
        fun resolveAttrColor(context: Context, @AttrRes attr: Int): Int = ButtonColorizer.resolveAttrColor(context, attr)

        @JvmStatic
        fun resolveColor(context: Context, @AttrRes attr: Int) = resolveAttrColor(context, attr)

        @JvmStatic
        fun resolveColorAttr(context: Context, @AttrRes attr: Int) = resolveAttrColor(context, attr)

        @JvmStatic
        fun getColorFromAttr(context: Context, @AttrRes attr: Int) = resolveAttrColor(context, attr)

        @JvmStatic
        fun getAttrColor(context: Context, @AttrRes attr: Int) = resolveAttrColor(context, attr)

        @JvmStatic
        fun getThemeColor(context: Context, @AttrRes attr: Int) = resolveAttrColor(context, attr)

        @JvmStatic
        fun getColor(context: Context, @AttrRes attr: Int) = resolveAttrColor(context, attr)

        @JvmStatic
        fun styleTextColor(context: Context, @AttrRes attr: Int) = resolveAttrColor(context, attr)

        @JvmStatic
        fun resolveDrawable(context: Context, @AttrRes attr: Int): Drawable? = ButtonColorizer.getThemeDrawable(context, attr)

        /** Background colour for search matches: [color] made translucent. */
        @JvmStatic
        fun highlightColorFor(color: Int) = ButtonColorizer.toTranslucent(color)

        @JvmStatic
        fun getHighlightColor(color: Int) = highlightColorFor(color)

        /** "#RRGGBB" of [color], alpha dropped; Color.parseColor reads it back. */
        @JvmStatic
        fun colorToHex(color: Int): String = ButtonColorizer.toHexString(color)

        @JvmStatic
        fun format(color: Int) = colorToHex(color)

        /** The name the server takes for a colour: its lower-case hex form. */
        @JvmStatic
        fun getColorName(color: Int) = colorToHex(color).toLowerCase()
    }
}
