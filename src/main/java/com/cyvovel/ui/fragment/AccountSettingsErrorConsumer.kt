/*
 * On any error, asks the owning fragment to load its settings again.
 */
package com.cyvovel.ui.fragment

import unnamed.ValueConsumer

class AccountSettingsErrorConsumer(private val owner: AccountSettingsFragment) : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        owner.loadSettings()
    }
}
