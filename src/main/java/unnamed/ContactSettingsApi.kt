package unnamed

import com.cyvovel.model.entity.contactRequest.AllowToBeInvited

interface ContactSettingsApi {

    /**
     * Sends an AllowToBeInvited value to the contacts settings endpoint and returns ffa.
     */
    @Ppa("/api/v2/mycontacts/settings")
    fun allowToBeInvited(@Dpa setting: AllowToBeInvited): ffa
}
