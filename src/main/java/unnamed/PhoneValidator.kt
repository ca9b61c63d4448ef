package unnamed

import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

/**
 * Checks a phone number as the login does (country code present and known, number length for the
 * code) and tells the user what is wrong; true when it may be sent.
 */
object PhoneValidator {
    @JvmStatic
    fun validate(activity: BaseActivity, countryCode: String?, phone: String?): Boolean {
        val error = when {
            countryCode.isNullOrEmpty() -> R.string.registration_error_country_code_required
            !PhoneVerificationHelper.isValidCountryCode(countryCode) -> R.string.registration_error_wrong_country_code
            !PhoneVerificationHelper.isValidPhone(countryCode, phone) ->
                if (countryCode == "+1") R.string.registration_error_enter_valid_phone_including_area
                else R.string.registration_error_enter_valid_phone
            else -> return true
        }
        activity.showInfoResource(error)
        return false
    }
}
