/*
 * Shows account settings in a toolbar screen with one container, which is filled with
 * AccountSettingsFragment on first creation. When that fragment reports a selected field, the
 * matching editor fragment replaces it with fade animations and a back-stack entry, and the title
 * switches to the editor's. Back presses restore the settings title before the default handling
 * pops the stack. Toolbar lookups go through a lazily filled id-to-view cache.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.fragment.AccountEmailFragment
import com.cyvovel.ui.fragment.AccountNameFragment
import com.cyvovel.ui.fragment.AccountSettingsFragment
import com.cyvovel.ui.fragment.BirthdayFragment
import com.cyvovel.ui.fragment.ChangePasswordFragment
import com.cyvovel.ui.fragment.PhoneNumberSettingsFragment
import com.cyvovel.ui.fragment.SettingsFragmentBase
import com.cyvovel.util.TeamColorHelper
import java.util.HashMap
import unnamed.setColor

class AccountSettingsActivity : LegacyBaseActivity(), AccountSettingsFragment.SettingsListener {

    /**
     * The when is exhaustive over SettingsField, so a new field without a branch will not compile.
     */
    override fun onFieldSelected(type: AccountSettingsFragment.SettingsField) {
        val fragment: SettingsFragmentBase = when (type) {
            AccountSettingsFragment.SettingsField.NAME -> AccountNameFragment.newInstance()
            AccountSettingsFragment.SettingsField.PHONE -> PhoneNumberSettingsFragment.newInstance()
            AccountSettingsFragment.SettingsField.EMAIL -> AccountEmailFragment.newInstance()
            AccountSettingsFragment.SettingsField.BIRTHDAY -> BirthdayFragment.create()
            AccountSettingsFragment.SettingsField.PASSWORD -> ChangePasswordFragment.create()
        }

        setTitle(fragment.getTitleResId())
        supportFragmentManager.let { supportFragmentManager ->
            supportFragmentManager.beginTransaction().let { fragmentTransaction ->
                fragmentTransaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                fragmentTransaction.replace(R.id.container, fragment)
                // This entry lets back return to the settings list, and onBackPressed relies on it
                // to reset the title.
                fragmentTransaction.addToBackStack(AccountSettingsFragment.TAG)
                fragmentTransaction.commit()
            }
        }
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // Checked before super.onBackPressed, while the editor's entry is still on the stack.
        if (fm.backStackEntryCount > 0) {
            setTitle(R.string.account_label_settings)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adaptive_container_toolbar)
        ButterKnife.bind(this)

        with(findViewCached(ViewIds.toolbar) as android.support.v7.widget.Toolbar?) {
            setSupportActionBar(this)
        }


        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowHomeEnabled(true)
        }
        with(findViewCached(ViewIds.toolbar) as android.support.v7.widget.Toolbar) {
            setColor(TeamColorHelper.getTeamColor())
        }
        // Skipped after recreation, when the fragment manager has already restored the shown
        // fragment and back stack.
        if (savedInstanceState == null) {
            supportFragmentManager.let { supportFragmentManager ->
                supportFragmentManager.beginTransaction().let { fragmentTransaction ->
                    fragmentTransaction.replace(
                        R.id.container,
                        AccountSettingsFragment.newInstance(intent.extras)
                    )
                    fragmentTransaction.commit()
                }
            }
        }

        setTitle(R.string.account_label_settings)
    }

    /**
     * Created on first use by findViewCached; keys are view ids.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks a view up by id once and keeps it for later calls
    fun findViewCached(i: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }

        var v: View? = viewCache!![i]
        // A null lookup is cached as null and so counts as a miss again, repeating findViewById on
        // each call.
        if (null == v) {
            v = findViewById(i)
            viewCache!![i] = v
        }

        return v
    }
}
