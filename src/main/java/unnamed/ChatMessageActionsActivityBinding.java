/*
 * Abstract data-binding base for the chat message actions layout: it keeps the four bound views as
 * final fields and the current view model, and a concrete subclass implements setViewModel.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvovel.common.android.widget.imageView.FitWidthAtBottomImageView;
import com.cyvovel.component.chat.chatMessageActions.viewModel.ChatMessageActionsActivityViewModel;

public abstract class ChatMessageActionsActivityBinding extends ViewDataBinding {
  public final FrameLayout actionsLayout;
  public final FitWidthAtBottomImageView avatarImage;
  public final FrameLayout footerLayout;
  public final LinearLayout rootLayout;
  protected ChatMessageActionsActivityViewModel mViewModel;

  /**
   * The views arrive with rootLayout before actionsLayout, which differs from the field order, so
   * callers must follow this parameter order.
   */
  protected ChatMessageActionsActivityBinding(Object _bindingComponent, View _root,
    int _localFieldCount, LinearLayout rootLayout, FrameLayout actionsLayout,
    FitWidthAtBottomImageView avatarImage, FrameLayout footerLayout) {
    // The binding component is cast, so a non-null argument of any other type throws
    // ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionsLayout = actionsLayout;
    this.avatarImage = avatarImage;
    this.footerLayout = footerLayout;
  }

  public abstract void setViewModel(
    ChatMessageActionsActivityViewModel viewModel);
}
