package unnamed

import retrofit2.Retrofit

class WrappersModule {

    /**
     * Builds the repository over the given data source and a Retrofit-created WrappersApi.
     */
    fun createWrappersRepository(dataSource: WrapperRepository2, retrofit: Retrofit): WrapperDao {
        return WrapperRepository(dataSource, retrofit.create(WrappersApi::class.java))
    }

}
