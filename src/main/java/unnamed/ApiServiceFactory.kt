/*
 * Builds the event participation API by wrapping the given Retrofit instance.
 */
package unnamed

import retrofit2.Retrofit

class ApiServiceFactory {

  fun createService(retrofit: Retrofit) : EventParticipationApi3 {
    return EventParticipationService(retrofit)
  }

}
