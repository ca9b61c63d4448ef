/*
 * Static entry points that start Glide image loads into views and targets, each fixing one mix of
 * model, placeholders, transformation, size and cache signature. Each loading method first gets a
 * request manager, mostly through getRequestsForTarget, so the load follows the lifecycle of the
 * Activity, Fragment or View passed in. Shared transformations and RequestOptions are built once
 * in static fields at class load and reused by every call. A single ObjectKey built from the
 * UiSettings version is the signature that some loads add to their cache key. Every load except
 * loadBitmapBlocking returns at once and finishes asynchronously.
 */
package com.cyvovel.network.imageLoading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.cyvovel.model.entity.GiphyLink;
import com.cyvovel.network.imageLoading.transformations.BlurTransformation;
import com.cyvovel.network.imageLoading.transformations.RoundedCornersTransformation;
import com.cyvovel.pro.R;

import unnamed.ActionData;
import unnamed.CircleTransformation;
import unnamed.ImageUrlBuilder;
import unnamed.ImageUrlResolver;
import unnamed.Logger;
import unnamed.ApiUrl;
import unnamed.PlaceholderImage;
import unnamed.UiSettings;
import unnamed.UrlModelFactory;

public class ImageLoader {

    /**
     * Read once at class load; a version change while the process runs does not reach the
     * signature below.
     */
    private static int cacheVersion = UiSettings.INSTANCE.getVersion();
    /**
     * Declared before thumbnailRequestNoCache, which reads it; static fields are set in textual
     * order, so moving this below that field would hand it null.
     */
    private static Transformation<Bitmap> defaultCacheStrategy = new RoundedCornersTransformation(UiSettings.getCornerRadius());
    private static Transformation<Bitmap> fadeInOptions;
    private static Transformation<Bitmap> noCacheTransition;
    private static Transformation<Bitmap> centerCropOptions;

    static {
        RoundedCornersTransformation fadeInTransformation = new RoundedCornersTransformation(UiSettings.getCornerRadius());
        fadeInTransformation.setCorners(true, true, false, false);
        fadeInOptions = fadeInTransformation;
        // Team logos (CommunityAdapter) keep their whole shape: fit, not crop.
        noCacheTransition = new FitCenter();
        // corner set is mirrored depending on the UiSettings flag
        RoundedCornersTransformation centerCropTransformation = new RoundedCornersTransformation(UiSettings.getCornerRadius());
        // With isRtl false the flags are true, false, false, true; with isRtl true they become
        // false, true, true, false.
        centerCropTransformation.setCorners(!UiSettings.isRtl(),
                UiSettings.isRtl(), UiSettings.isRtl(), !UiSettings.isRtl());
        centerCropOptions = centerCropTransformation;
    }

    /**
     * MultiTransformation runs its parts in order, so the blur runs before the
     * CircleTransformation step.
     */
    private static MultiTransformation<Bitmap> thumbnailRequest =
            new MultiTransformation<>(new BlurTransformation(), new CircleTransformation(0));
    /**
     * The second step is the very defaultCacheStrategy instance, applied after the blur.
     */
    private static MultiTransformation<Bitmap> thumbnailRequestNoCache =
            new MultiTransformation<>(new BlurTransformation(), defaultCacheStrategy);
    private static Transformation<Bitmap> bitmapPool = new BlurTransformation(50);
    /**
     * Placeholder, error and fallback share one drawable, so loading, failure and a null model
     * look the same; circleCrop is part of these options and comes along with every apply.
     */
    private static RequestOptions avatarPlaceholderOptions = new RequestOptions()
            .placeholder(R.drawable.ic_avatar_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)
            .circleCrop();
    private static RequestOptions squarePlaceholderOptions = new RequestOptions()
            .placeholder(R.drawable.ic_avatar_placeholder_square_rounded)
            .error(R.drawable.ic_avatar_placeholder_square_rounded)
            .fallback(R.drawable.ic_avatar_placeholder_square_rounded);

    /**
     * Resource id 0 fills all three slots; any placeholder set later in a chain replaces it, as
     * loadColorPlaceholder does.
     */
    private static RequestOptions transparentOptions = new RequestOptions()
            .placeholder(0)
            .error(0)
            .fallback(0);

    /**
     * Only loads that call signature(getSignature()) mix this key into their cache key; the rest
     * are cached by model and options alone.
     */
    private static ObjectKey signature = new ObjectKey(cacheVersion);

    private static ObjectKey getSignature() {
        return signature;
    }

    /**
     * The color drawable is set after apply(transparentOptions), so it replaces the zero resource
     * ids and is what shows while loading and on failure.
     */
    public static void loadColorPlaceholder(Object context, String url, ImageView into, int placeholderColor) {
        ColorDrawable placeholder = new ColorDrawable(placeholderColor);
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .dontAnimate()
                .apply(transparentOptions)
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .into(into);
    }

    /**
     * placeholder(int) here takes a drawable resource id, not a color value; loadColorPlaceholder
     * is the variant that takes a color.
     */
    public static void loadWithPlaceholderResource(Object context, String url, ImageView into, int placeholder) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .transform(defaultCacheStrategy)
                .into(into);
    }

    public static void loadTransparent(Object context, String url, ImageView imageView) {
        getRequestsForTarget(context)
                .loadString(url)
                .apply(transparentOptions)
                .into(imageView);
    }

    /**
     * The shape comes from defaultCacheStrategy; transparentOptions only sets zero placeholder,
     * error and fallback ids.
     */
    public static void loadCircleCrop(Object context, String url, ImageView into) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .dontAnimate()
                .transform(defaultCacheStrategy)
                .apply(transparentOptions)
                .into(into);
    }

    /**
     * The model comes from UrlModelFactory with ActionData and false; loadWithThumbnail makes the
     * same call with true for its main request.
     */
    public static void loadAvatar(Object context, String url, ImageView into) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, false))
                .apply(avatarPlaceholderOptions)
                .into(into);
    }

    /**
     * Same options as loadAvatar, but the raw string is the model, so results are cached under a
     * different key from loadAvatar's.
     */
    public static void loadAvatar2(Object context, String url, ImageView into) {
        getRequestsForTarget(context)
                .loadString(url)
                .apply(avatarPlaceholderOptions)
                .into(into);
    }

    /**
     * noCacheTransition holds a FitCenter, so the image is scaled to fit inside the view with its
     * aspect ratio kept.
     */
    public static void loadTransparentDiscard(Object context, String url, ImageView into) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .placeholder(android.R.color.transparent)
                .error(android.R.color.transparent)
                .fallback(android.R.color.transparent)
                .transform(noCacheTransition)
                .into(into);
    }

    /**
     * Stickers: a transparent placeholder, error and fallback, so nothing shows behind a sticker
     * while it loads.
     */
    public static void loadSticker(Object context, String url, ImageView into) {
        getRequestsForTarget(context)
                .loadString(url)
                .placeholder(android.R.color.transparent)
                .error(android.R.color.transparent)
                .fallback(android.R.color.transparent)
                .into(into);
    }

    /**
     * asBitmap makes the target receive a Bitmap rather than a Drawable.
     */
    public static void loadBitmapIntoTarget(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        getRequestsForTarget(context)
                .asBitmap()
                .dontAnimate()
                .load(url)
                .into(simpleTarget);
    }

    /**
     * Fetches into Glide's caches without a view; a later load hits that cache only with the same
     * String model and matching options.
     */
    public static void preload(Object context, String url) {
        getRequestsForTarget(context).loadString(url).preload();
    }

    /**
     * Returns false while the ImageView shows a color or gradient drawable.
     */
    public static boolean isImageLoaded(ImageView imageView) {
        // A null drawable counts as loaded, since instanceof is false for null; any bitmap or
        // other non-color drawable also returns true.
        Drawable drawable = imageView.getDrawable();
        return !(drawable instanceof ColorDrawable) && !(drawable instanceof GradientDrawable);
    }

    /**
     * Returns the given target, or null if the request could not be started.
     */
    public static SimpleTarget<Bitmap> loadIntoTargetSafe(Context context, Object model, SimpleTarget<Bitmap> target) {
        // Only failures thrown while the request is built or started land in the catch; failures
        // during the asynchronous load go to the target's callbacks. The Context goes straight to
        // getTypedRequests, skipping the dispatch in getRequestsForTarget.
        try {
            GlideRequestProvider.getTypedRequests(context)
                    .asBitmap()
                    .load(model)
                    .apply(avatarPlaceholderOptions)
                    .centerCrop()
                    .into(target);
            return target;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Performs synchronous blocking loading of Bitmap from specified model.
     */
    public static Bitmap loadBitmapBlocking(Context context, Object model) {
        // submit() with no size decodes at the original size, and get() blocks the calling thread
        // until the load ends; Glide rejects this on the main thread, and that failure, like an
        // interruption or a load error, returns null here.
        try {
            return GlideRequestProvider.getTypedRequests(context)
                    .asBitmap()
                    .load(model)
                    .submit().get();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * thumbnailRequestNoCache blurs first and then applies the shared defaultCacheStrategy
     * transformation.
     */
    public static void loadAvatarRounded(Object context, String url, ImageView into) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, false))
                .apply(squarePlaceholderOptions)
                .transform(thumbnailRequestNoCache)
                .into(into);
    }

    /**
     * Two requests run side by side: the withBlur model fills the view first as a thumbnail, and
     * the plain ImageUrlBuilder replaces it when done. Both carry the same signature, so both are
     * keyed by the same cache version.
     */
    public static void loadContextWithFade(Context context, String url, ImageView to) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder blurredUrl = new ImageUrlBuilder(url);
        blurredUrl.withBlur();
        TypedRequestBuilder<Drawable> thumbnailRequest =
                requests.loadObject(blurredUrl).signature(getSignature());

        getRequestsForTarget(context)
                .loadObject(new ImageUrlBuilder(url))
                .thumbnail(thumbnailRequest)
                .signature(getSignature())
                .into(to);
    }

    /**
     * No options are set, so Glide's defaults for placeholder, transformation and transition
     * apply.
     */
    public static void loadUrl(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadString(url)
                .into(to);
    }

    public static void loadFullSizeUrl(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadString(url)
                .dontAnimate()
                .into(to);
    }

    /**
     * centerCropOptions carries the direction-dependent corner flags set in the static block.
     */
    public static void loadGroupLeftRounded(Object context, String url, ImageView to) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .placeholder(R.drawable.ic_group_left_rounded_placeholder)
                .error(R.drawable.ic_group_left_rounded_placeholder)
                .fallback(R.drawable.ic_group_left_rounded_placeholder)
                .transform(centerCropOptions)
                .into(to);
    }

    /**
     * override(width, height) fixes the decode size in pixels, so the view's measured size is not
     * used; cornerRadiusId is handed to CircleTransformation as it is.
     */
    public static void loadGroupPlaceholder(Object context, String url, ImageView to,
                                            int cornerRadiusId, int width, int height) {
        CircleTransformation circleTransformation = new CircleTransformation(cornerRadiusId);
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .placeholder(R.drawable.ic_group_placeholder)
                .error(R.drawable.ic_group_placeholder)
                .fallback(R.drawable.ic_group_placeholder)
                .transform(circleTransformation)
                .override(width, height)
                .into(to);

    }

    /**
     * The listener sees this request's success or failure; no error drawable is set beyond the
     * zero ids from transparentOptions.
     */
    public static void loadWithRequestOptions(Object context, String url, ImageView into, RequestListener<Drawable> options) {
        getRequestsForTarget(context)
                .loadString(url)
                .apply(transparentOptions)
                .listener(options)
                .into(into);
    }

    /**
     * The same listener is attached to both the thumbnail and the main request, so it can be
     * called twice for one load; both requests are sized to size.x by size.y pixels.
     */
    public static void loadSizedTransformed(Object context, String url, ImageView to, Point size, RequestListener<Drawable> transition) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder blurredUrl = new ImageUrlBuilder(url);
        blurredUrl.withBlur();
        TypedRequestBuilder<Drawable> thumbnailRequest =
                requests
                        .loadObject(blurredUrl)
                        .signature(getSignature())
                        .override(size.x, size.y)
                        .listener(transition)
                        .dontAnimate();

        getRequestsForTarget(context)
                .loadObject(new ImageUrlBuilder(url))
                .thumbnail(thumbnailRequest)
                .dontAnimate()
                .override(size.x, size.y)
                .listener(transition)
                .signature(getSignature())
                .into(to);
    }

    /**
     * Wraps the URL in a new ActionData directly, not through UrlModelFactory, and circle-crops
     * through avatarPlaceholderOptions at w by h pixels.
     */
    public static void loadSized(Object context, String url, ImageView to, int w, int h) {
        getRequestsForTarget(context)
                .loadObject(new ActionData(url))
                .apply(avatarPlaceholderOptions)
                .override(w, h)
                .into(to);
    }

    /**
     * centerCrop fills the view and trims the overflow; the signature ties the cached result to
     * the cache version.
     */
    public static void loadBackgroundCenterCrop(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadString(url)
                .signature(getSignature())
                .placeholder(R.drawable.bg_placeholder_dc)
                .error(R.drawable.bg_placeholder_dc)
                .fallback(R.drawable.bg_placeholder_dc)
                .centerCrop()
                .into(to);
    }

    /**
     * Loads only the preview URL at the target size, and the listener reports on that single
     * request.
     */
    public static void loadGiphyPreview(Object context, GiphyLink link,
                                        ImageView into, Point targetSize, RequestListener<Drawable> transition) {
        getRequestsForTarget(context)
                .loadString(link.getPreviewUrl())
                .signature(getSignature())
                .override(targetSize.x, targetSize.y)
                .listener(transition)
                .into(into);
    }

    /**
     * Loads the GIF, showing the preview image until it is ready.
     */
    public static void loadGiphyAnimated(Object context, GiphyLink link, ImageView into, Point targetSize, RequestListener<Drawable> transition) {
        // The preview request has no listener, so transition only hears about the GIF request.
        TypedRequestBuilder<Drawable> previewRequest = getRequestsForTarget(context)
                .loadString(link.getPreviewUrl())
                .signature(getSignature())
                .override(targetSize.x, targetSize.y);

        getRequestsForTarget(context)
                .loadString(link.getGifUrl())
                .thumbnail(previewRequest)
                .signature(getSignature())
                .listener(transition)
                .override(targetSize.x, targetSize.y)
                .into(into);
    }

    /**
     * Unlike loadSizedTransformed, each request gets its own listener: previewTransition for the
     * withBlur thumbnail and animationTransition for the full image.
     */
    public static void loadSizedDoubleTransform(Object context, String url, ImageView into, Point targetSize,
                                                RequestListener<Drawable> previewTransition, RequestListener<Drawable> animationTransition) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder blurredUrl = new ImageUrlBuilder(url);
        blurredUrl.withBlur();
        TypedRequestBuilder<Drawable> thumbnail = requests
                .loadObject(blurredUrl)
                .dontAnimate()
                .signature(getSignature())
                .listener(previewTransition)
                .override(targetSize.x, targetSize.y);

        getRequestsForTarget(context)
                .loadObject(new ImageUrlBuilder(url))
                .thumbnail(thumbnail)
                .dontAnimate()
                .signature(getSignature())
                .listener(animationTransition)
                .override(targetSize.x, targetSize.y)
                .into(into);
    }

    public static void loadSquareAvatar(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, false))
                .apply(squarePlaceholderOptions)
                .transform(defaultCacheStrategy)
                .into(to);
    }

    public static void loadFullSizeCached(Object context, String url, ImageView to) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .dontAnimate()
                .transform(defaultCacheStrategy)
                .into(to);
    }

    /**
     * useRawUrl true loads the string as given; false wraps it through UrlModelFactory as a
     * ImageUrlBuilder.
     */
    public static void loadConditional(Object context, boolean useRawUrl, String url, ImageView to, int w, int h) {
        getRequestsForTarget(context)
                .loadObject(!useRawUrl ? UrlModelFactory.create(url, ImageUrlBuilder.class, false) : url)
                .override(w, h)
                .transform(defaultCacheStrategy)
                .into(to);
    }

    public static void loadSizedNoTransition(Object context, String url, ImageView to, Point size) {
        getRequestsForTarget(context)
                .loadString(url)
                .dontAnimate()
                .override(size.x, size.y)
                .into(to);
    }

    public static void loadSizedCropped(Object context, String url, ImageView to, Point size) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .signature(getSignature())
                .dontAnimate()
                .override(size.x, size.y)
                .into(to);
    }

    public static void loadSizedPlaceholder(Object context, String url, ImageView to, Point size) {
        getRequestsForTarget(context)
                .loadString(url)
                .dontAnimate()
                .override(size.x, size.y)
                .transform(defaultCacheStrategy)
                .into(to);
    }

    /**
     * The thumbnail and the main request differ only in the last UrlModelFactory argument, false
     * and true; both use avatarPlaceholderOptions.
     */
    public static void loadWithThumbnail(Object context, String url, ImageView to) {
        TypedRequestBuilder<Drawable> thumbnailRequest =
                getRequestsForTarget(context).loadObject(UrlModelFactory.create(url, ActionData.class, false))
                        .apply(avatarPlaceholderOptions);

        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, true))
                .thumbnail(thumbnailRequest)
                .apply(avatarPlaceholderOptions)
                .into(to);
    }

    /**
     * Uses the thumbnailRequest field, a MultiTransformation of blur then CircleTransformation(0),
     * set after the circleCrop that avatarPlaceholderOptions brings.
     */
    public static void loadAvatarFallback(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, false))
                .apply(avatarPlaceholderOptions)
                .transform(thumbnailRequest)
                .into(to);
    }


    /**
     * frame(1000000L) asks for the video frame at 1,000,000 microseconds, one second in; asBitmap
     * delivers a still Bitmap, and a black drawable shows until it arrives.
     */
    public static void loadLongCache(Object context, String url, ImageView to) {
        RequestOptions longCacheStrategy = new RequestOptions().frame(1000000L);

        getRequestsForTarget(context)
                .asBitmap()
                .load(url)
                .placeholder(new ColorDrawable(Color.BLACK))
                .apply(longCacheStrategy)
                .into(to);
    }

    /**
     * The original-size image, never written to the disk cache (remote chat videos' previews).
     */
    public static void loadUrlNoCache(Object context, String url, ImageView to) {
        // DiskCacheStrategy.NONE skips only the disk cache; the memory cache can still serve
        // repeat loads keyed with the signature.
        getRequestsForTarget(context)
                .loadObject(new ApiUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(new ColorDrawable(Color.BLACK))
                .signature(getSignature())
                .into(to);
    }


    public static void loadFullSize(Object context, String url, ImageView to) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .dontAnimate()
                .into(to);
    }

    /**
     * Same model as loadConditional with useRawUrl false, here keyed with the cache signature.
     */
    public static void loadContext(Context context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ImageUrlBuilder.class, false))
                .signature(getSignature())
                .into(to);
    }

    /**
     * bitmapPool holds a BlurTransformation built with 50, applied to the decoded bitmap.
     */
    public static void loadContextSmall(Context context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ImageUrlBuilder.class, false))
                .signature(getSignature())
                .transform(bitmapPool)
                .into(to);
    }

    /**
     * placeholder is an ARGB color value wrapped in a ColorDrawable, so 0xFF000000 gives opaque
     * black; loadColorResource takes a resource id in the same int parameter.
     */
    public static void loadColor(Object context, String url, ImageView to, int placeholder) {
        ColorDrawable placeholderDrawable = new ColorDrawable(placeholder);
        getRequestsForTarget(context)
                .loadString(url)
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .fallback(placeholderDrawable)
                .into(to);
    }

    /**
     * fadeInOptions is the rounded-corners transformation with only its first two corner flags
     * true; signature is called twice with the same key.
     */
    public static void loadRoundedTopPhoto(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(new ImageUrlBuilder(url))
                .signature(getSignature())
                .placeholder(R.drawable.bg_rounded_top_photo_placeholder)
                .error(R.drawable.bg_rounded_top_photo_placeholder)
                .fallback(R.drawable.bg_rounded_top_photo_placeholder)
                .transform(fadeInOptions)
                .signature(getSignature())
                .into(to);
    }

    /**
     * Here the int is a drawable resource id; a color value passed in would be read as an id.
     */
    public static void loadColorResource(Object context, String url, ImageView to, int placeholder) {
        getRequestsForTarget(context)
                .loadString(url)
                .transform(defaultCacheStrategy)
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .into(to);
    }

    /**
     * The listener passed as options receives this request's result; the model is an
     * ImageUrlResolver built from the URL.
     */
    public static void loadWithOptions(Object context, String url, ImageView to, RequestListener<Drawable> options) {
        getRequestsForTarget(context)
                .loadObject(new ImageUrlResolver(url))
                .listener(options)
                .dontAnimate()
                .apply(transparentOptions)
                .into(to);
    }

    /**
     * No placeholder or transformation is set; only the animation is turned off.
     */
    public static void loadIntoTarget(Object context, String url, Target<Drawable> target) {
        getRequestsForTarget(context)
                .loadString(url)
                .dontAnimate()
                .into(target);
    }

    /**
     * Loads image into the given target, using the drawable as placeholder.
     */
    public static void loadWithDrawable(Object context, String url, Drawable placeholder, ImageViewTarget<Drawable> into) {
        // The given drawable fills all three slots, so the target shows it while loading and after
        // a failure.
        getRequestsForTarget(context)
                .loadString(url)
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .into(into);
    }

    /**
     * Loads the image's URL with its own drawable as placeholder, error and fallback (emoji stickers).
     */
    public static void loadFromConfig(Object context, PlaceholderImage source, ImageView to) {
        getRequestsForTarget(context)
                .loadString(source.getUrl())
                .placeholder(source.getPlaceholder())
                .error(source.getPlaceholder())
                .fallback(source.getPlaceholder())
                .into(to);
    }

    /**
     * Both branches create the same ImageUrlBuilder. crop only decides whether withCircle is
     * applied: crop false adds it.
     */
    public static void loadWithTransitions(Object context, String url, RequestListener<Drawable> transition, boolean blur, boolean crop, Target<Drawable> target) {
        // With blur true, a second request for the withBlur model becomes the thumbnail, shown
        // until the main image arrives; transparentOptions is applied last, to the combined
        // request.
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl;
        if (crop) {
            imageUrl = new ImageUrlBuilder(url);
        } else {
            imageUrl = new ImageUrlBuilder(url);
            imageUrl.withCircle();
        }
        TypedRequestBuilder<Drawable> builder = requests
                .loadObject(imageUrl)
                .listener(transition)
                .dontAnimate();
        if (blur) {
            ImageRequestManager blurRequests = getRequestsForTarget(context);
            ImageUrlBuilder blurredUrl = new ImageUrlBuilder(url);
            blurredUrl.withBlur();
            builder = builder.thumbnail(blurRequests.loadObject(blurredUrl).dontAnimate());
        }
        builder.apply(transparentOptions).into(target);
    }

    /**
     * Activity must be tested before Context because an Activity is a Context, and a later test
     * would send it down the Context branch. A null or any other object, including a platform
     * android.app.Fragment, reaches the RuntimeException.
     */
    private static ImageRequestManager getRequestsForTarget(Object context) {
        if (context instanceof Activity) {
            return GlideRequestProvider.getRequests((Activity) context);
        } else if (context instanceof Fragment) {
            return GlideRequestProvider.getRequests((Fragment) context);
        } else if (context instanceof View) {
            return GlideRequestProvider.getRequests((View) context);
        } else if (context instanceof Context) {
            // The Context branch still loads, but it logs this warning on every call.
            Logger.warn("Attention! Loading images using Context may cause breaking loading flow. Please use Activity, Fragment or View instead");
            return GlideRequestProvider.getTypedRequests((Context) context);
        } else {
            throw new RuntimeException("Unsupported glide context");
        }
    }

}
