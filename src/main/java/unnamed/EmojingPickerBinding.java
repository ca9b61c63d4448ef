/*
 * Delegates all binding work to the included popup binding. setViewModel, whether called directly
 * or through setVariable, stores the model and forwards it to that child. invalidateAll,
 * hasPendingBindings and executeBindings simply pass through to the child, so this binding has no
 * expressions of its own.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvovel.pro.R;

import mewe.emoji.BR;
import mewe.emoji.picker.EmojiPickerViewModel;

/**
 * Binding of layout emojing_picker: the full-screen picker root, its wrapper and the included
 * popup_emoji, which receives the view model.
 */
public class EmojingPickerBinding extends ViewDataBinding {
    public final FrameLayout emojiEmojingPickerRoot;
    public final LinearLayout emojiWrapper;
    public final EmojiPickerBinding popupEmoji;
    private EmojiPickerViewModel mViewModel;

    public EmojingPickerBinding(DataBindingComponent component, View root) {
        // Zero observed local fields, which is why onFieldChange has nothing to react to and
        // returns false.
        super(component, root, 0);
        emojiEmojingPickerRoot = (FrameLayout) root;
        emojiWrapper = root.findViewById(R.id.emoji_wrapper);
        // The included view gets its own binding built with the same component; the delegating
        // methods below all go through it.
        popupEmoji = DataBindingUtil.bind(root.findViewById(R.id.popup_emoji), component);
        // Clears the view's layout tag so setRootTag can store this binding on the root, where
        // DataBindingUtil finds it again.
        root.setTag(null);
        setRootTag(root);
    }

    public EmojiPickerViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(EmojiPickerViewModel viewModel) {
        mViewModel = viewModel;
        popupEmoji.setViewModel(viewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (variableId != BR.viewModel) return false;
        setViewModel((EmojiPickerViewModel) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        popupEmoji.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return popupEmoji.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(popupEmoji);
    }

    public static EmojingPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks this binding class from the layout id, so the result is always an
        // EmojingPickerBinding.
        return DataBindingUtil.inflate(inflater, R.layout.emojing_picker, root, attachToRoot);
    }
}
