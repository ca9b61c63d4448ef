/*
 * Base binding for the post_emoji_picker layout. It exposes the binding of the included
 * popup_emoji view and holds the view model that subclasses pass on to it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.pro.R;

import mewe.emoji.picker.EmojiPickerViewModel;

/**
 * Binding of layout post_emoji_picker, a frame around the included popup_emoji.
 */
public abstract class PostEmojiPickerBinding extends ViewDataBinding {
    public final EmojiPickerBinding popupEmoji;
    protected EmojiPickerViewModel mViewModel;

    protected PostEmojiPickerBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        // The included view is found by its id and bound with the same component, so popupEmoji
        // exists before any view model is set.
        popupEmoji = DataBindingUtil.bind(root.findViewById(R.id.popup_emoji), component);
    }

    public EmojiPickerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(EmojiPickerViewModel viewModel);

    /**
     * Returns the binding the data binding library maps to post_emoji_picker.
     */
    public static PostEmojiPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.post_emoji_picker, root, attachToRoot);
    }
}
