/*
 * Shows an image, playing a GIF in place or loading other files through ImageLoader, with two
 * OverlayMemeEditText captions over it. Once setImagePath has run, positionTexts fits the caption
 * wrappers and sizes to the image's visible rect; without an image, onLayout sizes both captions
 * to the whole view. The captions are saved and restored as one OverlayState whose lines field is
 * 5, with the top text in text and the bottom text in hint, and drawTexts paints them onto an
 * export canvas. When a caption's focus changes, its button pops in and the other caption's button
 * shrinks away, and each button moves editing to the opposite caption.
 */
package com.cyvovel.ui.component.overlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

import unnamed.BitmapUtils;
import unnamed.MediaCacheUtils;
import unnamed.ScreenUtils;

public class OverlayMemeView extends FrameLayout
{
	OverlayMemeEditText topText;
	OverlayMemeEditText bottomText;
	FloatingActionButton fbTop;
	FloatingActionButton fbBottom;
	ImageView image;
	View topWrapper;
	View bottomWrapper;
	/**
	 * Set by setImagePath; while it is true, onLayout leaves caption sizing to positionTexts.
	 */
	private boolean hasImage;
	private String imagePath;
	/**
	 * Holds the loaded GIF; it is released and set to null on detach and before each load.
	 */
	private GifDrawable gifDrawable;

	public OverlayMemeView(Context context)
	{
		super(context);
		init(context);
	}

	public OverlayMemeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public OverlayMemeView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public OverlayMemeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void loadImage()
	{
		releaseGif();
		if (MediaCacheUtils.isGifPath(imagePath))
		{
			try
			{
				image.setVisibility(View.VISIBLE);
				gifDrawable = new GifDrawable(imagePath);
				image.setImageDrawable(gifDrawable);
				gifDrawable.start();
			}
			catch (Exception e)
			{
				// If loading fails the exception is logged, the image view stays visible without a
				// GIF, and the captions are still positioned.
				Crashlytics.logException(e);
			}
			positionTexts();
		}
		else
		{
			// Other paths go to ImageLoader with an OverlayImageTarget that receives this view and
			// the image view.
			ImageLoader.loadWithDrawable(getContext(), imagePath, null, new OverlayImageTarget(this, image));
		}
	}

	private void releaseGif()
	{
		if (gifDrawable != null)
		{
			// The drawable is taken off the ImageView before it is recycled, so the view no longer
			// holds recycled frames.
			image.setImageDrawable(null);
			gifDrawable.recycle();
			gifDrawable = null;
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The GIF released at detach is loaded again.
		if (hasImage && gifDrawable == null && MediaCacheUtils.isGifPath(imagePath))
		{
			loadImage();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		releaseGif();
		super.onDetachedFromWindow();
	}

	final void positionTexts()
	{
		// Align the text fields with the area the image actually occupies
		postDelayed(() ->
		{
			Rect rect = BitmapUtils.getVisibleImageRect(image);

			FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(rect.left, rect.top, getWidth() - rect.right, 0);
			topWrapper.setLayoutParams(params);
			bottomWrapper.setPadding(rect.left, 0, getWidth() - rect.right, getHeight() - rect.bottom);

			topText.setViewSize(rect.width(), rect.height());
			bottomText.setViewSize(rect.width(), rect.height());

			topText.setVisibility(View.VISIBLE);
			bottomText.setVisibility(View.VISIBLE);

			topText.requestFocus();
			ScreenUtils.INSTANCE.showKeyboard(topText);
		}, 100);
	}

	private void bindFocusListeners()
	{
		// Both listeners ignore hasFocus, so gaining and losing focus both run the swap.
		topText.setOnFocusChangeListener((v, hasFocus) -> animateFabSwap(fbTop, fbBottom));
		bottomText.setOnFocusChangeListener((v, hasFocus) -> animateFabSwap(fbBottom, fbTop));
	}

	public void loadLayers(ArrayList<OverlayState> layers)
	{
		for (OverlayState state : layers)
		{
			// Type 5 marks the meme entry written by saveLayers; either caption alone is enough to
			// switch the view into display mode.
			if (state.lines == 5)
			{
				if (!TextUtils.isEmpty(state.text))
				{
					disableEditing();
					setVisibility(View.VISIBLE);
					setTopText(state.text);
				}
				if (!TextUtils.isEmpty(state.hint))
				{
					disableEditing();
					setVisibility(View.VISIBLE);
					setBottomText(state.hint);
				}
			}
		}
	}

	public void showBottomKeyboard()
	{
		ScreenUtils.INSTANCE.showKeyboard(bottomText);
	}

	// The bottom button moves editing to the top text
	public void clickFabBottom()
	{
		showTopKeyboard();
	}

	// The top button moves editing to the bottom text
	public void clickFabTop()
	{
		showBottomKeyboard();
	}

	public void showTopKeyboard()
	{
		ScreenUtils.INSTANCE.showKeyboard(topText);
	}

	public boolean hasText()
	{
		return !TextUtils.isEmpty(topText.getText()) || !TextUtils.isEmpty(bottomText.getText());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (hasImage)
		{
			return;
		}
		topText.setViewSize(getWidth(), getHeight());
		bottomText.setViewSize(getWidth(), getHeight());
	}

	public void setBottomText(String text)
	{
		// An empty caption is hidden with GONE and its text cleared; the same holds in setTopText.
		if (TextUtils.isEmpty(text))
		{
			bottomText.setVisibility(View.GONE);
			bottomText.setText("");
		}
		else
		{
			bottomText.setVisibility(View.VISIBLE);
			bottomText.setText(text);
		}
	}

	public void setImagePath(String imagePath)
	{
		// hasImage is set before loading, so later layouts no longer size the captions to the
		// whole view.
		hasImage = true;
		this.imagePath = imagePath;

		bindFocusListeners();
		loadImage();
	}

	public void setTopText(String text)
	{
		if (TextUtils.isEmpty(text))
		{
			topText.setVisibility(View.GONE);
			topText.setText("");
		}
		else
		{
			topText.setVisibility(View.VISIBLE);
			topText.setText(text);
		}
	}

	private void init(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_meme_overlay, this, true);
		ButterKnife.bind(this);
	}

	public void saveLayers(ArrayList<OverlayState> layers)
	{
		// Nothing is saved when both captions are empty, so a layer list holds at most one meme
		// entry from this method.
		if (TextUtils.isEmpty(topText.getText()) && TextUtils.isEmpty(bottomText.getText()))
		{
			return;
		}

		OverlayState state = new OverlayState();
		state.lines = 5;
		state.text = topText.getText().toString();
		state.hint = bottomText.getText().toString();
		layers.add(state);
	}

	private void animateFabSwap(View toShow, View toHide)
	{
		// A hidden button is shown starting from scale 0; a visible button shrinks and then turns
		// GONE. A button already in the right state is left as it is.
		if (toShow.getVisibility() != View.VISIBLE)
		{
			toShow.setVisibility(View.VISIBLE);
			toShow.setScaleX(0f);
			toShow.setScaleY(0f);

			toShow.animate()
				.scaleX(1f)
				.scaleY(1f)
				.setInterpolator(new OvershootInterpolator())
				.setDuration(ScreenUtils.INSTANCE.getAnimationDuration())
				.start();
		}
		if (toHide.getVisibility() == View.VISIBLE)
		{
			toHide.animate()
				.scaleX(0f)
				.scaleY(0f)
				.setInterpolator(new AnticipateInterpolator())
				.setDuration(ScreenUtils.INSTANCE.getAnimationDuration())
				.withEndAction(() -> toHide.setVisibility(View.GONE))
				.start();
		}
	}

	public void disableEditing()
	{
		// Disables the container, the image and both captions; the captions then draw without a
		// background and ignore touches.
		setEnabled(false);
		setClickable(false);
		setFocusable(false);
		setFocusableInTouchMode(false);
		image.setEnabled(false);
		image.setClickable(false);
		image.setFocusable(false);
		image.setFocusableInTouchMode(false);
		topText.setEnabled(false);
		topText.setClickable(false);
		topText.setFocusable(false);
		topText.setFocusableInTouchMode(false);
		bottomText.setEnabled(false);
		bottomText.setClickable(false);
		bottomText.setFocusable(false);
		bottomText.setFocusableInTouchMode(false);
	}

	public void drawTexts(Canvas canvas)
	{
		// The top caption goes at the canvas's top edge and the bottom caption at its bottom edge.
		topText.drawText(canvas, true);
		bottomText.drawText(canvas, false);
	}

	public OverlayData getMemeState()
	{
		// The fragment passes this state to MeMeActivity.
		return new OverlayData(topText.getText().toString(), bottomText.getText().toString());
	}
}
