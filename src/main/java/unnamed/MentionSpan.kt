/*
 * Makes a mention clickable and underlined: a click first goes to EveryoneMentions, and only if
 * that does not handle it is the mention's group opened.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cyvovel.model.entity.Mention
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.util.helpers.text.EveryoneMentions
import com.cyvovel.util.helpers.text.TextSupplyData

class MentionSpan internal constructor(
        internal val mention: Mention,
        internal val textSupplyData: TextSupplyData
) : ClickableSpan() {

    override fun onClick(view: View) {
        if (!EveryoneMentions.onEveryoneMentionClicked(view, mention, textSupplyData)) {
            // The view must sit in a BaseActivity, or this cast throws.
            val context = view.context as BaseActivity
            val groupId = textSupplyData.getGroupId() ?: "contacts"
            GroupActions.openGroup(context, groupId, ProfileOpenListener(this, view))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // A color of 0 leaves the paint's current color.
        if (textSupplyData.getColor() != 0)
            ds.color = textSupplyData.getColor()
        ds.isUnderlineText = true
    }
}
