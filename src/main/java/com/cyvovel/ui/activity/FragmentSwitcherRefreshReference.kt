/*
 * Wraps a FragmentSwitcherView as a one-argument function reference. Invoking it with a list of
 * Int pairs calls updateCounters on that view. Its name, owner and signature describe a
 * refreshCounters method on FragmentSwitcherView that takes a List and returns void.
 */
package com.cyvovel.ui.activity

import android.util.Pair
import com.cyvovel.ui.component.fragmentSwitcher.FragmentSwitcherView
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FragmentSwitcherRefreshReference(view: FragmentSwitcherView) : FunctionReference(1, view), Function1<List<Pair<Int, Int>>, Any?> {
    fun invoke2(result: List<Pair<Int, Int>>) {
        (receiver as FragmentSwitcherView).updateCounters(result)
    }

    override fun invoke(result: List<Pair<Int, Int>>) {
        invoke2(result)
    }

    override val name: String
        get() = "refreshCounters"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FragmentSwitcherView::class.java)
    }

    override fun getSignature(): String {
        return "refreshCounters(Ljava/util/List;)V"
    }
}
