/*
 * Builds an EventListService from the given Retrofit instance on each invocation.
 */
package unnamed

import retrofit2.Retrofit

internal class ApiServiceLambda(
    private val retrofit: Retrofit) : (() -> EventListService) {
    override fun invoke(): EventListService = retrofit.create(EventListService::class.java)
}
