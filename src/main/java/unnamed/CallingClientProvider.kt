package unnamed

import retrofit2.Retrofit

class CallingClientProvider {
	/**
	 * Creates the Retrofit service for CallingClient and wraps it in a repository.
	 */
	fun createCallingClient(retrofit: Retrofit): CallingRepository {
		return CallingRepository(retrofit.create(CallingClient::class.java))
	}
}
