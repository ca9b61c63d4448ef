/*
 * Base binding for the emoji fast picker layout. The constructor takes the root as the wrapper
 * frame and looks up the emoji row by id, and subclasses implement setViewModel to fill it.
 * inflate goes through DataBindingUtil, which returns the binding class mapped to that layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvovel.pro.R;

import mewe.emoji.picker.EmojiFastPickerViewModel;
import mewe.emoji.ui.EmojiRecyclerView;

/**
 * Binding of layout emoji_fast_picker: one row of emojis in a clickable wrapper.
 */
public abstract class EmojiFastPickerBinding extends ViewDataBinding {
    public final FrameLayout wrapper;
    public final EmojiRecyclerView emojiRecyclerView;
    protected EmojiFastPickerViewModel mViewModel;

    protected EmojiFastPickerBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        // The cast requires the layout's root to be a FrameLayout; any other root throws
        // ClassCastException here.
        wrapper = (FrameLayout) root;
        emojiRecyclerView = root.findViewById(R.id.emoji_recycler_view);
    }

    public EmojiFastPickerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(EmojiFastPickerViewModel viewModel);

    public static EmojiFastPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.emoji_fast_picker, root, attachToRoot);
    }
}
