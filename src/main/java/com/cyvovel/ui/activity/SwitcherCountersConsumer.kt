package com.cyvovel.ui.activity

import android.util.Pair
import io.reactivex.functions.Consumer

/** Hands the (section ordinal, count) pairs to the switcher's counter refresh. */
internal class SwitcherCountersConsumer(private val refresh: (List<Pair<Int, Int>>) -> Any?) : Consumer<List<Pair<Int, Int>>> {

    override fun accept(counters: List<Pair<Int, Int>>) {
        refresh(counters)
    }
}
