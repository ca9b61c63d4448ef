/*
 * Data binding for the bundle switcher layout. Setting a view model observes it in slot 0, and any
 * change notice marks the binding dirty and asks for a rebind. executeBindings then copies search
 * mode, backspace visibility and the search term onto the views. A text watcher sends typing back
 * into the model, so the term flows both ways. The dirty flag is only touched under the binding's
 * own lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import mewe.emoji.BR;
import mewe.emoji.ui.bundle.BundleSwitcherViewModel;

/**
 * Shows the search field instead of the bundle list while searchEnabled, the backspace key while
 * backspaceEnabled, and keeps the field's text and searchTerm equal in both directions.
 */
public class EmojiBundleSwitcherBinding2 extends EmojiBundleSwitcherBinding {
    /**
     * Starts true, so a new binding reports pending work until its first executeBindings.
     */
    private boolean dirty = true;

    public EmojiBundleSwitcherBinding2(DataBindingComponent component, View root) {
        super(component, root, 1);
        root.setTag(null);
        setRootTag(root);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Comparing first stops an echo: executeBindings writes the term into the field,
                // which fires this watcher, which would otherwise set the same term again.
                if (mViewModel != null && !mViewModel.getSearchTerm().equals(s.toString())) {
                    mViewModel.setSearchTerm(s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void setViewModel(BundleSwitcherViewModel viewModel) {
        mViewModel = viewModel;
        // Slot 0 is the binding's single observed field, matching the count of 1 passed to super.
        updateRegistration(0, viewModel);
        invalidateAll();
    }

    @Override
    public void setBackspaceTouchListener(View.OnTouchListener listener) {
        mBackspaceTouchListener = listener;
        backspaceWrapper.setOnTouchListener(listener);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((BundleSwitcherViewModel) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the model, whatever its id, leads to a full rebind.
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
        BundleSwitcherViewModel vm = mViewModel;
        // Without a model, the views keep whatever they last showed.
        if (vm == null) return;
        boolean search = vm.getSearchEnabled();
        searchEditText.setVisibility(search ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(search ? View.GONE : View.VISIBLE);
        backspaceWrapper.setVisibility(vm.getBackspaceEnabled() ? View.VISIBLE : View.GONE);
        // Only a differing term is written, so this and the watcher do not keep setting each
        // other.
        if (!vm.getSearchTerm().equals(searchEditText.getText().toString())) {
            searchEditText.setText(vm.getSearchTerm());
        }
    }
}
