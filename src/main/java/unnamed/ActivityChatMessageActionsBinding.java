package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyvovel.common.android.widget.imageView.FitWidthAtBottomImageView;
import com.cyvovel.component.chat.chatMessageActions.ChatMessageAction;
import com.cyvovel.component.chat.chatMessageActions.viewModel.ChatMessageActionsActivityViewModel;
import com.cyvovel.pro.R;

/**
 * Binding of activity_chat_message_actions: the root (tagged "layout/activity_chat_message_actions_0")
 * and the three views with ids. The view model's actions are listed at the foot of actionsLayout, above the
 * highlighted message (scrolling when they don't fit), one row each (icon and title); a tap hands the action to the
 * view model.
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
    /** The rows of the view model's actions, made at the first binding with a view model. */
    private LinearLayout actionsList;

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
        ChatMessageActionsActivityViewModel model = mViewModel;
        if (model == null || actionsList != null) {
            return;
        }
        actionsList = new LinearLayout(actionsLayout.getContext());
        actionsList.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * actionsLayout.getResources().getDisplayMetrics().density);
        for (ChatMessageAction action : model.getActions()) {
            TextView row = new TextView(actionsLayout.getContext());
            row.setText(model.title(action));
            row.setCompoundDrawablesWithIntrinsicBounds(action.getIconRes(), 0, 0, 0);
            row.setCompoundDrawablePadding(padding);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(view -> model.onActionClick(action));
            actionsList.addView(row);
        }
        // In a scroll view: on a short screen the picker below leaves less room than the rows take.
        ScrollView scroll = new ScrollView(actionsLayout.getContext());
        scroll.addView(actionsList);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        actionsLayout.addView(scroll, params);
        // Once the highlighted message's picture is laid over actionsLayout (its size and place), the rows end above it.
        avatarImage.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int margin = avatarImage.getDrawable() == null ? 0
                    : Math.max(0, actionsLayout.getHeight() - actionsLayout.getPaddingBottom() - top);
            if (params.bottomMargin != margin) {
                params.bottomMargin = margin;
                scroll.post(scroll::requestLayout);
            }
        });
    }
}
