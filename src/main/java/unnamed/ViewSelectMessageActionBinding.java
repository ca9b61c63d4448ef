package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvovel.component.chat.chatMessageActions.viewModel.SelectMessageActionViewModel;

/**
 * Binding of view_select_message_action: the bar of message actions shown while messages are
 * selected. LayoutSelectMessageActionBinding binds its rows.
 */
public abstract class ViewSelectMessageActionBinding extends ViewDataBinding {
    /** Variable id of the view model, as the bindings notify it. */
    public static final int VIEW_MODEL = 17;

    public final FrameLayout actionsFrame;
    protected SelectMessageActionViewModel mViewModel;

    protected ViewSelectMessageActionBinding(DataBindingComponent bindingComponent, View root,
                                             int localFieldCount, FrameLayout actionsFrame) {
        super(bindingComponent, root, localFieldCount);
        this.actionsFrame = actionsFrame;
    }

    public abstract void setViewModel(SelectMessageActionViewModel viewModel);

    public SelectMessageActionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == VIEW_MODEL) {
            setViewModel((SelectMessageActionViewModel) value);
            return true;
        }
        return false;
    }
}
