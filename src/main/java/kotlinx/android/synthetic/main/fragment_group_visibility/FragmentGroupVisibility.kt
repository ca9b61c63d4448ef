/*
 * Reads the two visibility choices, private and open, from the fragment's view: a container, a
 * radio button and a label for each. All of them throw when the view or an id is missing.
 */
@file:JvmName("FragmentGroupVisibilityKt")
package kotlinx.android.synthetic.main.fragment_group_visibility

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.cyvovel.pro.R

// Views of the group visibility form (layout activity_how_members_join_settings), looked up in the fragment's view.

val Fragment.privateContainer: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.privateContainer)!!
val Fragment.openContainer: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.openContainer)!!
/**
 * The two radio buttons are fetched separately, and this code does not keep one checked over the
 * other.
 */
val Fragment.rbPrivate: RadioButton get() = view!!.findViewById<RadioButton>(R.id.rbPrivate)!!
val Fragment.rbOpen: RadioButton get() = view!!.findViewById<RadioButton>(R.id.rbOpen)!!
val Fragment.tvPrivate: TextView get() = view!!.findViewById<TextView>(R.id.tvPrivate)!!
val Fragment.tvOpen: TextView get() = view!!.findViewById<TextView>(R.id.tvOpen)!!
