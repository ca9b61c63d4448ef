/*
 * A singleton click listener; clicks on any view it is attached to do nothing.
 */
package com.cyvovel.component.profile

import android.view.View

internal object NoOpClickListenerB : View.OnClickListener {

    override fun onClick(v: View?) {
    }
}
