/*
 * Finds the birthday form views in the fragment's view. All but one of the getters throw when the
 * view or the id is missing.
 */
@file:JvmName("FragmentAccountSettingsBirthdayKt")
package kotlinx.android.synthetic.main.fragment_account_settings_birthday

import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatCheckBox
import android.widget.Button
import android.widget.LinearLayout
import com.cyvovel.pro.R
import com.cyvovel.ui.component.DayMonthPickerView

// Views of layout fragment_account_settings_birthday, looked up in the fragment's view (as Kotlin Android Extensions did).

val Fragment.etBirthMonth: DayMonthPickerView get() = view!!.findViewById<DayMonthPickerView>(R.id.etBirthMonth)!!
val Fragment.etBirthDay: DayMonthPickerView get() = view!!.findViewById<DayMonthPickerView>(R.id.etBirthDay)!!
val Fragment.chbAllowSeeMyBirthday: AppCompatCheckBox get() = view!!.findViewById<AppCompatCheckBox>(R.id.chbAllowSeeMyBirthday)!!
val Fragment.allowSeeMyBirthday: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.allowSeeMyBirthday)!!
val Fragment.btnChangeBirthday: Button get() = view!!.findViewById<Button>(R.id.btnChangeBirthday)!!
/**
 * The lone nullable getter: it yields null when the fragment has no view or the layout lacks this
 * id, so callers must handle null instead of catching an exception.
 */
val Fragment.contactsVisibilityWrapper: LinearLayout? get() = view?.findViewById<LinearLayout>(R.id.contactsVisibilityWrapper)
