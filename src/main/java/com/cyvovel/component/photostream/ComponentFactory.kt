package com.cyvovel.component.photostream

import android.view.View
import android.os.Parcelable
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView
import kotlin.jvm.internal.Lambda
import unnamed.ActivityHolder
import unnamed.ClippingImageHolder
import unnamed.DaggerPhotoStreamComponent
import unnamed.PhotostreamArgs
import unnamed.PhotostreamComponent
import unnamed.RouterHolder

internal class ComponentFactory(private val activity: PhotoStreamActivity) : Lambda<PhotostreamComponent>(0), Function0<PhotostreamComponent> {
    public override fun invoke(): PhotostreamComponent {
        val builder = DaggerPhotoStreamComponent.builder()
        val application = this.activity.application
        // A null application falls through to the TypeCastException below; an application that is
        // not App fails the cast.
        if (application != null) {
            builder.setAppComponent((application as App).component)
            // The intent must carry a PhotoStreamBundle under "photoStreamBundle"; a missing extra
            // fails the cast.
            builder.setPhotostreamArgs(PhotostreamArgs(this.activity.intent.getParcelableExtra<Parcelable>("photoStreamBundle") as PhotoStreamBundle))
            builder.setRouterHolder(RouterHolder(this.activity))
            builder.setActivityHolder(ActivityHolder(this.activity))
            // The cast requires animateImage to be a ClippingImageView.
            val animateImage = this.activity.findViewById<View>(ViewIds.animateImage) as ClippingImageView
            builder.setClippingImageHolder(ClippingImageHolder(animateImage))
            return builder.build()
        }
        throw TypeCastException("null cannot be cast to non-null type com.cyvovel.application.App")
    }
}
