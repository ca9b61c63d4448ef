/*
 * Plain holder that bundles the screen, router, request factory and launching Intent into one
 * dependency.
 */
package com.cyvovel.component.profile

import android.content.Intent

class ProfileArguments(
        val view: ProfileScreen,
        val router: Router,
        val loader: ProfileRequestFactory,
        val data: Intent
)
