/*
 * Exposes the fragment_events views for a Fragment only, reading through its view and asserting
 * every lookup with !!. Any access before onCreateView returns or after onDestroyView therefore
 * throws.
 */
@file:JvmName("FragmentEventsKt")
package kotlinx.android.synthetic.main.fragment_events

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.pro.R

// Views of layout fragment_events, looked up in the fragment's view (as Kotlin Android Extensions did).

val Fragment.swipeRefresh: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
val Fragment.rvContent: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvContent)!!
/**
 * The create-event prompt layout and its button are looked up independently of the list and the
 * empty text.
 */
val Fragment.layoutEventCreateFtue: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.layoutEventCreateFtue)!!
val Fragment.btnCreateEvent: Button get() = view!!.findViewById<Button>(R.id.btnCreateEvent)!!
val Fragment.tvListEmpty: TextView get() = view!!.findViewById<TextView>(R.id.tvListEmpty)!!
val Fragment.progressView: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.progressView)!!
