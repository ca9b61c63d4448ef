/*
 * Gives typed access to the views of the about page layout, once through a fragment and once
 * through any view. Every property runs a fresh findViewById on each read, with nothing cached, so
 * repeated reads repeat the search. The Fragment versions search the fragment's view, so they can
 * only be read while the fragment has a view; otherwise view!! throws. In both sets, the trailing
 * !! throws when the id is not found under the searched view.
 */
@file:JvmName("FragmentPageAboutKt")
package kotlinx.android.synthetic.main.fragment_page_about

import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.pro.R

// Views of layout fragment_page_about, looked up by id (as Kotlin Android Extensions did).

val Fragment.root: NestedScrollView get() = view!!.findViewById<NestedScrollView>(R.id.root)!!
/**
 * JvmName puts these in the Java class FragmentPageAboutKt, where this one becomes
 * getTvName(Fragment); the View version below becomes getTvName(View), so the two overloads differ
 * only by parameter type and can share a name.
 */
val Fragment.tvName: TextView get() = view!!.findViewById<TextView>(R.id.tvName)!!
val Fragment.tvCategory: TextView get() = view!!.findViewById<TextView>(R.id.tvCategory)!!
val Fragment.followersNumberTextView: TextView get() = view!!.findViewById<TextView>(R.id.followersNumberTextView)!!
val Fragment.cvDescription: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.cvDescription)!!
val Fragment.tvDescription: TextView get() = view!!.findViewById<TextView>(R.id.tvDescription)!!
val Fragment.cvLocation: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.cvLocation)!!
val Fragment.vLocation: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.vLocation)!!
val Fragment.tvLocation: TextView get() = view!!.findViewById<TextView>(R.id.tvLocation)!!
val Fragment.vPhone: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.vPhone)!!
val Fragment.tvPhone: TextView get() = view!!.findViewById<TextView>(R.id.tvPhone)!!
val Fragment.vSendMessage: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.vSendMessage)!!
val Fragment.tvSendMessage: TextView get() = view!!.findViewById<TextView>(R.id.tvSendMessage)!!
val Fragment.vWeb: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.vWeb)!!
val Fragment.tvWeb: TextView get() = view!!.findViewById<TextView>(R.id.tvWeb)!!

/**
 * Searches the receiver and its descendants, so it works on any inflated copy of the layout,
 * including one not held by a fragment.
 */
val View.root: NestedScrollView get() = findViewById<NestedScrollView>(R.id.root)!!
val View.tvName: TextView get() = findViewById<TextView>(R.id.tvName)!!
val View.tvCategory: TextView get() = findViewById<TextView>(R.id.tvCategory)!!
val View.followersNumberTextView: TextView get() = findViewById<TextView>(R.id.followersNumberTextView)!!
val View.cvDescription: FrameLayout get() = findViewById<FrameLayout>(R.id.cvDescription)!!
val View.tvDescription: TextView get() = findViewById<TextView>(R.id.tvDescription)!!
val View.cvLocation: LinearLayout get() = findViewById<LinearLayout>(R.id.cvLocation)!!
val View.vLocation: LinearLayout get() = findViewById<LinearLayout>(R.id.vLocation)!!
val View.tvLocation: TextView get() = findViewById<TextView>(R.id.tvLocation)!!
val View.vPhone: LinearLayout get() = findViewById<LinearLayout>(R.id.vPhone)!!
val View.tvPhone: TextView get() = findViewById<TextView>(R.id.tvPhone)!!
val View.vSendMessage: LinearLayout get() = findViewById<LinearLayout>(R.id.vSendMessage)!!
val View.tvSendMessage: TextView get() = findViewById<TextView>(R.id.tvSendMessage)!!
val View.vWeb: LinearLayout get() = findViewById<LinearLayout>(R.id.vWeb)!!
val View.tvWeb: TextView get() = findViewById<TextView>(R.id.tvWeb)!!
