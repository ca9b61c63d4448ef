/*
 * Looks up the fragment_contact_invitations views from a Fragment, which works only while its view
 * exists, or from any View root. Each getter asserts its result with !!, so a missing id throws
 * instead of returning null.
 */
@file:JvmName("FragmentContactInvitationsKt")
package kotlinx.android.synthetic.main.fragment_contact_invitations

import android.support.v4.app.Fragment
import android.view.View
import com.cyvovel.pro.R

// Views of layout fragment_contact_invitations, looked up in the fragment's view (as Kotlin Android Extensions did).

val Fragment.progressView: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.progressView)!!
val Fragment.swipeRefresh: android.support.v4.widget.SwipeRefreshLayout get() = view!!.findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.swipeRefresh)!!
val Fragment.rvContacts: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rvContacts)!!
/**
 * tvListEmpty is a separate view from rvContacts; showing or hiding it against the list's contents
 * is left to the caller.
 */
val Fragment.tvListEmpty: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tvListEmpty)!!

/**
 * View versions of the same getters, for a root inflated from this layout.
 */
val View.progressView: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.progressView)!!
val View.swipeRefresh: android.support.v4.widget.SwipeRefreshLayout get() = findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.swipeRefresh)!!
val View.rvContacts: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.rvContacts)!!
val View.tvListEmpty: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvListEmpty)!!
