package unnamed

import retrofit2.Retrofit

class CallingClientProvider {
	/**
	 * Creates the Retrofit service for calls and wraps it in the call service adapter.
	 */
	fun createCallingClient(retrofit: Retrofit): CallServiceAdapter {
		return CallServiceAdapter(retrofit.create(CallsApi::class.java))
	}
}
