/*
 * Binds one selection-bar action. The item's icon, title, colour and enabled state are copied to
 * three views captured at construction, and a click on the row is passed back to the item. Setting
 * the item, or a change inside it, marks the binding dirty and asks for a rebind. executeBindings
 * then takes and clears the flags under the lock and applies everything in one pass.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.graphics.ColorFilter;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvovel.component.chat.chatMessageActions.viewModel.SelectMessageActionViewModel;

/**
 * Binding of layout_chat_message_action: one action of the selection bar, an icon over its title
 * in the item's color. A disabled item is dimmed, and a click runs the item's action.
 * Dirty bits: 0x1 item or its fields, 0x2 invalidate all.
 */
public class LayoutChatMessageActionBinding extends ViewDataBinding implements View.OnClickListener {
    /** Variable id of the item. */
    public static final int ITEM = 18;

    private final LinearLayout root;
    private final ImageView icon;
    private final TextView title;
    private final ColorStateList defaultIconTint;
    private final ColorFilter defaultIconFilter;
    private final ColorStateList defaultTitleColors;
    private SelectMessageActionViewModel.ActionItem mItem;
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutChatMessageActionBinding(DataBindingComponent bindingComponent, View view) {
        // Three views are mapped from the layout: index 0 the root, 1 the icon, 2 the title.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private LayoutChatMessageActionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, the item, which setItem registers at index 0.
        super(bindingComponent, view, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        // The views' own tint, filter and text colours are saved before any binding. An item with
        // colour 0 can then restore them after a coloured item has used this recycled row.
        this.defaultIconTint = this.icon.getImageTintList();
        this.defaultIconFilter = this.icon.getColorFilter();
        this.defaultTitleColors = this.title.getTextColors();
        this.root.setOnClickListener(this);
        setRootTag(view);
        invalidateAll();
    }

    public void setItem(SelectMessageActionViewModel.ActionItem item) {
        // Registering slot 0 stops watching the previous item and watches this one, so its field
        // changes reach onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ITEM);
        super.requestRebind();
    }

    public SelectMessageActionViewModel.ActionItem getItem() {
        return mItem;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == ITEM) {
            setItem((SelectMessageActionViewModel.ActionItem) value);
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
        // Slot 0 is the item; any change of it (fieldId 0 is "all fields") rebinds the row.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock. A change that arrives during binding
        // therefore sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectMessageActionViewModel.ActionItem item = mItem;
        // Nothing is done unless bit 0x1 or 0x2 is set; with no item yet, the views keep what they
        // show.
        if ((dirtyFlags & 0x3L) == 0 || item == null) {
            return;
        }
        icon.setImageResource(item.getIconRes());
        title.setText(item.getTitleRes());
        // Colour 0 means the item has no colour. For example, an item with a colour tints both
        // icon and title, and a later item with 0 on the same row gets the saved defaults back.
        if (item.getColor() != 0) {
            ViewBindingUtils.setImageTint(icon, item.getColor());
            ViewBindingUtils.setTextColorOrNull(title, item.getColor());
        } else {
            icon.setImageTintList(defaultIconTint);
            icon.setColorFilter(defaultIconFilter);
            title.setTextColor(defaultTitleColors);
        }
        root.setEnabled(item.getEnabled());
        // A disabled item is drawn at 40% opacity, an enabled one fully opaque.
        root.setAlpha(item.getEnabled() ? 1f : 0.4f);
    }

    @Override
    public void onClick(View view) {
        SelectMessageActionViewModel.ActionItem item = mItem;
        if (item != null) {
            item.onClick();
        }
    }
}
