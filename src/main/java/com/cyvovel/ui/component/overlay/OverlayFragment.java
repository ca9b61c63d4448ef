/*
 * Runs the overlay layer of the photo editor: a controller view that holds added overlay items, a
 * meme view with top and bottom captions, a horizontal strip of overlay types, and a floating
 * emoji button. Picking a type in the strip calls addControl, which either adds an item built by
 * OverlayViewFactory or opens MeMeActivity, whose result comes back through onActivityResult.
 * setEmojiPicker has to run after onCreateView, because it uses the bound controller view, and
 * before the emoji button is clicked or the fragment resumes with a focused item. getLayers and
 * loadLayers move both views' state through one OverlayState list, and renderToBitmap paints the
 * same layers onto an image.
 */
package com.cyvovel.ui.component.overlay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.filters.FilterParcel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mewe.emoji.picker.EmojiPickerManager;
import mewe.emoji.ui.EmojiSelectionListener;
import mewe.emoji.ui.widget.EmojiEditText;

import unnamed.ScreenUtils;

public class OverlayFragment extends Fragment implements EmojiOverlayListener
{
	OverlayControllerView overlayControllerView;
	OverlayMemeView overlayMemeView;
	RecyclerView controlsContainer;
	FloatingActionButton emojiButton;
	private EmojiPickerManager emojiPicker;
	private int filterIndex;
	private String imagePath;
	/**
	 * Added to the picker in setEmojiPicker and removed in onDestroyView, it puts the emoji glyph
	 * back on the button; it returns Unit.INSTANCE because Kotlin's Function0 must return a value.
	 */
	private Function0 emojiIconCallback = () ->
	{
		emojiButton.setImageResource(R.drawable.ic_emoji);
		return Unit.INSTANCE;
	};

	/**
	 * filterIndex holds the orientation read in the last onResume; before layout the controller's
	 * width and height are still 0.
	 */
	public FilterParcel getFilterParams()
	{
		return new FilterParcel(filterIndex, overlayControllerView.getWidth(), overlayControllerView.getHeight());
	}

	/**
	 * Controller items go into the list first, then at most one meme entry, since saveLayers adds
	 * nothing when both captions are empty; 5 is only the starting capacity.
	 */
	public ArrayList<OverlayState> getLayers()
	{
		ArrayList<OverlayState> layers = new ArrayList<>(5);
		overlayControllerView.saveStates(layers);
		overlayMemeView.saveLayers(layers);
		return layers;
	}

	private void setupControls()
	{
		// The cast needs the button's parent to be a FrameLayout; each new view gets its margin
		// from the layout again, so dimen_big is added once per onCreateView.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emojiButton.getLayoutParams();
		params.topMargin += getResources().getDimensionPixelSize(R.dimen.dimen_big);
		emojiButton.setLayoutParams(params);

		overlayMemeView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Overlay types in the order they are offered; 5 opens the meme editor
		List<Integer> controlTypes = new ArrayList<>();
		controlTypes.add(0);
		controlTypes.add(2);
		controlTypes.add(1);
		controlTypes.add(3);
		controlTypes.add(4);
		controlTypes.add(5);
		// addControl gets the value the adapter reports and passes it to OverlayViewFactory as an
		// overlay type.
		OverlayAdapter adapter = new OverlayAdapter(getActivity(), controlTypes, this::addControl);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		controlsContainer.setLayoutManager(layoutManager);
		controlsContainer.setAdapter(adapter);
	}

	public OverlayControllerView getControllerView()
	{
		return overlayControllerView;
	}

	public OverlayMemeView getMemeView()
	{
		return overlayMemeView;
	}

	public View getControlsView()
	{
		return controlsContainer;
	}

	public boolean isControllerFocused()
	{
		return overlayControllerView.hasFocus();
	}

	public boolean hasContent()
	{
		return overlayControllerView.getChildCount() > 0 || overlayMemeView.hasText();
	}

	public void hideEmojiButton()
	{
		// While a controller item has focus the button stays on screen. Otherwise it shrinks and
		// ends INVISIBLE, which showEmojiKeyboard checks so it can anchor the picker to the strip.
		if (overlayControllerView.hasFocus())
		{
			return;
		}

		emojiButton.animate()
			.scaleY(0f)
			.scaleX(0f)
			.setInterpolator(new AnticipateInterpolator())
			.setDuration(ScreenUtils.INSTANCE.getAnimationDuration())
			.withEndAction(() -> emojiButton.setVisibility(View.INVISIBLE))
			.start();
	}

	public boolean isControlsVisible()
	{
		return controlsContainer.getVisibility() == View.VISIBLE;
	}

	public void unfocusControls()
	{
		overlayControllerView.reloadChildren();
	}

	public void resetControls()
	{
		overlayControllerView.recycleChildren();
	}

	private void addControl(int position)
	{
		// The meme check runs before the cap, so a meme that already has text can always be
		// reopened. Example: with 10 items and meme text, the editor opens; with 10 items and no
		// meme text, the toast appears instead.
		if (position == 5 && overlayMemeView.hasText())
		{
			MeMeActivity.start(this, imagePath, overlayMemeView.getMemeState());
			return;
		}
		if (overlayControllerView.getChildCount() >= 10)
		{
			Toast.makeText(getActivity(), R.string.photoedit_text_layers_max_count, Toast.LENGTH_SHORT).show();
			return;
		}

		if (position == 5)
		{
			MeMeActivity.start(this, imagePath, overlayMemeView.getMemeState());
		}
		else
		{
			// The OverlayItem cast needs every view from the factory to implement that interface;
			// an item that starts in edit mode gets the keyboard straight away.
			View view = OverlayViewFactory.create(getContext(), position, overlayControllerView);
			overlayControllerView.addView(view);
			if (((OverlayItem) view).isEditing())
			{
				ScreenUtils.INSTANCE.showKeyboard(view);
			}
		}
	}

	public void showEmojiKeyboard()
	{
		// The picker is anchored to the button, or to the strip once the button is hidden; on
		// tablets the button keeps the emoji glyph.
		View target = emojiButton.getVisibility() == View.INVISIBLE ? controlsContainer : emojiButton;
		emojiPicker.showAt(target, ((BaseActivity) getActivity()).getScreenHeight());
		if (!ScreenUtils.isTabletDevice())
		{
			emojiButton.setImageResource(R.drawable.ic_keyboard);
		}
	}

	public void loadLayers(ArrayList<OverlayState> layers)
	{
		overlayControllerView.restoreChildren(layers);
		overlayMemeView.loadLayers(layers);
	}

	public void setControlsVisibility(int visibility)
	{
		controlsContainer.setVisibility(visibility);
	}

	void clickEmoji()
	{
		// Acts as a toggle: a showing picker is dismissed and the keyboard goes back to the field
		// the picker was typing into; otherwise the picker opens.
		if (emojiPicker.isShowing())
		{
			onDismiss();
			ScreenUtils.INSTANCE.showKeyboard(emojiPicker.getText());
		}
		else
		{
			showEmojiKeyboard();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any request code is accepted; only RESULT_OK with a memeTextState extra is applied.
		if (resultCode == Activity.RESULT_OK && data.hasExtra("memeTextState"))
		{
			OverlayData state = data.getParcelableExtra("memeTextState");
			// Editing is turned off first so the meme view only displays the captions; its
			// visibility then follows hasText, so two empty captions hide it.
			overlayMemeView.disableEditing();
			overlayMemeView.setTopText(state.labelText);
			overlayMemeView.setBottomText(state.detailText);

			if (!overlayMemeView.hasText())
			{
				overlayMemeView.setVisibility(View.GONE);
			}
			else
			{
				overlayMemeView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_overlay, container, false);
		// Binding has to come before setupControls, which reads the bound views.
		ButterKnife.bind(this, view);

		setupControls();
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The null check covers a fragment whose picker was never set.
		if (emojiPicker != null)
		{
			emojiPicker.removeAction(emojiIconCallback);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// This is the orientation that getFilterParams reports. A controller item that kept focus
		// across the pause gets the picker back.
		filterIndex = ScreenUtils.INSTANCE.getOrientation();

		if (overlayControllerView.hasFocus() && !emojiPicker.isShowing())
		{
			showEmojiKeyboard();
		}
	}

	public void setEmojiPicker(EmojiPickerManager emojiPicker)
	{
		this.emojiPicker = emojiPicker;
		this.emojiPicker.addCallback(emojiIconCallback);

		// The controller then reports text focus and emoji requests back through this fragment's
		// EmojiOverlayListener methods.
		overlayControllerView.setEmojiProvider(this);
	}

	@Override
	public void onTextFocused(@Nullable EmojiEditText text)
	{
		// A null field leaves the picker's target unchanged but still pops the button in. Clearing
		// the listener makes picks go into the field.
		if (text != null)
		{
			emojiPicker.setText(text);
			emojiPicker.setListener(null);
		}

		emojiButton.setImageResource(R.drawable.ic_emoji);
		emojiButton.setScaleX(0f);
		emojiButton.setScaleY(0f);
		emojiButton.setVisibility(View.VISIBLE);
		emojiButton.animate()
			.scaleY(1f)
			.scaleX(1f)
			.setInterpolator(new OvershootInterpolator())
			.setDuration(ScreenUtils.INSTANCE.getAnimationDuration())
			.start();
	}

	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

	@Override
	public void onEmojiPicked(@Nullable EmojiSelectionListener listener)
	{
		// A null listener does nothing. Otherwise the text target is cleared so picks go to the
		// listener instead of a field.
		if (listener != null)
		{
			emojiPicker.setText(null);
			emojiPicker.setListener(listener);
			showEmojiKeyboard();
		}
	}

	@Override
	public void onDismiss()
	{
		emojiPicker.dismissAnimated(true);
		emojiButton.setImageResource(R.drawable.ic_emoji);
	}

	public Bitmap renderToBitmap(Bitmap image)
	{
		// The image is drawn on in place and the same instance is returned, or null if it was
		// recycled. Controller items go first, so meme captions end up on top.
		if (image.isRecycled())
		{
			return null;
		}

		Canvas canvas = new Canvas(image);
		Paint paint = new Paint();

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		overlayControllerView.draw(canvas, paint);
		overlayMemeView.drawTexts(canvas);

		return image;
	}
}
