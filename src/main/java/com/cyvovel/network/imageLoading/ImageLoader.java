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
import com.cyvovel.model.entity.GiphyLink;
import com.cyvovel.pro.R;

import unnamed.ActionData;
import unnamed.Ag;
import unnamed.CircleTransformation;
import unnamed.CornerTransformation;
import unnamed.DefaultTransformation;
import unnamed.FilterTransformation;
import unnamed.Gg;
import unnamed.ImageSource;
import unnamed.ImageUrlBuilder;
import unnamed.ImageUrlResolver;
import unnamed.Je;
import unnamed.Logger;
import unnamed.OriginalImageUrl;
import unnamed.SizedImageUrl;
import unnamed.UiSettings;
import unnamed.UrlModelFactory;
import unnamed.ZN;
import unnamed.kf;
import unnamed.qg;
import unnamed.rg;
import unnamed.yg;

/**
 * Static helpers that start image loads. The context argument picks the request manager (see
 * getRequestsForTarget). The option and transformation objects held in static fields are shared by
 * every call that uses them.
 */
public class ImageLoader {

    /**
     * Read once when the class loads. The signature below is built from this value, and nothing
     * here reassigns it, so a later version change reaches requests only in a new process.
     */
    private static int cacheVersion = UiSettings.INSTANCE.getVersion();
    /**
     * The corner radius is also read once at class load and is not refreshed.
     */
    private static Je defaultCacheStrategy = new CornerTransformation(UiSettings.getCornerRadius());
    private static Je fadeInOptions;
    private static Je noCacheTransition;
    private static Je centerCropOptions;

    static {
        CornerTransformation fadeInTransformation = new CornerTransformation(UiSettings.getCornerRadius());
        // The first two corner flags are on and the last two off.
        fadeInTransformation.setCorners(true, true, false, false);
        fadeInOptions = fadeInTransformation;
        noCacheTransition = new DefaultTransformation();
        // corner set is mirrored depending on the UiSettings flag
        CornerTransformation centerCropTransformation = new CornerTransformation(UiSettings.getCornerRadius());
        // Non-RTL gives (true, false, false, true); RTL gives (false, true, true, false).
        centerCropTransformation.setCorners(!UiSettings.isRtl(),
                UiSettings.isRtl(), UiSettings.isRtl(), !UiSettings.isRtl());
        centerCropOptions = centerCropTransformation;
    }

    private static MultiTransformation<Bitmap> thumbnailRequest =
            new MultiTransformation<>(new FilterTransformation(), new CircleTransformation(0));
    /**
     * Static initializers run in textual order, so defaultCacheStrategy must stay declared above
     * this field or it would be null here.
     */
    private static MultiTransformation<Bitmap> thumbnailRequestNoCache =
            new MultiTransformation<>(new FilterTransformation(), defaultCacheStrategy);
    private static Transformation<Bitmap> bitmapPool = new FilterTransformation(50);
    private static rg avatarPlaceholderOptions = new rg()
            .c(R.drawable.ic_avatar_placeholder)
            .a(R.drawable.ic_avatar_placeholder)
            .b(R.drawable.ic_avatar_placeholder)
            .c();
    private static rg squarePlaceholderOptions = new rg()
            .c(R.drawable.ic_avatar_placeholder_square_rounded)
            .a(R.drawable.ic_avatar_placeholder_square_rounded)
            .b(R.drawable.ic_avatar_placeholder_square_rounded);

    private static rg transparentOptions = new rg()
            .c(0)
            .a(0)
            .b(0);

    /**
     * Depends on cacheVersion, which must stay initialized above this line.
     */
    private static kf signature = kf.b(cacheVersion);

    private static kf getSignature() {
        return signature;
    }

    /**
     * One ColorDrawable instance serves all three placeholder setters.
     */
    public static void loadColorPlaceholder(Object context, String url, ImageView into, int placeholderColor) {
        ColorDrawable placeholder = new ColorDrawable(placeholderColor);
        ImageRequestManager requests = getRequestsForTarget(context);
        SizedImageUrl imageUrl = new SizedImageUrl(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .e_4()
                .c(placeholder)
                .a(placeholder)
                .b(placeholder)
                .a(transparentOptions)
                .a(into);
    }

    public static void loadWithPlaceholderResource(Object context, String url, ImageView into, int placeholder) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .c(placeholder)
                .a(placeholder)
                .b(placeholder)
                .a(defaultCacheStrategy)
                .a(into);
    }

    public static void loadTransparent(Object context, String url, ImageView imageView) {
        getRequestsForTarget(context)
                .loadString(url)
                .a(transparentOptions)
                .a(imageView);
    }

    public static void loadCircleCrop(Object context, String url, ImageView into) {
        ImageRequestManager requests = getRequestsForTarget(context);
        SizedImageUrl imageUrl = new SizedImageUrl(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .e_4()
                .a(defaultCacheStrategy)
                .a(transparentOptions)
                .a(into);
    }

    public static void loadAvatar(Object context, String url, ImageView into) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, false))
                .a(avatarPlaceholderOptions)
                .a(into);
    }

    public static void loadAvatar2(Object context, String url, ImageView into) {
        getRequestsForTarget(context)
                .loadString(url)
                .a(avatarPlaceholderOptions)
                .a(into);
    }

    public static void loadTransparentDiscard(Object context, String url, ImageView into) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .c(android.R.color.transparent)
                .a(android.R.color.transparent)
                .b(android.R.color.transparent)
                .a(noCacheTransition)
                .a(into);
    }

    public static void loadTransparentPlaceholder(Object context, String url, ImageView into) {
        getRequestsForTarget(context)
                .loadString(url)
                .c(android.R.color.transparent)
                .a(android.R.color.transparent)
                .b(android.R.color.transparent)
                .a(into);
    }

    public static void loadBitmapIntoTarget(Context context, String url, yg<Bitmap> simpleTarget) {
        getRequestsForTarget(context)
                .a()
                .d()
                .a(url)
                .a(simpleTarget);
    }

    public static void preload(Object context, String url) {
        getRequestsForTarget(context).loadString(url).L();
    }

    /**
     * Returns false while the ImageView shows a color or gradient drawable.
     */
    public static boolean isImageLoaded(ImageView imageView) {
        // A null drawable counts as loaded, because instanceof is false for null.
        Drawable drawable = imageView.getDrawable();
        return !(drawable instanceof ColorDrawable) && !(drawable instanceof GradientDrawable);
    }

    /**
     * Returns the given target, or null if the request could not be started.
     */
    public static yg<Bitmap> loadIntoTargetSafe(Context context, Object model, yg<Bitmap> target) {
        // Returning target means the request was started, not that the bitmap has arrived.
        try {
            GlideRequestProvider.getTypedRequests(context)
                    .a()
                    .a(model)
                    .a(avatarPlaceholderOptions)
                    .c_4()
                    .a(target);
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
        // Any exception, whether from building the request or from get(), is logged and turned
        // into null, so callers must handle null.
        try {
            return GlideRequestProvider.getTypedRequests(context)
                    .a()
                    .a(model)
                    .M().get();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static void loadAvatarRounded(Object context, String url, ImageView into) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, false))
                .a(squarePlaceholderOptions)
                .a(thumbnailRequestNoCache)
                .a(into);
    }

    /**
     * With a Context that is not an Activity, each of the two getRequestsForTarget calls below
     * logs the warning.
     */
    public static void loadContextWithFade(Context context, String url, ImageView to) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder blurredUrl = new ImageUrlBuilder(url);
        blurredUrl.withBlur();
        // Built first on the blurred URL and passed into the second request's chain; both requests
        // carry the same signature.
        ImageRequest<Drawable> thumbnailRequest =
                requests.loadObject(blurredUrl).a_5(getSignature());

        getRequestsForTarget(context)
                .loadObject(new ImageUrlBuilder(url))
                .a_6(thumbnailRequest)
                .a_5(getSignature())
                .a(to);
    }

    public static void loadUrl(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadString(url)
                .a(to);
    }

    public static void loadFullSizeUrl(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadString(url)
                .e_4()
                .a(to);
    }

    public static void loadGroupLeftRounded(Object context, String url, ImageView to) {
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .c(R.drawable.ic_group_left_rounded_placeholder)
                .a(R.drawable.ic_group_left_rounded_placeholder)
                .b(R.drawable.ic_group_left_rounded_placeholder)
                .a(centerCropOptions)
                .a(to);
    }

    public static void loadGroupPlaceholder(Object context, String url, ImageView to,
                                            int cornerRadiusId, int width, int height) {
        CircleTransformation circleTransformation = new CircleTransformation(cornerRadiusId);
        ImageRequestManager requests = getRequestsForTarget(context);
        ImageUrlBuilder imageUrl = new ImageUrlBuilder(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .c(R.drawable.ic_group_placeholder)
                .a(R.drawable.ic_group_placeholder)
                .b(R.drawable.ic_group_placeholder)
                .a(circleTransformation)
                .a(width, height)
                .a(to);

    }

    public static void loadWithRequestOptions(Object context, String url, ImageView into, qg<Drawable> options) {
        getRequestsForTarget(context)
                .loadString(url)
                .a(transparentOptions)
                .b_4(options)
                .a(into);
    }

    /**
     * Both requests share size, transition and signature; only the first uses the blurred URL.
     */
    public static void loadSizedTransformed(Object context, String url, ImageView to, Point size, ZN transition) {
        ImageRequestManager requests = getRequestsForTarget(context);
        SizedImageUrl blurredUrl = new SizedImageUrl(url);
        blurredUrl.withBlur();
        ImageRequest<Drawable> thumbnailRequest =
                requests
                        .loadObject(blurredUrl)
                        .a_5(getSignature())
                        .a(size.x, size.y)
                        .b_4(transition)
                        .e_4();

        getRequestsForTarget(context)
                .loadObject(new SizedImageUrl(url))
                .a_6(thumbnailRequest)
                .e_4()
                .a(size.x, size.y)
                .b_4(transition)
                .a_5(getSignature())
                .a(to);
    }

    public static void loadSized(Object context, String url, ImageView to, int w, int h) {
        getRequestsForTarget(context)
                .loadObject(new ActionData(url))
                .a(avatarPlaceholderOptions)
                .a(w, h)
                .a(to);
    }

    public static void loadBackgroundCenterCrop(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadString(url)
                .a_5(getSignature())
                .c(R.drawable.bg_placeholder_dc)
                .a(R.drawable.bg_placeholder_dc)
                .b(R.drawable.bg_placeholder_dc)
                .c_4()
                .a(to);
    }

    public static void loadGiphyPreview(Object context, GiphyLink link,
                                        ImageView into, Point targetSize, ZN transition) {
        getRequestsForTarget(context)
                .loadString(link.getPreviewUrl())
                .a_5(getSignature())
                .a(targetSize.x, targetSize.y)
                .b_4(transition)
                .a(into);
    }

    /**
     * Loads the GIF, showing the preview image until it is ready.
     */
    public static void loadGiphyAnimated(Object context, GiphyLink link, ImageView into, Point targetSize, ZN transition) {
        // Built on the preview URL with the same size and signature, then passed into the GIF
        // request's chain below.
        ImageRequest<Drawable> previewRequest = getRequestsForTarget(context)
                .loadString(link.getPreviewUrl())
                .a_5(getSignature())
                .a(targetSize.x, targetSize.y);

        getRequestsForTarget(context)
                .loadString(link.getGifUrl())
                .a_6(previewRequest)
                .a_5(getSignature())
                .b_4(transition)
                .a(targetSize.x, targetSize.y)
                .a(into);
    }

    /**
     * The blurred request takes previewTransition and the plain one animationTransition; size and
     * signature match.
     */
    public static void loadSizedDoubleTransform(Object context, String url, ImageView into, Point targetSize,
                                                ZN previewTransition, ZN animationTransition) {
        ImageRequestManager requests = getRequestsForTarget(context);
        SizedImageUrl blurredUrl = new SizedImageUrl(url);
        blurredUrl.withBlur();
        ImageRequest<Drawable> thumbnail = requests
                .loadObject(blurredUrl)
                .e_4()
                .a_5(getSignature())
                .b_4(previewTransition)
                .a(targetSize.x, targetSize.y);

        getRequestsForTarget(context)
                .loadObject(new SizedImageUrl(url))
                .a_6(thumbnail)
                .e_4()
                .a_5(getSignature())
                .b_4(animationTransition)
                .a(targetSize.x, targetSize.y)
                .a(into);
    }

    public static void loadSquareAvatar(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, false))
                .a(squarePlaceholderOptions)
                .a(defaultCacheStrategy)
                .a(to);
    }

    public static void loadFullSizeCached(Object context, String url, ImageView to) {
        ImageRequestManager requests = getRequestsForTarget(context);
        SizedImageUrl imageUrl = new SizedImageUrl(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .e_4()
                .a(defaultCacheStrategy)
                .a(to);
    }

    /**
     * useRawUrl true loads the string as given; false wraps it through UrlModelFactory as a
     * SizedImageUrl.
     */
    public static void loadConditional(Object context, boolean useRawUrl, String url, ImageView to, int w, int h) {
        getRequestsForTarget(context)
                .loadObject(!useRawUrl ? UrlModelFactory.create(url, SizedImageUrl.class, false) : url)
                .a(w, h)
                .a(defaultCacheStrategy)
                .a(to);
    }

    public static void loadSizedNoTransition(Object context, String url, ImageView to, Point size) {
        getRequestsForTarget(context)
                .loadString(url)
                .e_4()
                .a(size.x, size.y)
                .a(to);
    }

    public static void loadSizedCropped(Object context, String url, ImageView to, Point size) {
        ImageRequestManager requests = getRequestsForTarget(context);
        SizedImageUrl imageUrl = new SizedImageUrl(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .a_5(getSignature())
                .e_4()
                .a(size.x, size.y)
                .a(to);
    }

    public static void loadSizedPlaceholder(Object context, String url, ImageView to, Point size) {
        getRequestsForTarget(context)
                .loadString(url)
                .e_4()
                .a(size.x, size.y)
                .a(defaultCacheStrategy)
                .a(to);
    }

    /**
     * The two requests differ only in the factory's last argument: false for the one passed into
     * the chain, true for the one loaded into the view.
     */
    public static void loadWithThumbnail(Object context, String url, ImageView to) {
        ImageRequest<Drawable> thumbnailRequest =
                getRequestsForTarget(context).loadObject(UrlModelFactory.create(url, ActionData.class, false))
                        .a(avatarPlaceholderOptions);

        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, true))
                .a_6(thumbnailRequest)
                .a(avatarPlaceholderOptions)
                .a(to);
    }

    /**
     * thumbnailRequest here is the static MultiTransformation field, not a request.
     */
    public static void loadAvatarFallback(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, ActionData.class, false))
                .a(avatarPlaceholderOptions)
                .a(thumbnailRequest)
                .a(to);
    }


    public static void loadLongCache(Object context, String url, ImageView to) {
        // Built fresh on every call, unlike the shared static option objects.
        rg longCacheStrategy = new rg().a(1000000L);

        getRequestsForTarget(context)
                .a()
                .a(url)
                .c(new ColorDrawable(Color.BLACK))
                .a(longCacheStrategy)
                .a(to);
    }

    public static void loadOriginal(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(new OriginalImageUrl(url))
                .a(DiskCacheStrategy.b)
                .c(new ColorDrawable(Color.BLACK))
                .a_5(getSignature())
                .a(to);
    }


    public static void loadFullSize(Object context, String url, ImageView to) {
        ImageRequestManager requests = getRequestsForTarget(context);
        SizedImageUrl imageUrl = new SizedImageUrl(url);
        imageUrl.withBlur();
        requests
                .loadObject(imageUrl)
                .e_4()
                .a(to);
    }

    public static void loadContext(Context context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, SizedImageUrl.class, false))
                .a_5(getSignature())
                .a(to);
    }

    public static void loadContextSmall(Context context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(UrlModelFactory.create(url, SizedImageUrl.class, false))
                .a_5(getSignature())
                .a(bitmapPool)
                .a(to);
    }

    public static void loadColor(Object context, String url, ImageView to, int placeholder) {
        ColorDrawable placeholderDrawable = new ColorDrawable(placeholder);
        getRequestsForTarget(context)
                .loadString(url)
                .c(placeholderDrawable)
                .a(placeholderDrawable)
                .b(placeholderDrawable)
                .a(to);
    }

    public static void loadRoundedTopPhoto(Object context, String url, ImageView to) {
        getRequestsForTarget(context)
                .loadObject(new SizedImageUrl(url))
                .a_5(getSignature())
                .c(R.drawable.bg_rounded_top_photo_placeholder)
                .a(R.drawable.bg_rounded_top_photo_placeholder)
                .b(R.drawable.bg_rounded_top_photo_placeholder)
                .a(fadeInOptions)
                .a_5(getSignature())
                .a(to);
    }

    public static void loadColorResource(Object context, String url, ImageView to, int placeholder) {
        getRequestsForTarget(context)
                .loadString(url)
                .a(defaultCacheStrategy)
                .c(placeholder)
                .a(placeholder)
                .b(placeholder)
                .a(to);
    }

    public static void loadWithOptions(Object context, String url, ImageView to, qg<Drawable> options) {
        getRequestsForTarget(context)
                .loadObject(new ImageUrlResolver(url))
                .b_4(options)
                .e_4()
                .a(transparentOptions)
                .a(to);
    }

    public static void loadIntoTarget(Object context, String url, Gg<Drawable> target) {
        getRequestsForTarget(context)
                .loadString(url)
                .e_4()
                .a(target);
    }

    /**
     * Loads image into the given target, using the drawable as placeholder.
     */
    public static void loadWithDrawable(Object context, String url, Drawable placeholder, Ag<Drawable> into) {
        getRequestsForTarget(context)
                .loadString(url)
                .e_4()
                .c(placeholder)
                .a(placeholder)
                .b(placeholder)
                .a(into);
    }

    public static void loadImageSource(Object context, ImageSource source, ImageView to) {
        getRequestsForTarget(context)
                .loadString(source.getUrl())
                .c(source.getPlaceholder())
                .a(source.getPlaceholder())
                .b(source.getPlaceholder())
                .a(to);
    }

    /**
     * Both branches create the same SizedImageUrl. crop only decides whether withCircle is
     * applied: crop false adds it.
     */
    public static void loadWithTransitions(Object context, String url, ZN transition, boolean blur, boolean crop, Gg<Drawable> target) {
        ImageRequestManager requests = getRequestsForTarget(context);
        SizedImageUrl imageUrl;
        if (crop) {
            imageUrl = new SizedImageUrl(url);
        } else {
            imageUrl = new SizedImageUrl(url);
            imageUrl.withCircle();
        }
        ImageRequest<Drawable> builder = requests
                .loadObject(imageUrl)
                .b_4(transition)
                .e_4();
        // With blur set, a blurred copy of the URL is loaded and passed into the chain.
        if (blur) {
            ImageRequestManager blurRequests = getRequestsForTarget(context);
            SizedImageUrl blurredUrl = new SizedImageUrl(url);
            blurredUrl.withBlur();
            builder = builder.a_6(blurRequests.loadObject(blurredUrl).e_4());
        }
        builder.a(transparentOptions).a(target);
    }

    /**
     * Order matters: an Activity is a Context, so its check must come before the Context branch.
     * Otherwise activities would take that branch and log the warning.
     */
    private static ImageRequestManager getRequestsForTarget(Object context) {
        if (context instanceof Activity) {
            return GlideRequestProvider.getRequests((Activity) context);
        } else if (context instanceof Fragment) {
            return GlideRequestProvider.getRequests((Fragment) context);
        } else if (context instanceof View) {
            return GlideRequestProvider.getRequests((View) context);
        } else if (context instanceof Context) {
            Logger.warn("Attention! Loading images using Context may cause breaking loading flow. Please use Activity, Fragment or View instead");
            return GlideRequestProvider.getTypedRequests((Context) context);
        } else {
            // Any other type, including null, ends here because instanceof is false for it.
            throw new RuntimeException("Unsupported glide context");
        }
    }

}
