/*
 * Receives an action id with its parameter bundle; PostCreationActionHandler implements it by
 * starting screens.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle

interface PostCreationActionListener {
    
    fun onAction(actionId: Int, extraParams: Bundle)
    
}
