/*
 * Typed lookups of the smart search screen's progress view, result list and empty-result text, by
 * fragment or by view. Each read searches again; view!! throws if the fragment has no view, and
 * the trailing !! throws if the id is absent.
 */
@file:JvmName("FragmentSmartSearchKt")
package kotlinx.android.synthetic.main.fragment_smart_search

import android.support.v4.app.Fragment
import android.view.View
import com.cyvovel.pro.R

// Views of layout fragment_smart_search, looked up in the fragment's view (as Kotlin Android Extensions did).

val Fragment.progressView: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.progressView)!!
val Fragment.rvSearchResult: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSearchResult)!!
val Fragment.tvNothingWasFound: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tvNothingWasFound)!!

/**
 * The View forms also work on an inflated layout that no fragment holds.
 */
val View.progressView: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.progressView)!!
val View.rvSearchResult: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSearchResult)!!
val View.tvNothingWasFound: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvNothingWasFound)!!
