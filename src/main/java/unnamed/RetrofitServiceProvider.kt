/*
 * Every invoke asks retrofit for a new BirthdayApi implementation.
 */
package unnamed

import retrofit2.Retrofit

class RetrofitServiceProvider(private val retrofit: Retrofit) : ()->BirthdayApi {
    override fun invoke() : BirthdayApi = retrofit.create(BirthdayApi::class.java)
}
