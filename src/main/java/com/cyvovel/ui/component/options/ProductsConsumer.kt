/*
 * Turns each emitted product list into a header item through the OptionsProvider and appends it to
 * the adapter only when one is returned.
 */
package com.cyvovel.ui.component.options

import com.cyvovel.store.entity.BaseProduct
import unnamed.ValueConsumer

class ProductsConsumer(private val fragment: GroupOptionsFragment) : ValueConsumer<List<BaseProduct>> {

  override fun accept(t: List<BaseProduct>) {
    val item = fragment.optionsModule.createProductHeader(t)

    if (item != null) {
      fragment.optionsAdapter.addItem(item)
    }
  }
}
