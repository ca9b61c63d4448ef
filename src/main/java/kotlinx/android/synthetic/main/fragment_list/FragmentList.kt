/*
 * Gives a Fragment or a View root typed access to the generic fragment_list views: a RecyclerView,
 * its swipe refresh wrapper, an empty text and a progress layout. Every getter ends in !!, so a
 * missing id throws at the access.
 */
@file:JvmName("FragmentListKt")
package kotlinx.android.synthetic.main.fragment_list

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.pro.R

// Views of layout fragment_list, looked up in the fragment's view (as Kotlin Android Extensions did).

val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.swipeRefresh: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
val Fragment.tvEmpty: TextView get() = view!!.findViewById<TextView>(R.id.tvEmpty)!!
val Fragment.progressView: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.progressView)!!

/**
 * The View set serves code that holds the inflated root, such as onCreateView before the
 * fragment's view is set.
 */
val View.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val View.swipeRefresh: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
val View.tvEmpty: TextView get() = findViewById<TextView>(R.id.tvEmpty)!!
val View.progressView: LinearLayout get() = findViewById<LinearLayout>(R.id.progressView)!!
