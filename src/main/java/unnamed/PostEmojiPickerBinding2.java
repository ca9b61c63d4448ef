/*
 * A post_emoji_picker binding with no observed fields of its own. Setting the view model,
 * invalidating, checking for pending work and executing bindings are all handed to the popupEmoji
 * binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import mewe.emoji.BR;
import mewe.emoji.picker.EmojiPickerViewModel;

/**
 * Passes the view model on to the included popup_emoji binding, which does all the work.
 */
public class PostEmojiPickerBinding2 extends PostEmojiPickerBinding {

    public PostEmojiPickerBinding2(DataBindingComponent component, View root) {
        // Zero local fields are observed, which is why onFieldChange always reports no change.
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(EmojiPickerViewModel viewModel) {
        mViewModel = viewModel;
        popupEmoji.setViewModel(viewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
        // All rebinding happens in popupEmoji, which reads and clears its own dirty flags.
        executeBindingsOn(popupEmoji);
    }
}
