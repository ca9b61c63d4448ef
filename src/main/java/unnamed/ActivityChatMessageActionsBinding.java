package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvovel.common.android.widget.imageView.FitWidthAtBottomImageView;
import com.cyvovel.component.chat.chatMessageActions.viewModel.ChatMessageActionsActivityViewModel;
import com.cyvovel.pro.R;

/**
 * Binding of activity_chat_message_actions: the root (tagged "layout/activity_chat_message_actions_0")
 * and the three views with ids. The layout binds no expression, so only the view model is kept.
 * Dirty bits: 0x1 view model, 0x2 invalidate all.
 */
public class ActivityChatMessageActionsBinding extends ChatMessageActionsActivityBinding {
    /** Variable id of the view model (as in LayoutSelectMessageActionBinding). */
    public static final int VIEW_MODEL = 17;

    private static final SparseIntArray viewsWithIds = new SparseIntArray(3);

    static {
        viewsWithIds.put(R.id.actionsLayout, 1);
        viewsWithIds.put(R.id.avatarImage, 2);
        viewsWithIds.put(R.id.footerLayout, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityChatMessageActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ActivityChatMessageActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (FrameLayout) bindings[1],
                (FitWidthAtBottomImageView) bindings[2], (FrameLayout) bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ChatMessageActionsActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VIEW_MODEL);
        super.requestRebind();
    }

    public ChatMessageActionsActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == VIEW_MODEL) {
            setViewModel((ChatMessageActionsActivityViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
