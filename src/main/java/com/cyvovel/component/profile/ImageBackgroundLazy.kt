/*
 * Function object that looks up the background ImageView inside the activity's profileView and
 * wraps it in an ImageBackgroundHolder. Each invocation builds a new holder, so callers must cache
 * it to keep one instance.
 */
package com.cyvovel.component.profile

import android.widget.ImageView

import com.cyvovel.ViewIds

import unnamed.ImageBackgroundHolder

class ImageBackgroundLazy(private val activity: ProfileActivity) : () -> ImageBackgroundHolder {

   override fun invoke(): ImageBackgroundHolder {
      return ImageBackgroundHolder(activity.profileView.findViewById<ImageView>(ViewIds.imageBackground))
   }
}
