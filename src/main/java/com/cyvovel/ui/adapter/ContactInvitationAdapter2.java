/*
 * Lists contacts that can be invited, each row showing a name, an avatar and a checkbox, and
 * reports each toggle to an optional listener. The checked flag lives on each ContactItem, so
 * binding only copies it to the checkbox, and uncheckByUserId can clear it from outside. The click
 * listener is set once per holder and looks up its row by position at click time.
 */
package com.cyvovel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.ContactInvitationViewHolder;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactItem;
import unnamed.HeaderFooterAdapter;

public class ContactInvitationAdapter2 extends HeaderFooterAdapter {
    public interface InvitationListener {
        void onInvitationDeselected(ContactItem invitation);

        void onInvitationSelected(ContactItem invitation);
    }

    private BaseActivity context;
    private List<ContactItem> invitations;

    private InvitationListener listener;

    public ContactInvitationAdapter2(BaseActivity context) {
        this.context = context;
        invitations = new ArrayList<>();
    }

    public void setInvitationListener(InvitationListener listener) {
        this.listener = listener;
    }

    public void setInvitations(List<ContactItem> invitations) {
        this.invitations = invitations;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.itm_user_group_invitation, parent, false);
        ContactInvitationViewHolder holder = new ContactInvitationViewHolder(itemView);

        holder.itemView.setOnClickListener(v -> {
            // The position is resolved when the click happens, not when the holder is created,
            // because a holder is reused for different rows.
            int position = toDataPosition(holder);

            ContactItem invitation = invitations.get(position);
            // The model flag is flipped first and the checkbox is set directly, so the row updates
            // without a rebind and a later bind shows the same state.
            invitation.checked = !invitation.checked;
            holder.checkbox.setChecked(invitation.checked);

            if (listener != null) {
                if (invitation.checked) {
                    listener.onInvitationSelected(invitation);
                } else {
                    listener.onInvitationDeselected(invitation);
                }
            }
        });

        return holder;
    }

    @Override
    public int getDataItemCount() {
        return invitations.size();
    }

    public void addInvitations(List<ContactItem> invitations) {
        // The old size is the start of the inserted range, so 3 rows plus 2 new ones report 2 rows
        // inserted at index 3.
        int count = getDataItemCount();
        // After setInvitations this appends into the list the caller passed in, because that
        // reference was kept rather than copied.
        this.invitations.addAll(invitations);
        notifyDataRangeInserted(count, invitations.size());
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContactInvitationViewHolder holder = (ContactInvitationViewHolder) viewHolder;

        ContactItem invitation = invitations.get(position);
        holder.tvName.setText(invitation.name);
        ImageLoader.loadAvatar((Object) context, invitation.avatarUrl, holder.ivAvatar);
        holder.checkbox.setChecked(invitation.checked);
    }

    public void uncheckByUserId(String userId) {
        int position = -1;

        // Only the first row with a matching userId is unchecked, and TextUtils.equals also treats
        // two null ids as a match.
        for (int i = 0; i < invitations.size(); i++) {
            if (TextUtils.equals(userId, invitations.get(i).userId)) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            invitations.get(position).checked = false;
            // Only that row is refreshed, and no listener callback fires for this change.
            notifyDataItemChanged(position);
        }
    }
}
