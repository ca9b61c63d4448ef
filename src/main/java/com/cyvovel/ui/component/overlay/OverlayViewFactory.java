/*
 * Turns an overlay type number into a new item view for parent, optionally restored from a saved
 * OverlayState. Types 0 to 4 each give a different view class, and any other value, 5 included,
 * gives null.
 */
package com.cyvovel.ui.component.overlay;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

public class OverlayViewFactory
{
	static View create(Context context, int type, ViewGroup parent)
	{
		// The three-argument form builds a fresh item with no saved state.
		return create(context, type, parent, null);
	}

	static View create(Context context, int type, ViewGroup parent, @Nullable OverlayState state)
	{
		switch (type)
		{
			case 0:
				return new OverlayTextView(context, parent, state);
			case 1:
				return new ThoughtBubbleView(context, parent, state);
			case 2:
				return new ChatBubbleView(context, parent, state);
			case 3:
				return new OverlayTextEditView(context, parent, state);
			case 4:
				return new EmojiStickerView(context, parent, state);
			default:
				return null;
		}
	}
}
