/*
 * Forwards header button clicks to a FieldClickListener, keyed by the clicked view's id. Only the
 * value button also sends a payload.
 */
package com.cyvovel.component.profile

import android.view.View

import com.cyvovel.ui.adapter.holder.HeaderButtonViewHolder

class HeaderButtonClickListener(
        private val holder: HeaderButtonViewHolder,
        private val view: ProfileActionsView,
        private val listener: FieldClickListener
) : View.OnClickListener {

   override fun onClick(view: View) {
      // For the value button the payload is the holder's current text, read at click time as a
      // String. Every other id arrives with a null value through the interface default.
      if (view.id == ProfileActions.ActionIds.valueButtonId()) {
         listener.onFieldClicked(view.id, holder.tvText.text.toString())
      } else {
         listener.onFieldClicked(view.id)
      }
   }
}
