/*
 * HomeFragment subclass that only adds a fixed support type, UNSUPPORTED_FOR_PRO.
 */
package com.cyvovel.ui.fragment

class ProUnsupportedFragment : HomeFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val supportType = SupportType.UNSUPPORTED_FOR_PRO

    enum class SupportType {
        UNSUPPORTED_FOR_PRO,

        HOME_FEED
    }
}
