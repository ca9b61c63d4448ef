package unnamed

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PUT

import com.cyvovel.model.entity.contactRequest.AllowToBeInvited

interface ContactSettingsApi {

    /**
     * Sends an AllowToBeInvited value to the contacts settings endpoint and returns Completable.
     */
    @PUT("/api/v2/mycontacts/settings")
    fun allowToBeInvited(@Body setting: AllowToBeInvited): Completable
}
