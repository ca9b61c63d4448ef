package com.cyvovel.application.fcm

import com.cyvovel.application.App
import kotlin.jvm.JvmStatic
import unnamed.AppPreferences
import unnamed.SessionStore
import unnamed.Logger
import unnamed.PushNotifications
import io.reactivex.Completable

/**
 * Responsible for registering FCM tokens on the back-end.
 */
class FcmRegistrar {
    companion object {

        /**
         * Lazy, so the session store is looked up on first use inside the background task.
         */
        val authData: SessionStore by lazy { App.component.provideSessionStore() }

        /**
         * Register token in the invisible way
         */
        @JvmStatic
        fun registerTokenAsync(token: String): Completable {
            return Completable.fromAction {
                Logger.info("FCM Registration Token received")
                val storedGcmRegistrationId = AppPreferences.getFcmRegistrationId()
                // An empty stored id means a first registration. A different stored id is
                // replaced. An equal id needs no call.
                if (storedGcmRegistrationId?.isEmpty() == true) {
                    storeIfRegistered(token)
                } else if (storedGcmRegistrationId != token) {
                    replaceIfRegistered(storedGcmRegistrationId, token)
                }
            }
        }

        /**
         * Registers the token with the back-end, and stores it, if successful, in [AppPreferences]
         * @param token FCM token
         */
        private fun storeIfRegistered(token: String) {
            if (tryRegister(token)) {
                // The id is stored only after the back-end accepts it. A failed registration
                // leaves the old value in place.
                AppPreferences.setFcmRegistrationId(token)
            }
        }

        private fun replaceIfRegistered(oldToken: String, newToken: String) {
            if (tryReplace(oldToken, newToken)) {
                AppPreferences.setFcmRegistrationId(newToken)
            }
        }

        /**
         * This method tries to register FCM token with the back-end.
         * If it was not possible to register the token we will retry a few times with exponential back-off.
         * User must be logged-in.
         *
         * @return True if registration was successful
         */
        private fun tryRegister(token: String): Boolean {
            // Five attempts with doubling sleeps of 1000, 2000, 4000, 8000 and 16000 ms, so at
            // most about 31 s. It also sleeps after the last attempt. forEach is inline, so return
            // exits tryRegister.
            var timeout = 1000
            (0..4)
                    .forEach {
                        try {
                            // Login is checked before every attempt, so logging out during
                            // back-off stops retries.
                            if (!authData.isLoggedIn) return false
                            if (PushNotifications.registerDevice(token).isSuccessful) return true
                            // An exception from the request skips this sleep, so that attempt is
                            // retried at once, though the timeout still doubles.
                            Thread.sleep(timeout.toLong())
                        } catch (e: Exception) {
                            // accept errors
                        }
                        timeout *= 2
                    }
            return false
        }

        /**
         * Same retry schedule and login check as tryRegister.
         */
        private fun tryReplace(oldToken: String, newToken: String): Boolean {
            var timeout = 1000
            (0..4)
                    .forEach {
                        try {
                            if (!authData.isLoggedIn) return false
                            if (PushNotifications.updateDevice(oldToken, newToken).isSuccessful) return true
                            Thread.sleep(timeout.toLong())
                        } catch (e: Exception) {
                            // accept errors
                        }
                        timeout *= 2
                    }
            return false
        }
    }
}
