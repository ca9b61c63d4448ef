/*
 * Builds the photo stream component from the hosting activity. It takes the app component from the
 * application, and the PhotoStreamBundle from the launching intent wrapped in PhotostreamArgs. It
 * passes the activity itself in two wrappers, and the animateImage view in a ClippingImageHolder.
 * The activity must already have its layout set before invoke runs, since the view lookup happens
 * here.
 */
package com.cyvovel.component.photostream

import android.view.View
import android.os.Parcelable
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView
import kotlin.jvm.internal.Lambda
import unnamed.NavigatorModule
import unnamed.ClippingImageHolder
import unnamed.DaggerPhotostreamComponent
import unnamed.PhotostreamArgs
import unnamed.PhotostreamComponent
import unnamed.RouterHolder

internal class ComponentFactory(private val activity: PhotoStreamActivity) : Lambda<PhotostreamComponent>(0), Function0<PhotostreamComponent> {
    public override fun invoke(): PhotostreamComponent {
        val builder = DaggerPhotostreamComponent.builder()
        val application = this.activity.application
        if (application != null) {
            builder.setAppComponent((application as App).component)
            // The intent must carry a PhotoStreamBundle under the "photoStreamBundle" key; a
            // missing or different extra makes this cast fail.
            builder.setGroupModule(PhotostreamArgs(this.activity.intent.getParcelableExtra<Parcelable>("photoStreamBundle") as PhotoStreamBundle))
            builder.setPhotoRepository(RouterHolder(this.activity))
            builder.setPhotoPresenterModule(NavigatorModule(this.activity))
            // The current layout must hold a ClippingImageView with this id, otherwise the cast
            // throws.
            val animateImage = this.activity.findViewById<View>(ViewIds.animateImage) as ClippingImageView
            builder.setMediaModule(ClippingImageHolder(animateImage))
            return builder.build()
        }
        // Reached only when the activity has no application, reported the same way a failed cast
        // to App would be.
        throw TypeCastException("null cannot be cast to non-null type com.cyvovel.application.App")
    }
}
