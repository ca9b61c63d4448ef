package com.cyvovel.component.wrappers.view

/**
 * Zero wrappers gives zero pages, and one wrapper gives exactly one page.
 */
internal class FragmentCountInitializer(private val pager: WrapperPagerAdapter) : () -> Int {
  // More than one wrapper pages endlessly
  override fun invoke(): Int = if (pager.wrappers.size <= 1) pager.wrappers.size else Int.MAX_VALUE
}
