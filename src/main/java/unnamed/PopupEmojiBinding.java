/*
 * Pushes an emoji picker view model's values into the pager, search view, bundle switcher and
 * category switcher of popup_emoji. Changes are collected as bits in dirtyFlags under the object's
 * lock. executeBindings takes and clears those bits in one step, then updates only the views tied
 * to changed properties. Three observed slots are registered: the view model, its bundles and its
 * categories. Listeners set in the constructor carry page and bundle selections from the views
 * back into the view model.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import mewe.emoji.BR;
import mewe.emoji.picker.EmojiPagerHelper;
import mewe.emoji.picker.EmojiPickerViewModel;
import mewe.emoji.ui.EmojiSearchViewKtKt;
import mewe.emoji.ui.EmojiViewPagerKtKt;
import mewe.emoji.ui.bundle.BundleBindingsKt;
import mewe.emoji.ui.category.EmojiCategorySwitcherBindingsKt;

/**
 * Applies the view model to popup_emoji. Dirty bits are 1 << BR id of the changed property;
 * CATEGORIES marks a change inside the category list. The bundle page is two-way: paging or
 * picking a bundle writes currentEmojiBundlePage back.
 */
public class PopupEmojiBinding extends EmojiPickerBinding {
    /**
     * A fixed high bit for changes inside the category list, tested directly rather than through
     * has().
     */
    private static final long CATEGORIES = 1L << 62;
    /**
     * Starts with every bit set, so the first pass treats everything as changed and installs the
     * listeners.
     */
    private long dirtyFlags = -1L;

    public PopupEmojiBinding(DataBindingComponent component, View root) {
        super(component, root, 3);
        root.setTag(null);
        setRootTag(root);
        // Paging writes the page index back into the view model; nothing is written while no view
        // model is set.
        EmojiViewPagerKtKt.setPageChangeListener(emojiPager, () -> {
            if (mViewModel != null) mViewModel.setCurrentEmojiBundlePage(emojiPager.getCurrentItem());
        });
        BundleBindingsKt.setBundleChangeListener(emojiBundleSwitcher, () -> {
            if (mViewModel != null) mViewModel.setCurrentEmojiBundlePage(BundleBindingsKt.getBundleSelected(emojiBundleSwitcher));
        });
        invalidateAll();
    }

    @Override
    public void setViewModel(EmojiPickerViewModel viewModel) {
        mViewModel = viewModel;
        // Slots 0, 1 and 2 are the localFieldId values onFieldChange receives; passing null drops
        // the slot's observation when the view model is removed.
        updateRegistration(0, viewModel);
        updateRegistration(1, viewModel == null ? null : viewModel.getBundles());
        updateRegistration(2, viewModel == null ? null : viewModel.getCategories());
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((EmojiPickerViewModel) value);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 sets the bundles bit and slot 2 the category bit. For the view model, a
        // whole-object change sets every bit and any other property sets 1 << its id; for example,
        // id 5 sets the value 32.
        long bits = localFieldId == 1 ? 1L << BR.bundles : localFieldId == 2 ? CATEGORIES
                : fieldId == BR._all ? -1L : 1L << fieldId;
        synchronized (this) {
            dirtyFlags |= bits;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    private static boolean has(long flags, int id) {
        return (flags & (1L << id)) != 0;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so a change arriving while views update
        // stays pending for the next pass and is not lost.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        EmojiPickerViewModel vm = mViewModel;
        // With no view model the flags are already cleared, so nothing is rebound until a new
        // change or invalidation.
        if (vm == null) return;
        // Listeners and controllers are set only when every bit is set: on construction,
        // setViewModel, invalidateAll or a whole-object change.
        if (flags == -1L) {
            EmojiViewPagerKtKt.setEmojiClickListener(emojiPager, vm.getEmojiClickedListener());
            EmojiViewPagerKtKt.setEmojiColorPickerController(emojiPager, vm.getEmojiColorPickerController());
            EmojiSearchViewKtKt.setEmojiListener(emojiSearchView, vm.getEmojiClickedListener());
            EmojiSearchViewKtKt.setEmojiColorPickerController(emojiSearchView, vm.getEmojiColorPickerController());
            EmojiCategorySwitcherBindingsKt.setCategoryClickAction(emojiCategorySwitcher, vm.getCategoryClickListener());
        }
        if (has(flags, BR.fastEmojiVisible) || has(flags, BR.preselectedEmojis)) {
            emojiPager.setFastEmojiVisible(vm.getFastEmojiVisible());
            emojiPager.setPreselectedEmojis(vm.getPreselectedEmojis());
        }
        if (has(flags, BR.bundles)) {
            EmojiViewPagerKtKt.setEmojiBundles(emojiPager, vm.getBundles());
        }
        // A new bundle list also re-applies the current page, since the pager's pages were just
        // replaced.
        if (has(flags, BR.currentEmojiBundlePage) || has(flags, BR.bundles)) {
            int page = vm.getCurrentEmojiBundlePage();
            EmojiViewPagerKtKt.setCurrentPage(emojiPager, page);
            // Skips negative pages and a selection the switcher already shows.
            if (page >= 0 && page != BundleBindingsKt.getBundleSelected(emojiBundleSwitcher)) {
                BundleBindingsKt.setBundleSelected(emojiBundleSwitcher, page);
            }
        }
        if (has(flags, BR.searchedEmojis)) {
            EmojiSearchViewKtKt.setItems(emojiSearchView, vm.getSearchedEmojis());
        }
        if (has(flags, BR.currentMode)) {
            EmojiPagerHelper.showModePage(emojiContainer, vm.getCurrentMode());
        }
        if ((flags & CATEGORIES) != 0) {
            EmojiCategorySwitcherBindingsKt.setCategories(emojiCategorySwitcher, vm.getCategories());
        }
        // A replaced category list also re-applies the selected category.
        if (has(flags, BR.currentEmojiCategoryPage) || (flags & CATEGORIES) != 0) {
            EmojiCategorySwitcherBindingsKt.setSelectedCategory(emojiCategorySwitcher, vm.getCurrentEmojiCategoryPage());
        }
    }
}
