/*
 * Holds the inputs a post-creation presenter is built from: a post key, the launching intent, the
 * hosting activity and its view.
 */
package com.cyvovel.component.postCreation

import android.content.Intent
import com.cyvovel.ui.base.BaseActivity

class PostCreationParams(
        val key: String,
        val intent: Intent,
        val activity : BaseActivity,
        val view: PostCreationView
)
