/*
 * ViewHolder for the product header row built from store products; @JvmStatic exposes spanSize as
 * a static method to Java callers.
 */
package com.cyvovel.ui.component.options

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvovel.store.entity.BaseProduct
import unnamed.EmojiParser

class ProductHeaderViewHolder(view: View, emojiParser: EmojiParser) : RecyclerView.ViewHolder(view) {

  companion object {
    @JvmStatic
    fun spanSize(): Int = 0
  }

  fun bindProducts(products: List<BaseProduct>) {}
}
