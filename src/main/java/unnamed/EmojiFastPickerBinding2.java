/*
 * Concrete fast picker binding. A model set through setViewModel or setVariable is observed in
 * slot 0. A whole-object change or a preselectedEmojis change marks the binding dirty. The next
 * executeBindings then passes the model's emojis, recents flag, preselection and click handler to
 * setupEmojiAdapter.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import mewe.emoji.BR;
import mewe.emoji.picker.EmojiFastPickerViewModel;
import mewe.emoji.ui.EmojiRecyclerViewKtKt;

/**
 * Fills the row from the view model, again whenever its preselected emojis change.
 */
public class EmojiFastPickerBinding2 extends EmojiFastPickerBinding {
    private boolean dirty = true;

    public EmojiFastPickerBinding2(DataBindingComponent component, View root) {
        super(component, root, 1);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(EmojiFastPickerViewModel viewModel) {
        mViewModel = viewModel;
        updateRegistration(0, viewModel);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Other variable ids are refused with false, so the caller can tell this binding has no
        // such variable.
        if (variableId != BR.viewModel) return false;
        setViewModel((EmojiFastPickerViewModel) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes to any other property return false and cause no rebind.
        if (fieldId != BR._all && fieldId != BR.preselectedEmojis) return false;
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        EmojiFastPickerViewModel vm = mViewModel;
        if (vm == null) return;
        // The fourth argument is true whenever at least one emoji is preselected. The two false
        // flags after the preselection list are fixed here.
        EmojiRecyclerViewKtKt.setupEmojiAdapter(emojiRecyclerView, vm.getEmojis(), vm.isShowRecents(),
                !vm.getPreselectedEmojis().isEmpty(), vm.getPreselectedEmojis(), false, false, vm.getOnEmojiClick());
    }
}
