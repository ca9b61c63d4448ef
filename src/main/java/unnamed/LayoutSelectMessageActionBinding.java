/*
 * Data binding for a layout with four included action views, which are fed from the view model's
 * cancel, copy, delete and forward items. It also sizes a frame to the model's minimum item width.
 * Setting the view model, or a change on an observed item, sets bits in mDirtyFlags.
 * executeBindings copies and clears those bits under a lock, re-fetches only the values whose bits
 * are set, and moves observer registrations to the new items. It then pushes the values into the
 * child bindings and executes each child, so one pass refreshes the whole tree.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvovel.component.chat.chatMessageActions.viewModel.SelectMessageActionViewModel;
import com.cyvovel.pro.R;

public class LayoutSelectMessageActionBinding extends ViewSelectMessageActionBinding  {

    /**
     * There are seven bound views. Indices 0 to 2 are the root, the frame and the container, and 3
     * to 6 are the included bindings: view 1 holds include 3, and view 2 holds includes 4, 5 and
     * 6.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(1, new String[]{"layout_chat_message_action"}, new int[]{3}, new int[]{R.layout.layout_chat_message_action});
        includes.setIncludes(2, new String[]{"layout_chat_message_action", "layout_chat_message_action", "layout_chat_message_action"}, new int[]{4, 5, 6}, new int[]{R.layout.layout_chat_message_action, R.layout.layout_chat_message_action, R.layout.layout_chat_message_action});
        viewsWithIds = null;
    }

    private final RelativeLayout root;
    private final LinearLayout container;
    private final LayoutChatMessageActionBinding messageAction1;
    private final LayoutChatMessageActionBinding messageAction2;
    private final LayoutChatMessageActionBinding messageAction3;
    private final LayoutChatMessageActionBinding messageAction4;

    /**
     * Bits are 0x1 forward item, 0x2 cancel item, 0x4 copy item, 0x8 delete item, 0x10 view model
     * and 0x20 full refresh. The initial all-ones value is replaced by 0x20 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutSelectMessageActionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    /**
     * Handles local field 2, the copy item registered in executeBindings. Only fieldId 0 marks bit
     * 0x4, and returning true tells the base class a rebind is needed.
     */
    private boolean onAction3Changed(SelectMessageActionViewModel.ActionItem actionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 3, the delete item, marking bit 0x8.
     */
    private boolean onAction4Changed(SelectMessageActionViewModel.ActionItem actionItem, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the forward item, marking bit 0x1. That item is shown by
     * messageAction4.
     */
    private boolean onAction1Changed(SelectMessageActionViewModel.ActionItem actionItem, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SelectMessageActionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageAction1.hasPendingBindings()) {
            return true;
        }
        if (messageAction2.hasPendingBindings()) {
            return true;
        }
        if (messageAction3.hasPendingBindings()) {
            return true;
        }
        if (messageAction4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 is in every mask, so it forces a full refresh, and
            // each child is invalidated before the single rebind request.
            mDirtyFlags = 0x20L;
        }
        messageAction1.invalidateAll();
        messageAction2.invalidateAll();
        messageAction3.invalidateAll();
        messageAction4.invalidateAll();
        requestRebind();
    }

    private LayoutSelectMessageActionBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 4 is the number of observed local fields, matching slots 0 to 3 used by
        // updateRegistration. objArr is indexed as laid out in includes.
        super(bindingComponent, view, 4, (FrameLayout) objArr[1]);
        this.actionsFrame.setTag(null);
        this.root = (RelativeLayout) objArr[0];
        this.root.setTag(null);
        this.messageAction1 = (LayoutChatMessageActionBinding) objArr[3];
        setContainedBinding(this.messageAction1);
        this.container = (LinearLayout) objArr[2];
        this.container.setTag(null);
        this.messageAction2 = (LayoutChatMessageActionBinding) objArr[4];
        setContainedBinding(this.messageAction2);
        this.messageAction3 = (LayoutChatMessageActionBinding) objArr[5];
        setContainedBinding(this.messageAction3);
        this.messageAction4 = (LayoutChatMessageActionBinding) objArr[6];
        setContainedBinding(this.messageAction4);
        setRootTag(view);
        // Runs after every field is assigned, so the first executeBindings pass fills all views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;


        SelectMessageActionViewModel viewModel;


        SelectMessageActionViewModel.ActionItem viewModelForwardItemObject;

        SelectMessageActionViewModel.ActionItem viewModelCancelItemGet;

        int viewModelMinItemWidthJavaLangObjectNullInt;

        SelectMessageActionViewModel.ActionItem viewModelCopyItemGet;

        SelectMessageActionViewModel.ActionItem viewModelDeleteItemGet;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        viewModel = mViewModel;

        viewModelForwardItemObject = null;

        viewModelCancelItemGet = null;

        viewModelMinItemWidthJavaLangObjectNullInt = 0;

        viewModelCopyItemGet = null;

        viewModelDeleteItemGet = null;
        // Each item mask combines one item bit with 0x10 and 0x20. For example, 0x32 is 0x20, 0x10
        // and 0x2 together, so the cancel item is re-read on a full refresh, on a new view model,
        // or when the cancel item itself changes.
        if ((0x3fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if(viewModel != null)
                        viewModelForwardItemObject = viewModel.getForwardItem();
                    else viewModelForwardItemObject = null;
                // updateRegistration moves observation of slot 0 to the newly fetched object, so
                // its later changes reach onAction1Changed. Passing null only drops the old
                // registration.
                updateRegistration(0, viewModelForwardItemObject);


            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if(viewModel != null)
                        viewModelCancelItemGet = viewModel.getCancelItem();

                updateRegistration(1, viewModelCancelItemGet);


            }
            // The minimum width comes from no observed item, so only 0x10 and 0x20 trigger it.
            // With a null view model, 0 is applied.
            if ((dirtyFlags & 0x30L) != 0) {

                if(viewModel != null)
                    viewModelMinItemWidthJavaLangObjectNullInt = viewModel.getMinItemWidth();

            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if(viewModel != null)
                        viewModelCopyItemGet = viewModel.getCopyItem();

                updateRegistration(2, viewModelCopyItemGet);


            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if(viewModel != null)
                        viewModelDeleteItemGet = viewModel.getDeleteItem();

                updateRegistration(3, viewModelDeleteItemGet);


            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingUtils.setLayoutWidth(this.actionsFrame, viewModelMinItemWidthJavaLangObjectNullInt);
        }
        // Mapping to the children: messageAction1 shows cancel, messageAction2 copy,
        // messageAction3 delete and messageAction4 forward. Each child is set only when its own
        // mask is dirty.
        if ((dirtyFlags & 0x32L) != 0) {
            this.messageAction1.setItem(viewModelCancelItemGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.messageAction2.setItem(viewModelCopyItemGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.messageAction3.setItem(viewModelDeleteItemGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.messageAction4.setItem(viewModelForwardItemObject);
        }
        // Each child's pending bindings run in this same pass, after its item has been set.
        ViewDataBinding.executeBindingsOn(this.messageAction1);
        ViewDataBinding.executeBindingsOn(this.messageAction2);
        ViewDataBinding.executeBindingsOn(this.messageAction3);
        ViewDataBinding.executeBindingsOn(this.messageAction4);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAction1Changed((SelectMessageActionViewModel.ActionItem) object, fieldId);
            case 1:
                return onAction2Changed((SelectMessageActionViewModel.ActionItem) object, fieldId);
            case 2:
                return onAction3Changed((SelectMessageActionViewModel.ActionItem) object, fieldId);
            case 3:
                return onAction4Changed((SelectMessageActionViewModel.ActionItem) object, fieldId);
        }
        return false;
    }

    /**
     * Handles local field 1, the cancel item shown by messageAction1, marking bit 0x2.
     */
    private boolean onAction2Changed(SelectMessageActionViewModel.ActionItem actionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
