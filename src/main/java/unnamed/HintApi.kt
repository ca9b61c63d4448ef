package unnamed

import com.cyvovel.model.base.HintBody

interface HintApi {

    /**
     * Sends the hint body to the account check-hint endpoint.
     */
    @Opa("/api/v2/account/check-hint")
    fun checkHint(
            @Dpa body: HintBody
    ): ffa
}
