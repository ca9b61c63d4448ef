/*
 * Callable wrapper that lets CodeTextView run the country-code lookup on an io thread.
 */
package com.cyvovel.ui.component.codeTextView

import com.cyvovel.model.entity.CountryCodes
import unnamed.PhoneVerificationHelper
import java.util.concurrent.Callable

internal object CountryCodesLoader : Callable<List<CountryCodes.CountryCode>> {
    override fun call() = PhoneVerificationHelper.getCountryCodes()
}
