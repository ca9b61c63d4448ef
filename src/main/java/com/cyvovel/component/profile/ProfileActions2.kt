/*
 * Contract for a profile controller with start and destroy calls, id-based actions that carry an
 * optional value, and handling of activity results.
 */
package com.cyvovel.component.profile

import android.content.Intent

interface ProfileActions2 {
    fun start()
    fun handleAction(id: Int, value: Any? = null)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun destroy()
}
