/*
 * Renders a list of OptionItems as menu rows, choosing a layout for each view type and passing row
 * clicks on as action ids. The view type stored in each item decides the holder: product rows get
 * a ProductHeaderViewHolder, and all others get a DefaultViewHolder over one of four layouts.
 * Binding then depends on the type. The invitation row only wires its share link, the avatar
 * header loads the user's avatar, and the counter row shows the cached contact count. Plain and
 * counter rows also get their icon. The list can be replaced or appended to after the adapter is
 * created.
 */
package com.cyvovel.ui.component.options;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.common.android.widget.CounterView;
import com.cyvovel.model.entity.BaseUserInfo;
import com.cyvovel.model.entity.session.CountersCache;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;

import java.util.List;

import unnamed.EmojiParser;
import unnamed.InviteLinkSharer;

class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    class DefaultViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView item;
        CounterView counter;
        Button downloadButton;
        TextView label;
        View layoutShareInviteLink;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface OnOptionClickListener {
        void onOptionClick(int menuAction);
    }

    private final EmojiParser presenter;
    private Fragment fragment;
    private List<OptionItem> items;
    private OnOptionClickListener listener;

    OptionsAdapter(EmojiParser presenter, Fragment fragment, List<OptionItem> items, OnOptionClickListener listener) {
        this.presenter = presenter;
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from the item, so onCreateViewHolder and onBindViewHolder
        // agree on which holder each position gets.
        return items.get(position).viewType;
    }

    public List<OptionItem> getItems() {
        // This returns the live list, not a copy.
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) { // products row
            return new ProductHeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.itm_options_products, parent, false), presenter);
        } else {
            // Types without a layout of their own, including any unknown value, get the default
            // layout.
            return new DefaultViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false));
        }
    }

    private void loadAvatar(DefaultViewHolder viewHolder) {
        BaseUserInfo userInfo = UserInfoCache.getUserInfo();

        if (userInfo != null) {
            // If there is no cached user, the image view is left untouched.
            ImageLoader.loadAvatar(fragment, userInfo.getAvatar(), viewHolder.item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionItem item = items.get(position);

        if (holder instanceof DefaultViewHolder) {
            DefaultViewHolder viewHolder = (DefaultViewHolder) holder;
            // Binding stops here, so the label, padding and root click listener below are never
            // applied to invitation rows.
            if(4 == item.viewType){ // invitation row
                viewHolder.layoutShareInviteLink.setOnClickListener(v->InviteLinkSharer.share(fragment.getActivity()));
                return;
            }
            viewHolder.label.setText(item.title);

            viewHolder.item.setPadding(item.padding[0], item.padding[1], item.padding[2], item.padding[3]);
            // The listener is called without a null check, so the adapter must be built with one;
            // for example, tapping the Files row passes 11 to it.
            viewHolder.root.setOnClickListener(view -> listener.onOptionClick(item.actionId));
            switch (item.viewType) {
                case 0: // plain row
                    break;
                case 1: // avatar header
                    // Returning here skips setIcon, so the item's icon does not overwrite the
                    // loaded avatar.
                    loadAvatar(viewHolder);
                    return;
                case 2: // row with counter
                    bindCounter(viewHolder);
                    break;
                default:
                    // Any other type that reaches a DefaultViewHolder keeps its label, padding and
                    // click handling but gets no icon.
                    return;
            }
            setIcon(viewHolder, item);
        } else {
            ProductHeaderViewHolder productsHolder = (ProductHeaderViewHolder) holder;
            // Only rows of type 3 are built as ProductHeaderViewHolder, so this cast holds for
            // every row that reaches this branch.
            productsHolder.bindProducts(item.products);
        }
    }

    private void setIcon(DefaultViewHolder holder, OptionItem item) {
        holder.item.setImageResource(item.iconResId);
    }

    public void setItems(List<OptionItem> itemsList) {
        this.items = itemsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(OptionItem item) {
        // The item is appended to the same list the adapter was given, so that list must accept
        // additions; for example, growing from 7 items to 8 announces an insert at position 7.
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    private void bindCounter(DefaultViewHolder viewHolder) {
        if (viewHolder.counter != null) {
            // The contacts count is read from the counters cache at bind time, so a changed count
            // appears only after the row is rebound.
            viewHolder.counter.setCount(CountersCache.getCounters().contacts);
        }
    }

    private int getLayoutRes(int itemViewType) {
        switch (itemViewType) {
            case 1:
                return R.layout.itm_options_avatar;
            case 2:
                return R.layout.itm_options_with_counter;
            case 4:
                return R.layout.itm_invitation_option_view;
            default:
                return R.layout.itm_options_default;
        }
    }

}
