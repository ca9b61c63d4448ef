/*
 * Reports each page selection to data binding, so the two-way currentPage attribute reads back the
 * new page.
 */
package mewe.emoji.ui

import android.databinding.InverseBindingListener
import android.support.v4.view.ViewPager

class DataBindingPageListener internal constructor(private val attributeChange: InverseBindingListener): ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        attributeChange.onChange()
    }
}
