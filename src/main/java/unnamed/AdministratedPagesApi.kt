package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.pages.NetworkPages

interface AdministratedPagesApi {
    /**
     * The caller supplies the whole request path.
     */
    @Hpa
    fun getAdministratedPages(
            @Xpa path: String
    ): Single<NetworkPages>
}
