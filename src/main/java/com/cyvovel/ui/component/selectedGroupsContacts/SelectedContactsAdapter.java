/*
 * Binds ContactItem entries to avatar rows in a header/footer-aware RecyclerView adapter. setItems
 * replaces the list, while addItem and removeItem change it in place and send matching change
 * notices. Group rows show either a team-initials badge or a loaded group avatar, and contact rows
 * show a loaded avatar. Each row tap passes the row's data index to the IndexCallback.
 */
package com.cyvovel.ui.component.selectedGroupsContacts;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.UserViewHolder;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.IndexCallback;
import unnamed.InitialsDrawable;

public class SelectedContactsAdapter extends HeaderFooterAdapter {

    private List<ContactItem> items = new ArrayList<>(0);
    private Context context;
    /**
     * Called with the index in items of the tapped row.
     */
    private IndexCallback listener;

    public SelectedContactsAdapter(Context context, IndexCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<ContactItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getDataItemViewType(int position) {
        // The enum ordinal is the view type, though both types use one layout and holder.
        return items.get(position).type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itm_checked_avatar, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public int getDataItemCount() {
        return items.size();
    }

    @Override
    public void bindDataViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder uvh = (UserViewHolder) viewHolder;
        ContactItem contactItem = items.get(position);
        switch (contactItem.type) {
            case GROUP:
                Group group = contactItem.group;
                // Holders are reused, so a view left with the initials badge's tint, padding or
                // oval background is reset before it is bound again.
                uvh.ivAvatar.clearColorFilter();
                uvh.ivAvatar.setPadding(0, 0, 0, 0);
                uvh.ivAvatar.setBackground(null);
                // A contacts group shows the team's initials on an oval tinted with the team
                // colour, inset by dimen_small on each side.
                if (group.isContacts()) {
                    int size = context.getResources().getDimensionPixelSize(R.dimen.normal_click_area);
                    int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_small);
                    InitialsDrawable initialsDrawable = new InitialsDrawable(UserInfoCache.getUserInfo().getTeamInitials(), size);
                    Drawable bgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_oval);
                    bgDrawable.setColorFilter(TeamColorHelper.getTeamColor(), PorterDuff.Mode.SRC_ATOP);
                    uvh.ivAvatar.setImageDrawable(initialsDrawable);
                    uvh.ivAvatar.setBackground(bgDrawable);
                    uvh.ivAvatar.setPadding(padding, padding, padding, padding);
                } else
                    ImageLoader.loadAvatar((Object) context, group.groupAvatar(), uvh.ivAvatar);
                break;
            case CONTACT:
                Contact contact = contactItem.contact;
                ImageLoader.loadAvatar((Object) context, contact.avatarUrl, uvh.ivAvatar);
                break;
        }
        // The index is worked out when the click happens, not at bind time, so it follows any
        // removals made since the row was bound.
        uvh.rootView.setOnClickListener(v -> listener.onIndex(toDataPosition(viewHolder)));
    }

    public ContactItem getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        // When the last item goes, the whole list is refreshed instead of sending a single removal
        // notice.
        if (items.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public List<ContactItem> getItems() {
        return items;
    }

    public void addItem(ContactItem contactItem) {
        items.add(contactItem);
        // The new item's position is size minus one; with three items after the add, the insert is
        // reported at 2.
        notifyItemInserted(items.size() - 1);
    }
}
