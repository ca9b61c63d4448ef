/*
 * Abstract base for a draggable, rotatable, scalable emoji text overlay that moves to an editing
 * spot while focused and returns to its saved place afterwards. The constructor stores the parent,
 * which must be an EditTextHost, copies the locked flag and text from the given state, then sets
 * the view up and calls the subclass init. A focus change drives animateVisibility. On focus, the
 * host is told, the current transform is saved in animParams and the view slides to its editing
 * spot. On losing focus it animates back. The touch controller reads and writes the view's
 * transform through getPositionAndScale and setPositionAndScale. select captures a bitmap that
 * draw(canvas, paint) renders later and that dismiss recycles.
 */
package com.cyvovel.ui.component.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.cyvovel.application.BaseApplication;
import com.cyvovel.pro.R;

import mewe.emoji.ui.widget.EmojiEditText;

import unnamed.MultiTouchController;
import unnamed.ScreenUtils;
import unnamed.SpringInterpolator;
import unnamed.Tasks;
import unnamed.AnimUtils;

public abstract class BaseOverlayEditText extends EmojiEditText implements OverlayItem {
    protected ViewGroup parentView;
    protected OverlayState data;
    protected boolean locked;
    protected AutoSizeTextHelper resizer;
    protected boolean editing;
    protected MultiTouchController<OverlayItem> touchController;
    protected Rect visibleRect;
    protected Rect closeRect;
    protected Rect flipRect;
    protected boolean animating;
    protected boolean showFlip;
    protected Drawable closeIcon;
    protected Drawable flipIcon;
    protected int handleSize;
    protected int handleMargin;
    protected int handleTop;
    protected int rotateLeft;
    protected int rotateTop;
    protected Bitmap snapshot;
    protected EditTextHost host;
    protected AnimParams animParams;

    public BaseOverlayEditText(Context context, ViewGroup parent, OverlayState state) {
        super(context);
        parentView = parent;
        // The cast throws ClassCastException unless the parent implements EditTextHost.
        host = ((EditTextHost) parent);

        this.data = state;
        if (state != null) {
            locked = state.locked;
            setText(state.text);
        }
        initView(this, context);
    }

    protected abstract void init(Context context);

    private static void initView(BaseOverlayEditText me, Context ctx) {
        me.clearFocus();
        me.setCursorVisible(false);
        // 17 is Gravity.CENTER, the horizontal centre flag (1) combined with the vertical one
        // (16).
        me.setGravity(17);
        me.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Input is capped at 36 characters.
        me.setFilters(new InputFilter[]{new InputFilter.LengthFilter(36)});
        // Unit 0 is COMPLEX_UNIT_PX. The resizer is still null at this point, so the overridden
        // setTextSize skips updating it.
        me.setTextSize(0, (float) me.getResources().getDimensionPixelSize(R.dimen.dimen_big));

        // The Done key only clears focus and hides the keyboard through onRemoved. It does not
        // detach the view, and returning true consumes the action.
        me.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                me.onRemoved();
                return true;
            }
            return false;
        });

        me.visibleRect = new Rect();
        me.closeRect = new Rect();
        me.flipRect = new Rect();
        me.flipIcon = ContextCompat.getDrawable(BaseApplication.requireAppContext(), R.drawable.ic_flip_red);
        me.closeIcon = ContextCompat.getDrawable(BaseApplication.requireAppContext(), R.drawable.ic_close_circle_red);

        me.handleSize = ctx.getResources().getDimensionPixelSize(R.dimen.dimen_huger);
        final AutoSizeTextHelper resizer = AutoSizeTextHelper.create(me, true,
                me.getResources().getDimensionPixelSize(R.dimen.dimen_middle),
                0.25f);

        // The auto-size upper bound is four times dimen_big, in pixels.
        resizer.setMaxSizeUnit(TypedValue.COMPLEX_UNIT_PX, me.getResources().getDimensionPixelSize(R.dimen.dimen_big) * 4);
        me.resizer = resizer;
        // The view starts at scale 0, so it is invisible until animateTo grows it. animateTo also
        // picks the overshoot interpolator for this case.
        me.setScaleX(0.0f);
        me.setScaleY(0.0f);
        // Subclass init runs inside this base constructor, before any subclass field initializers
        // have been assigned.
        me.init(ctx);
    }

    @Override
    public MultiTouchController<OverlayItem> getMultiTouchController() {
        // Each call builds a new controller and overwrites touchController.
        return touchController = new MultiTouchController<>(this);
    }

    @Override
    public OverlayItem getDraggableObjectAtPoint(MultiTouchController.PointInfo pointInfo) {
        return this;
    }

    @Override
    public boolean isLocked() {
        // Returns false whatever the locked field holds. That field is only read back out through
        // getState.
        return false;
    }

    @Override
    public Rect getVisibleRect() {
        // Recomputes the bounds for the current transform first. The same Rect instance is
        // returned each time.
        parseEmojis();
        return visibleRect;
    }

    @Override
    public boolean isEditing() {
        // Returns true regardless of the editing flag. That flag only gates drawing the handle
        // icons in onDraw.
        return true;
    }

    @Override
    public void select() {
        // Hiding the cursor before the capture keeps it out of the snapshot bitmap.
        setCursorVisible(false);
        snapshot = AnimUtils.getDrawingCacheBitmap(this);
        OverlayUtils.applyTransform(this, animParams);
    }

    @Override
    public void setEmojiProvider(EmojiOverlayListener listener) {

    }

    @Override
    public void dismiss() {
        Bitmap bitmap = snapshot;
        // Recycles the snapshot only when it exists and is not already recycled. The field keeps
        // its reference afterwards.
        if (bitmap != null && !bitmap.isRecycled()) {
            snapshot.recycle();
        }
    }

    @Override
    public void selectObject(OverlayItem entity, MultiTouchController.PointInfo pointInfo) {

    }

    @Override
    public void onRemoved() {
        // Clearing focus runs onFocusChanged(false), which starts the animation back to the saved
        // transform.
        clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public boolean hitTest(MotionEvent event) {
        return false;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setCursorVisible(focused);
        // When no transform has been saved yet, the first animation waits 250 ms (5 * 50).
        // Otherwise it starts immediately.
        animating = true;
        if (animParams == null) {
            Tasks.runDelayed(() -> animateVisibility(focused), 5 * 50);
        } else {
            animateVisibility(focused);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // On release of the back key, focus is cleared. Returning false leaves the event
        // unconsumed, so it still goes on to the input method.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (editing) {
            // The rects are recomputed on every frame because the size and transform can change
            // while editing.
            parseEmojis();
            closeIcon.setBounds(closeRect);
            closeIcon.draw(canvas);

            if (showFlip) {
                flipIcon.setBounds(flipRect);
                flipIcon.draw(canvas);
            }


        }
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        // resizer is null until initView assigns it, so calls made before then only reach the
        // superclass.
        AutoSizeTextHelper helper = resizer;
        if (helper != null) {
            helper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        AutoSizeTextHelper helper = resizer;
        if (helper != null) {
            helper.setMaxLines(maxLines);
        }
    }

    public int getType() {
        return 0;
    }

    @Override
    public OverlayState getState() {
        // Only scaleX is saved as scale. setPositionAndScale always keeps both scales equal.
        OverlayState result = new OverlayState();
        result.x = getX();
        result.y = getY();
        result.scale = getScaleX();
        result.rotation = getRotation();
        result.text = getText().toString();
        // lines receives getType(), which is 0 unless a subclass overrides it.
        result.lines = getType();
        result.locked = locked;
        return result;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        AutoSizeTextHelper helper = resizer;
        if (helper != null) {
            helper.setMaxSize(unit, size);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Draws only the bitmap captured by select, and nothing when the text is empty.
        if (snapshot != null && getText().length() != 0) {
            OverlayUtils.drawTransformedBitmap(snapshot, canvas, paint, this, parentView);
        }
    }

    protected void applyAnimParams(AnimParams params) {
        if (params == null) {
            // With no saved transform, the view goes to x 0 at the vertical middle of the parent,
            // unrotated at scale 1. For example, a parent 1000 px high gives y 500.
            animateTo(0.0f, (float) (parentView.getHeight() / 2), 0.0f, 1.0f);
        } else {
            animateTo(params.x, params.y, params.rotation, params.scale);
        }
    }


    protected void animateVisibility(boolean show) {
        // While the parent is not laid out (height 0), this retries every 50 ms.
        if (parentView.getHeight() == 0) {
            Tasks.runDelayed(() -> animateVisibility(show), 50);
        } else if (show) {
            host.onEditTextAttached(this);
            editing = true;
            int offset;

            // On the first edit the view is centred at once and that centred position is recorded.
            // Later edits record the current transform instead, so leaving edit mode returns the
            // view there. Centring uses integer division: a parent 1080 wide and a view 400 wide
            // give x 340.
            if (animParams == null) {
                offset = parentView.getHeight() / 2 - getHeight() / 2;
                setX((parentView.getWidth() / 2 - getWidth() / 2));
                setY(offset);
                animParams = new AnimParams(0.0f, 1.0f, parentView.getWidth() / 2 - getWidth() / 2,  parentView.getHeight() / 2 - getHeight() / 2);
            } else {
                animParams = new AnimParams(this);
            }

            // offset is reused here for OverlayUtils.counter, the gap kept between the view's
            // bottom and the parent's bottom.
            offset = OverlayUtils.counter;
            // With no measured height, the view animates to the horizontal centre at the parent's
            // vertical middle.
            if (getHeight() == 0) {
                animateTo(parentView.getWidth() / 2 - getWidth() / 2, parentView.getHeight() / 2, 0.0f, 1.0f);
                return;
            }

            final float toX = parentView.getWidth() / 2 - getWidth() / 2;
            // This puts the view's bottom offset pixels above the parent's bottom, shifted by the
            // parent's bottom margin. For example, height 1800, margin 0, counter 600 and a view
            // height of 120 give y 1080. The parent's layout params must be
            // FrameLayout.LayoutParams.
            final float toY = ((FrameLayout.LayoutParams) parentView.getLayoutParams()).bottomMargin + parentView.getHeight() - offset - getHeight();

            animateTo(toX, toY, 0.0f, 1.0f);
        } else {
            editing = false;
            applyAnimParams(animParams);
        }
    }

    public void setParentView(ViewGroup parent) {
        this.parentView = parent;
        // Same precondition as the constructor: the new parent must implement EditTextHost.
        this.host = ((EditTextHost) parent);
    }

    protected void animateOut() {
        // The view shrinks to scale 0, and RemoveOnAnimationEndListener then detaches it from
        // parentView once the animation ends.
        animate().scaleX(0.0f).scaleY(0.0f).setInterpolator(new AnticipateInterpolator()).setDuration(ScreenUtils.durations.getShortDuration()).setListener(new RemoveOnAnimationEndListener(this)).withLayer().start();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo info) {
        InputConnection connection = super.onCreateInputConnection(info);
        // The low 8 bits are the IME action. Any action from 2 to 7 makes (action & 6) non-zero
        // and is replaced by 6 (Done), while 0 and 1 are left alone.
        int action = info.imeOptions & 255;
        if ((action & 6) != 0) {
            // -256 is ~0xFF, which clears only the action bits and keeps the flags.
            info.imeOptions &= -256;
            info.imeOptions |= 6;
        }
        // keep the enter key action enabled
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            info.imeOptions &=  ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }

    /**
     * Maps the view bounds through its scale and rotation matrix into parent coordinates. The
     * close icon sits at the top right, inset by handleMargin and handleTop. The flip icon
     * sits at rotateLeft and rotateTop.
     */
    protected void parseEmojis() {
        RectF canvas = new RectF();
        canvas.top = 0.0F;
        canvas.bottom = getHeight();
        canvas.left = 0.0F;
        canvas.right = getWidth();
        getMatrix().mapRect(canvas);
        canvas.offset(getLeft(), getTop());
        canvas.round(visibleRect);
        closeRect.set(getWidth() - handleSize - handleMargin, handleTop, getWidth() - handleMargin, handleTop + handleSize);
        flipRect.set(rotateLeft, rotateTop, rotateLeft + handleSize, rotateTop + handleSize);
    }

    @Override
    public void getPositionAndScale(OverlayItem entity, MultiTouchController.PositionAndScale positionAndScale) {
        // Rotation is given in radians and converted from the view's degrees. scaleX is passed for
        // both the uniform and the x scale.
        positionAndScale.set(getX(), getY(), true, getScaleX(), true, getScaleX(), getScaleY(), true, (float) Math.toRadians((double) getRotation()));
    }

    @Override
    public boolean setPositionAndScale(OverlayItem entity, MultiTouchController.PositionAndScale positionAndScale, MultiTouchController.PointInfo pointInfo) {
        // Scale is capped at 5. With two fingers down, rotation and uniform scale apply.
        // Otherwise only the position moves.
        float scale = Math.min(5.0F, positionAndScale.getScale());
        if (pointInfo.isMultiTouch()) {
            setRotation(radiansToDegrees(positionAndScale.getAngle()));
            setScaleX(scale);
            setScaleY(scale);
        } else {
            setX(positionAndScale.getXOff());
            setY(positionAndScale.getYOff());
        }

        // animParams is refreshed after every gesture step through OverlayUtils.ensureTransform.
        animParams = OverlayUtils.ensureTransform(animParams, this);
        return true;
    }

    protected static float radiansToDegrees(float radians) {
        // For example, π/2 radians gives 90 degrees.
        return (float) (radians * 180.0 /  Math.PI);
    }

    protected void animateTo(float x, float y, float rot, float scale) {
        // Cancelling first stops a running animation from continuing toward its old targets.
        animate().cancel();
        animating = true;

        ViewPropertyAnimator animate = animate().y(y).x(x).rotation(rot).scaleX(scale).scaleY(scale).withLayer().setInterpolator(new SpringInterpolator()).setDuration(ScreenUtils.INSTANCE.getWidth400());
        // A view still at scale 0 is appearing for the first time, so it uses the overshoot
        // interpolator instead of the spring.
        if (getScaleX() == 0 || getScaleY() == 0) {
            animate.setInterpolator(new OvershootInterpolator());
        }
        animate.start();
    }

}
