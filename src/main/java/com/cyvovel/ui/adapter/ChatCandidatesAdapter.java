/*
 * Shows chat candidates (teams, groups, and contacts or users) in a RecyclerView and lets the user
 * pick contacts for a chat. Each candidate's type ordinal is used as its view type, and both
 * createDataViewHolder and bindDataViewHolder map it back through CandidateType.EnumType to pick a
 * holder and a bind method. Tapping a contact toggles its Checkable flag, updates selectedUserIds
 * and tells the optional ContactListener. While any user is selected, team and group rows are
 * faded and disabled. Tapping a team or group row asks DataManager to post that thread by id.
 */
package com.cyvovel.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.application.DataManager;
import com.cyvovel.model.base.Checkable;
import com.cyvovel.model.entity.ChatCandidate;
import com.cyvovel.model.entity.Contact;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.model.entity.NetworkChatThread;
import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.group.Group;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.type.CandidateType;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactListener;
import unnamed.HeaderFooterAdapter;

public class ChatCandidatesAdapter extends HeaderFooterAdapter {
    private BaseActivity activity;
    /**
     * Each entry pairs a candidate with its selection flag. Contact taps flip the flag in place,
     * so it survives rebinding.
     */
    private List<Checkable<ChatCandidate>> candidates = new ArrayList<>();
    /**
     * Holds the user ids of the contacts checked here. Its size drives the 100-user limit and
     * decides whether team and group rows are disabled. replaceCandidates and addCandidates leave
     * it unchanged.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    /**
     * Read once, when the adapter is created. It is used to ignore taps on the current user's own
     * entry and to colour team rows.
     */
    private UserInfo userInfo = UserInfoCache.getUserInfo();
    private LayoutInflater inflater;
    private ContactListener listener;
    /**
     * A pixel size used as both the width and the height passed for group avatar placeholders.
     */
    private int maxClickArea;

    public ChatCandidatesAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        maxClickArea = activity.getResources().getDimensionPixelSize(R.dimen.max_click_area);
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    /**
     * The list passed in becomes the adapter's storage, so it must be mutable for later
     * addCandidates calls.
     */
    public void replaceCandidates(List<Checkable<ChatCandidate>> candidates) {
        this.candidates = candidates;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Reverses getDataItemViewType. This relies on candidateType's ordinal matching its
        // position in CandidateType.EnumType.values().
        switch (CandidateType.EnumType.values()[viewType]) {
            case TEAM:
                return new TeamCandidateViewHolder(inflater.inflate(R.layout.itm_candidate_team, parent, false));

            case GROUP:
                return new GroupCandidateViewHolder(inflater.inflate(R.layout.itm_candidate_group, parent, false));

            case CONTACT:
            // Contacts and users share one layout and holder, and bindContact reads
            // checkable.data.contact for both.
            case USER:
                return new ContactCandidateViewHolder(inflater.inflate(R.layout.itm_candidate_contact, parent, false));

            default:
                return null;
        }
    }

    @Override
    public int getDataItemCount() {
        return candidates.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Returns the ordinal, so that createDataViewHolder and bindDataViewHolder can switch on
        // it.
        return candidates.get(position).data.candidateType.ordinal();
    }

    /**
     * Returns the live list rather than a copy, so the caller's changes to it affect the rows.
     */
    public List<Checkable<ChatCandidate>> getCandidates() {
        return candidates;
    }

    /**
     * Builds a new list of the bare candidates in display order, without their checked flags.
     */
    public List<ChatCandidate> getChatCandidates() {
        List<ChatCandidate> candidatesList = new ArrayList<>();
        for (Checkable<ChatCandidate> checkable : candidates) {
            candidatesList.add(checkable.data);
        }

        return candidatesList;
    }

    /**
     * For example, with 10 candidates and 5 added, the reported insertion starts at 10 and has a
     * count of 5.
     */
    public void addCandidates(List<Checkable<ChatCandidate>> list) {
        int index = candidates.size();
        candidates.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    /**
     * Removes only the first occurrence of userId. It neither touches the matching Checkable nor
     * redraws any row.
     */
    public void removeSelectedUserId(String userId) {
        selectedUserIds.remove(userId);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        Checkable<ChatCandidate> checkable = candidates.get(position);
        // Switches on the view type rather than on the holder class, so each cast below matches
        // the holder that createDataViewHolder built for that type.
        switch (CandidateType.EnumType.values()[getDataItemViewType(position)]) {
            case TEAM:
                TeamCandidateViewHolder teamViewHolder = (TeamCandidateViewHolder) holder;
                // The team is turned into a Group, and bindTeam reads only its name and builds a
                // thread from it.
                bindTeam(teamViewHolder, checkable.data.team.toGroup());
                break;

            case GROUP:
                GroupCandidateViewHolder groupViewHolder = (GroupCandidateViewHolder) holder;
                bindGroup(groupViewHolder, checkable.data.group);
                break;

            case CONTACT:
            case USER:
                ContactCandidateViewHolder contactViewHolder = (ContactCandidateViewHolder) holder;
                bindContact(contactViewHolder, checkable);
                break;
        }

    }

    /**
     * A contact row without a contact is blanked and made unclickable. This matters because a
     * recycled holder may still show the previous candidate and its click handler.
     */
    private void bindContact(ContactCandidateViewHolder holder, Checkable<ChatCandidate> checkable) {
        Contact contact = checkable.data.contact;
        if (contact != null) {
            holder.tvName.setText(contact.name);
            holder.ivChecked.setVisibility(checkable.checked ? View.VISIBLE : View.GONE);
            ImageLoader.loadAvatar((Object) activity, contact.avatarUrl, holder.ivAvatar);
            holder.itemView.setOnClickListener(view -> {
                // Taps on the current user's own entry are ignored.
                if (TextUtils.equals(userInfo.id, contact.userId)) return;
                // The flag is flipped before the limit check. For example, with 100 ids already
                // recorded, a tap flips the flag to checked, finds size 100, flips it back and
                // shows the alert; onContactSelected is not called.
                checkable.checked = !checkable.checked;
                if (listener != null) {
                    if (checkable.checked) {
                        // A chat holds at most 100 users; undo the selection once the limit is reached
                        if (selectedUserIds.size() == 100) {
                            checkable.checked = !checkable.checked;
                            activity.showMessage2(activity.getString(R.string.chat_text_alert_user_chat_size_limit_reached, 100));
                            return;
                        }
                        listener.onContactSelected(contact);
                    } else {
                        listener.onContactDeselected(contact);
                    }
                }
                // Updates this row's check mark at once. The id list is changed only after the
                // listener call, so the new id is not yet in selectedUserIds while
                // onContactSelected runs.
                holder.ivChecked.setVisibility(checkable.checked ? View.VISIBLE : View.GONE);
                if (checkable.checked) {
                    selectedUserIds.add(contact.userId);
                } else {
                    selectedUserIds.remove(contact.userId);
                }
                // Redraws all rows, so team and group rows re-evaluate their disabled state
                // against the new selection count.
                notifyDataSetChanged();
            });
        } else {
            holder.tvName.setText(null);
            holder.ivChecked.setVisibility(View.GONE);
            holder.ivAvatar.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    private void bindGroup(GroupCandidateViewHolder holder, GroupSearchData group) {
        if (group != null) {
            // Any selected user fades this row to half opacity and disables it. The label's
            // background must be a GradientDrawable, and it takes the group's colour.
            holder.applyDisabledState(!selectedUserIds.isEmpty());
            ((GradientDrawable) holder.tvGroupLabel.getBackground()).setColor(group.groupColor);
            holder.tvName.setText(group.name);
            // Passes the group colour, and passes maxClickArea as both the width and the height.
            ImageLoader.loadGroupPlaceholder(activity, group.groupAvatar, holder.ivAvatar, group.groupColor, maxClickArea, maxClickArea);
            holder.itemView.setOnClickListener(view -> {
                // A new DataManager is created on each tap to post the group's id. A row disabled
                // by setEnabled(false) does not perform clicks.
                DataManager.Companion.create(activity).postThreadById(group.id);
            });
        }
    }

    private void bindTeam(TeamCandidateViewHolder holder, Group group) {
        if (group != null) {
            // Uses the same disabled rule as group rows: any selected user disables the row.
            holder.applyDisabledState(!selectedUserIds.isEmpty());
            // The avatar oval and the label both take the current user's team colour, not a colour
            // from the candidate.
            holder.avatarBackground.setColor(userInfo.getTeamColor());
            ((GradientDrawable) holder.tvTeamLabel.getBackground()).setColor(userInfo.getTeamColor());
            holder.tvName.setText(group.name());
            holder.tvTeamInitials.setText(userInfo.getTeamInitials());
            holder.itemView.setOnClickListener(view -> {
                // Wraps the Group in a NetworkChatThread only to get the thread id to post.
                DataManager.Companion.create(activity).postThreadById(new NetworkChatThread(group).id);
            });
        }
    }

    static class TeamCandidateViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvTeamLabel;
        public TextView tvTeamInitials;
        public GradientDrawable avatarBackground;

        TeamCandidateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Keeps the bg_oval drawable in avatarBackground so bindTeam can recolour it, and sets
            // it as the avatar's background.
            avatarBackground = (GradientDrawable) android.support.v4.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_oval);
            ivAvatar.setBackground(avatarBackground);
        }

        /**
         * true fades the avatar and name to 0.5 alpha and disables the row. false restores alpha 1
         * and re-enables it, which a recycled holder that was disabled before needs.
         */
        void applyDisabledState(boolean disabled) {
            ivAvatar.setAlpha(disabled ? 0.5f : 1f);
            tvName.setAlpha(disabled ? 0.5f : 1f);
            itemView.setEnabled(!disabled);
        }
    }

    static class GroupCandidateViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvGroupLabel;

        GroupCandidateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Works like the team holder's version, but also fades the group label.
         */
        void applyDisabledState(boolean disabled) {
            ivAvatar.setAlpha(disabled ? 0.5f : 1f);
            tvName.setAlpha(disabled ? 0.5f : 1f);
            tvGroupLabel.setAlpha(disabled ? 0.5f : 1f);
            itemView.setEnabled(!disabled);
        }
    }

    static class ContactCandidateViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvName;
        public ImageView ivChecked;

        ContactCandidateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
