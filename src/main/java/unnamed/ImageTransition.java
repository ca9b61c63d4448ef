/*
 * Animates a copy of an ImageView's picture from the view's place on screen to a size that fits
 * the display, and back again, using a bitmap made from the view's drawable. The constructor reads
 * insets from a TransitionTag left by attach. computeLayout then lays the ClippingImageView over
 * the drawable's shown bounds and stores the fit scale, centring offsets and clip amounts in
 * fields. startEnter animates from that start pose to the fitted one. startExit animates back to
 * the stored start values, or, while enter is still running, cancels it and finishes the host.
 * Both animator sets share one listener, and state records which phase last began.
 */
package unnamed;

import io.reactivex.Single;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.mediaPicker.view.ClippingImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageTransition {
    BaseActivity host;
    ClippingImageView clippingImageView;
    ImageView imageView;
    private AnimatorSet enterAnimatorSet = new AnimatorSet();
    private AnimatorSet exitAnimatorSet = new AnimatorSet();
    private List<Animator> enterAnimators;
    private List<Animator> exitAnimators;
    /**
     * Reused buffer for the view's window position, filled by getLocationInWindow.
     */
    private int[] location = new int[2];
    /**
     * Window position of the drawable's shown bounds; the copy starts here on enter and returns
     * here on exit.
     */
    private int startX;
    private int startY;
    /**
     * Scale that fits the drawable bounds inside the real display size: the smaller of the width
     * and height ratios.
     */
    private float scaleFactor;
    private float offsetX;
    private float offsetY;
    /**
     * Clip amounts set on the copy at layout time; they are animated to 0 on enter and back to
     * these values on exit.
     */
    private int clipHorizontal;
    private int clipVertical;
    private int clipTop;
    private int clipBottom;
    /**
     * Insets read from an Insetting owner in the constructor; they stay 0 otherwise.
     */
    private int topInset;
    private int bottomInset;
    /**
     * Holds isPortrait() as read by the last computeLayout; startExit redoes the layout when the
     * current value differs.
     */
    private boolean wasLandscape;
    private Bitmap bitmap;
    /**
     * One listener, built with this instance, is added to both the enter set and the exit set.
     */
    private AnimatorListenerAdapter animatorListener = new TransitionAnimatorListener(this);
    Callback callback;

    Drawable drawable;

    /**
     * Last phase started; null until the posted task of startEnter, or startExit, runs.
     */
    State state;

    public ImageTransition(BaseActivity baseActivity, ImageView sourceImageView, ClippingImageView clippingView, Callback transitionCallback) {
        // Without a source view the host is finished and no other field is set, so startEnter does
        // nothing and startExit only cancels the idle enter set.
        if (sourceImageView == null) {
            baseActivity.finish();
            return;
        }
        drawable = sourceImageView.getDrawable();
        this.host = baseActivity;
        // With no drawable only the drawable and host fields are set, and no layout is computed.
        if (drawable != null) {
            bitmap = BitmapUtils.toBitmap(drawable);
            this.callback = transitionCallback;
            this.imageView = sourceImageView;
            this.host = baseActivity;
            this.clippingImageView = clippingView;
            // A TransitionTag left by attach carries the insets. The view's earlier tag is put
            // back so the wrapper does not linger.
            if (sourceImageView.getTag(R.id.image_transition_tag_key) instanceof TransitionTag) {
                TransitionTag transitionTag = (TransitionTag) sourceImageView.getTag(R.id.image_transition_tag_key);
                if (transitionTag.owner instanceof Insetting) {
                    this.topInset = ((Insetting) transitionTag.owner).getTopInset();
                    this.bottomInset = ((Insetting) transitionTag.owner).getBottomInset();
                    sourceImageView.setTag(R.id.image_transition_tag_key, transitionTag.previousTag);
                }
            }
            // Runs last because it reads imageView, clippingImageView, bitmap and the insets set
            // above.
            computeLayout();
        }
    }

    /**
     * Wraps the current tag instead of dropping it, so detach or the constructor can restore it;
     * activities that are not Insetting leave the tag untouched.
     */
    public static void attach(Activity activity, ImageView imageView) {
        if (activity instanceof Insetting) {
            Object tag = imageView.getTag(R.id.image_transition_tag_key);
            imageView.setTag(R.id.image_transition_tag_key, new TransitionTag(activity, tag));
        }
    }

    /**
     * Restores the tag that attach wrapped; a view without a TransitionTag is left as it is.
     */
    public static void detach(ImageView imageView) {
        if (imageView.getTag(R.id.image_transition_tag_key) instanceof TransitionTag) {
            TransitionTag transitionTag = (TransitionTag) imageView.getTag(R.id.image_transition_tag_key);
            imageView.setTag(R.id.image_transition_tag_key, transitionTag.previousTag);
        }
    }

    // Bounds of the drawable as it is shown inside the view, extended past the view when cropped.
    private Rect computeRect(ImageView imageView) {
        Rect rect = new Rect();
        imageView.getDrawingRect(rect);
        // No drawable yields an empty rect.
        if (drawable == null) {
            return new Rect();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int width = rect.width();
        int height = rect.height();
        int left = rect.left;
        int top = rect.top;
        float widthRatio = ((float) intrinsicWidth) / ((float) imageView.getWidth());
        float heightRatio = ((float) intrinsicHeight) / ((float) imageView.getHeight());
        // Equal ratios mean the aspect matches, so the bounds equal the view. Otherwise the
        // overflowing side is widened around the view's centre. A 200x100 drawable in a 100x100
        // view gives ratios 2 and 1 and a scaledWidth of 200, so the rect runs from left-50 to
        // left+150 at full height. A 100x200 drawable takes the else branch and runs from top-50
        // to top+150.
        if (Math.abs(widthRatio - heightRatio) > 1e-05f) {
            float scaledWidth = ((float) intrinsicWidth) / heightRatio;
            if (scaledWidth > ((float) width)) {
                rect.set(left - (((int) scaledWidth) - width) / 2, top, left + (((int) scaledWidth) + width) / 2, top + height);
            } else {
                rect.set(left, top - (((int) (((float) intrinsicHeight) / widthRatio)) - height) / 2, left + width, top + (((int) (((float) intrinsicHeight) / widthRatio)) + height) / 2);
            }
        } else {
            rect.set(left, top, left + width, top + height);
        }
        return rect;
    }

    private void computeLayout() {
        // Window coordinates of the view's top-left corner; the later y checks against action bar
        // size, content top and display height use this value.
        imageView.getLocationInWindow(location);
        this.wasLandscape = ScreenUtils.INSTANCE.isPortrait();
        Point point = new Point();
        ((WindowManager) host.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        Rect computeRect = computeRect(imageView);
        int locationX = location[0];
        int locationY = location[1];
        this.startX = locationX + computeRect.left;
        this.startY = locationY + computeRect.top;
        Rect rect = new Rect();
        imageView.getGlobalVisibleRect(rect);
        // Part of the view that is off screen: clipped at the top near the top edge, else at the bottom.
        int hiddenTop = 0;
        // Example: a 300 px tall view with 200 px visible gives 100 hidden. If its top is less
        // than two action bar heights from the window top, those 100 px count as hidden at the top
        // instead.
        int hiddenBottom = imageView.getHeight() - rect.height();
        if (hiddenBottom != 0) {
            if (locationY < ScreenUtils.INSTANCE.getActionBarSize() * 2) {
                hiddenTop = hiddenBottom;
                hiddenBottom = 0;
            }
        } else {
            hiddenBottom = 0;
        }
        // The pivot sits at the top-left so scaling keeps that corner at the translation. Scale 1
        // and a translation of startX/startY lay the copy exactly over the shown drawable before
        // any animation.
        this.clippingImageView.setPivotX(0.0f);
        this.clippingImageView.setPivotY(0.0f);
        this.clippingImageView.setScaleX(1.0f);
        this.clippingImageView.setScaleY(1.0f);
        this.clippingImageView.setTranslationX((float) this.startX);
        this.clippingImageView.setTranslationY((float) this.startY);
        this.clippingImageView.setImageBitmap(this.bitmap);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.clippingImageView.getLayoutParams();
        // The copy takes the full drawable bounds, which may be larger than the view when the
        // picture is cropped.
        marginLayoutParams.width = computeRect.right - computeRect.left;
        marginLayoutParams.height = computeRect.bottom - computeRect.top;
        this.clippingImageView.setLayoutParams(marginLayoutParams);
        // Example: a 1080x1920 display and a 540x540 copy give scales of 2 and about 3.56. The
        // smaller one, 2, keeps the whole picture on screen, so offsetX is 0 and offsetY is
        // (1920-1080)/2 = 420.
        float widthScale = ((float) point.x) / ((float) marginLayoutParams.width);
        float heightScale = ((float) point.y) / ((float) marginLayoutParams.height);
        if (widthScale > heightScale) {
            widthScale = heightScale;
        }
        this.scaleFactor = widthScale;
        float freeWidth = ((float) point.x) - (((float) marginLayoutParams.width) * widthScale);
        this.offsetX = freeWidth / 2.0f;
        this.offsetY = (((float) point.y) - (widthScale * ((float) marginLayoutParams.height))) / 2.0f;
        // Half of the bounds' extra height over the view goes to each of top and bottom, hiding
        // the cropped parts. For example, 200 px bounds on a 100 px view clip 50 px at each end,
        // before the off-screen part is added.
        this.clipTop = (marginLayoutParams.height - this.imageView.getHeight()) / 2;
        this.clipBottom = (marginLayoutParams.height - this.imageView.getHeight()) / 2;
        this.clipTop += hiddenTop;
        this.clipBottom += hiddenBottom;
        // Measured against the visible rect, so these also cover parts of the view that lie
        // outside the screen.
        this.clipHorizontal = (computeRect.width() - rect.width()) / 2;
        this.clipVertical = (computeRect.height() - rect.height()) / 2;
        // A top inset that reaches past the view's top is clipped away. If the view is at or above
        // the content top, the whole inset is added; otherwise only the overlap is. An inset of
        // 100 with a view at y 60, below the content top, adds 40.
        if (this.topInset > 0 && this.topInset > locationY) {
            if (locationY <= this.host.getContentTop()) {
                this.clipTop += this.topInset;
            } else {
                this.clipTop += this.topInset - locationY;
            }
        }
        // Negative when the view runs past the display bottom. The bottom clip is replaced by the
        // overlap, not increased: a 300 px view at y 1700 on a 1920 px display leaves -80, and a
        // bottom inset of 120 sets clipBottom to 200.
        int spaceBelow = point.y - (locationY + this.imageView.getHeight());
        if (this.bottomInset > 0 && this.bottomInset > spaceBelow) {
            this.clipBottom = this.bottomInset - spaceBelow;
        }
        this.clippingImageView.setClipHorizontal(this.clipHorizontal);
        this.clippingImageView.setClipVertical(this.clipVertical);
        this.clippingImageView.setClipTop(this.clipTop);
        this.clippingImageView.setClipBottom(this.clipBottom);
    }

    public void startEnter() {
        if (clippingImageView != null) {
            // Posted to the clipping view's queue, so the animation starts on the UI thread after
            // this call returns rather than inside it.
            this.clippingImageView.post(() -> {
                this.state = State.ENTER;
                ArrayList<Animator> animators = new ArrayList<>();
                // Single-value animators run from the property's current value, the start pose set
                // by computeLayout, to the fitted scale and centring offsets. The clip animators
                // get both ends and run from the computed clips to 0.
                animators.add(ObjectAnimator.ofFloat(this.clippingImageView, "scaleX", new float[]{this.scaleFactor}));
                animators.add(ObjectAnimator.ofFloat(this.clippingImageView, "scaleY", new float[]{this.scaleFactor}));
                animators.add(ObjectAnimator.ofFloat(this.clippingImageView, "translationX", new float[]{this.offsetX}));
                animators.add(ObjectAnimator.ofFloat(this.clippingImageView, "translationY", new float[]{this.offsetY}));
                animators.add(ObjectAnimator.ofInt(this.clippingImageView, "clipHorizontal", new int[]{this.clipHorizontal, 0}));
                animators.add(ObjectAnimator.ofInt(this.clippingImageView, "clipVertical", new int[]{this.clipVertical, 0}));
                animators.add(ObjectAnimator.ofInt(this.clippingImageView, "clipTop", new int[]{this.clipTop, 0}));
                animators.add(ObjectAnimator.ofInt(this.clippingImageView, "clipBottom", new int[]{this.clipBottom, 0}));
                // Extra animators from setEnterAnimators play together with these and take the
                // set's duration and interpolator.
                if (this.enterAnimators != null) {
                    animators.addAll(this.enterAnimators);
                }
                // A new set is made for each run, so the listeners added here never pile up on one
                // set.
                this.enterAnimatorSet = new AnimatorSet();
                this.enterAnimatorSet.addListener(new LayerTypeAnimatorListener(this.clippingImageView));
                this.enterAnimatorSet.addListener(this.animatorListener);
                this.enterAnimatorSet.setInterpolator(new DecelerateInterpolator());
                this.enterAnimatorSet.setDuration(ScreenUtils.INSTANCE.getWidth250());
                this.enterAnimatorSet.playTogether(animators);
                this.enterAnimatorSet.start();
            });
        }
    }

    public void setExitAnimators(List<Animator> list) {
        this.exitAnimators = list;
    }

    public void setEnterAnimators(List<Animator> list) {
        this.enterAnimators = list;
    }

    public void startExit() {
        // The enter field starts as an unstarted AnimatorSet, so exit can run without a prior
        // enter. While enter is still running, or with no source view, the enter set is cancelled
        // instead, and the source is shown again before the host finishes.
        if (!this.enterAnimatorSet.isRunning() && this.imageView != null) {
            // After a rotation the start position and clips are recomputed, so the copy returns to
            // where the view now is.
            if (this.wasLandscape != ScreenUtils.INSTANCE.isPortrait()) {
                computeLayout();
            }
            this.state = State.EXIT;
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.clippingImageView, "scaleX", new float[]{1.0f}));
            animators.add(ObjectAnimator.ofFloat(this.clippingImageView, "scaleY", new float[]{1.0f}));
            animators.add(ObjectAnimator.ofFloat(this.clippingImageView, "translationX", new float[]{(float) this.startX}));
            animators.add(ObjectAnimator.ofFloat(this.clippingImageView, "translationY", new float[]{(float) this.startY}));
            // Single-value clip animators run from the current clips, which are 0 after a finished
            // enter, back to the computed ones.
            animators.add(ObjectAnimator.ofInt(this.clippingImageView, "clipHorizontal", new int[]{this.clipHorizontal}));
            animators.add(ObjectAnimator.ofInt(this.clippingImageView, "clipVertical", new int[]{this.clipVertical}));
            animators.add(ObjectAnimator.ofInt(this.clippingImageView, "clipTop", new int[]{this.clipTop}));
            animators.add(ObjectAnimator.ofInt(this.clippingImageView, "clipBottom", new int[]{this.clipBottom}));
            if (this.exitAnimators != null) {
                animators.addAll(this.exitAnimators);
            }
            this.exitAnimatorSet = new AnimatorSet();
            this.exitAnimatorSet.addListener(new LayerTypeAnimatorListener(this.clippingImageView));
            this.exitAnimatorSet.addListener(this.animatorListener);
            this.exitAnimatorSet.setDuration(ScreenUtils.INSTANCE.getWidth250());
            this.exitAnimatorSet.setInterpolator(new DecelerateInterpolator());
            this.exitAnimatorSet.playTogether(animators);
            this.exitAnimatorSet.start();
            return;
        }
        this.enterAnimatorSet.cancel();
        showImage();
        if (this.host != null) {
            this.host.finish();
        }
    }

    public void showImage() {
        // Does nothing when there is no source view.
        if (imageView != null) {
            this.imageView.setVisibility(View.VISIBLE);
        }
    }

    public enum State {
        ENTER,
        EXIT
    }

    public interface Callback {
        void onStateChanged(State state);

        void onStateChangedWithDrawable(State state, Drawable drawable);
    }

    @Deprecated
    public interface Insetting {
        int getBottomInset();

        int getTopInset();
    }

    /**
     * Pairs the Insetting activity with the tag the view had before attach, so that tag can be
     * restored.
     */
    public static class TransitionTag {
        Object owner;
        Object previousTag;

        TransitionTag(Object owner, Object previousTag) {
            this.owner = owner;
            this.previousTag = previousTag;
        }
    }
}
