/*
 * Base binding for the popup emoji picker. The constructor takes the root LinearLayout and looks
 * up the shadow, bundle switcher, flipper, pager, search view and category switcher by id. It
 * exposes the switcher under two names. Subclasses supply setViewModel, and inflate goes through
 * DataBindingUtil with the popup_emoji layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.cyvovel.pro.R;

import mewe.emoji.picker.EmojiPickerViewModel;
import mewe.emoji.ui.EmojiSearchView;
import mewe.emoji.ui.EmojisViewPager;
import mewe.emoji.ui.bundle.EmojiBundleSwitcher;
import mewe.emoji.ui.category.EmojiCategorySwitcher;

/**
 * Binding of layout popup_emoji: the bundle strip, the bundle pages or search results by mode, and
 * the category strip, all fed from an EmojiPickerViewModel.
 */
public abstract class EmojiPickerBinding extends ViewDataBinding {
    public final LinearLayout contentRoot;
    public final View emojiPickerTopShadow;
    public final EmojiBundleSwitcher emojiBundleSwitcher;
    /** The bundle switcher again, under the name the pickers use for it. */
    public final EmojiBundleSwitcher emojiPickerView;
    public final ViewFlipper emojiContainer;
    public final EmojisViewPager emojiPager;
    public final EmojiSearchView emojiSearchView;
    public final EmojiCategorySwitcher emojiCategorySwitcher;
    protected EmojiPickerViewModel mViewModel;

    protected EmojiPickerBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        contentRoot = (LinearLayout) root;
        // findViewById returns null when the layout lacks the id, and the field then stays null
        // for the binding's life.
        emojiPickerTopShadow = root.findViewById(R.id.emoji_picker_top_shadow);
        emojiBundleSwitcher = root.findViewById(R.id.emoji_bundle_switcher);
        // Both fields refer to the same view, so setting up either one affects the other.
        emojiPickerView = emojiBundleSwitcher;
        emojiContainer = root.findViewById(R.id.emoji_container);
        emojiPager = root.findViewById(R.id.emojis_bundle_pager);
        emojiSearchView = root.findViewById(R.id.emojis_seach_view);
        emojiCategorySwitcher = root.findViewById(R.id.emoji_category_switcher);
    }

    public EmojiPickerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(EmojiPickerViewModel viewModel);

    /**
     * With attachToRoot false, a non-null root only supplies layout parameters, and the caller
     * adds the view itself.
     */
    public static EmojiPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.popup_emoji, root, attachToRoot);
    }
}
