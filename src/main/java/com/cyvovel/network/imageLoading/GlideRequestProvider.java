/*
 * Maps an Activity, support Fragment, View or Context to a Glide request manager cast to
 * ImageRequestManager; each cast succeeds only when Glide returns that type.
 */
package com.cyvovel.network.imageLoading;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public final class GlideRequestProvider {

    /**
     * Unlike its overloads, this returns the process-wide Glide instance from Glide.get, not a
     * request manager.
     */
    public static com.bumptech.glide.Glide getRequests(Context imageview) {
        return com.bumptech.glide.Glide.get(imageview);
    }

    public static ImageRequestManager getTypedRequests(Context imageview) {
        return (ImageRequestManager) (com.bumptech.glide.Glide.with(imageview));
    }

    public static ImageRequestManager getRequests(Activity imageview) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(imageview);
    }

    public static ImageRequestManager getRequests(Fragment imageview) {
        return (ImageRequestManager)com.bumptech.glide.Glide.with(imageview);
    }

    public static ImageRequestManager getRequests(final View imageview) {
        return (ImageRequestManager)com.bumptech.glide.Glide.with(imageview);
    }
}
