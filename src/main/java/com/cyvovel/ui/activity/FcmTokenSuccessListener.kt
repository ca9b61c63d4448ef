/*
 * For a new Firebase instance-ID token, starts registration on the IO scheduler, ignores success,
 * logs failures, and logs receipt without the token value.
 */
package com.cyvovel.ui.activity

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import com.cyvovel.application.fcm.FcmRegistrar
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal object FcmTokenSuccessListener : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(instanceIdResult: InstanceIdResult) {
        val newToken = instanceIdResult.token
        FcmRegistrar.registerTokenAsync(newToken).subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it, "Token registration failed") })
        Timber.d("newToken received")
    }
}
