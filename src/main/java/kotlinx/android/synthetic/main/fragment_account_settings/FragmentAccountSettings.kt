/*
 * Maps the fragment_account_settings views for a Fragment and for a View root. The Fragment
 * getters read the fragment's view, so they work only between onCreateView and onDestroyView;
 * outside that window view!! throws. Both sets end in !!, so an id absent from the inflated tree
 * throws NullPointerException at the access instead of returning null.
 */
@file:JvmName("FragmentAccountSettingsKt")
package kotlinx.android.synthetic.main.fragment_account_settings

import android.support.v4.app.Fragment
import android.view.View
import com.cyvovel.pro.R

// Views of layout fragment_account_settings, looked up in the fragment's view (as Kotlin Android Extensions did).

val Fragment.birthday: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.birthday)!!
val Fragment.changePassword: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.changePassword)!!
val Fragment.deleteMyAccount: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.deleteMyAccount)!!
val Fragment.email: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.email)!!
val Fragment.logout: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.logout)!!
/**
 * Short names such as name and email come straight from the ids. Importing this package together
 * with another that defines the same extension makes the call ambiguous.
 */
val Fragment.name: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.name)!!
val Fragment.phoneNumberWrapper: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.phoneNumberWrapper)!!
/**
 * progressView is a LinearLayout here, which matches this layout only.
 */
val Fragment.progressView: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.progressView)!!
val Fragment.ssoContainer: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.ssoContainer)!!
/**
 * The tv getters return TextViews with their own ids, separate from the LinearLayout rows above,
 * so text goes on these and not on the rows.
 */
val Fragment.tvBirthday: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tvBirthday)!!
val Fragment.tvEmail: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tvEmail)!!
val Fragment.tvName: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tvName)!!
val Fragment.tvPhoneNumber: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tvPhoneNumber)!!
val Fragment.tvSSOProvider: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tvSSOProvider)!!

/**
 * The View getters do the same search from any receiver, such as the root passed to onViewCreated,
 * and need no attached fragment view; they still throw when the id is absent.
 */
val View.birthday: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.birthday)!!
val View.changePassword: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.changePassword)!!
val View.deleteMyAccount: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.deleteMyAccount)!!
val View.email: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.email)!!
val View.logout: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.logout)!!
val View.name: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.name)!!
val View.phoneNumberWrapper: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.phoneNumberWrapper)!!
/**
 * This shares its id with the Fragment progressView. On a receiver that is not this layout's root,
 * the search may find another progressView or none.
 */
val View.progressView: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.progressView)!!
val View.ssoContainer: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ssoContainer)!!
val View.tvBirthday: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvBirthday)!!
val View.tvEmail: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvEmail)!!
val View.tvName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvName)!!
val View.tvPhoneNumber: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPhoneNumber)!!
val View.tvSSOProvider: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvSSOProvider)!!
