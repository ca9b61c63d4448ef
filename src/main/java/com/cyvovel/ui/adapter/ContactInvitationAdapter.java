package com.cyvovel.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.entity.Invitation;
import com.cyvovel.model.entity.group.ContactsGroup;
import com.cyvovel.model.entity.session.UserInfoCache;
import com.cyvovel.model.viewModel.ViewContactInvitation;
import com.cyvovel.network.imageLoading.ImageLoader;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.LabelViewHolder;
import com.cyvovel.ui.adapter.holder.UserInvitationViewHolder;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.dialog.AddContactDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChatThreadActions;
import unnamed.ContactInvitationHelper;
import unnamed.GroupActions;
import unnamed.HeaderFooterAdapter;
import unnamed.ViewStyler;

/**
 * Shows contact requests, contact suggestions and member applications, with label rows between
 * sections. Each item's viewType picks both the row layout and how it is bound.
 */
public class ContactInvitationAdapter extends HeaderFooterAdapter {
    private BaseActivity activity;
    private List<ViewContactInvitation> invitations = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Passed to ViewStyler to style the accept button on member-application rows.
     */
    private int sourceType;

    public ContactInvitationAdapter(BaseActivity baseActivity, int i) {
        this.activity = baseActivity;
        this.sourceType = i;
        this.inflater = LayoutInflater.from(baseActivity);
    }

    /**
     * Stores the given list as is. No change notification is sent here.
     */
    public void setInvitations(List<ViewContactInvitation> list) {
        this.invitations = list;
    }

    @Override // unnamed.HeaderFooterAdapter
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        // The int is the ViewType ordinal returned by getDataItemViewType, so both sides must keep
        // using ordinal() and values().
        ViewContactInvitation.ViewType viewType = ViewContactInvitation.ViewType.values()[i];
        switch (viewType) {
            case CONTACTS_LABEL_SUGGESTIONS:
            case CONTACTS_LABEL_INVITATIONS:
                return new LabelViewHolder(this.inflater.inflate(R.layout.itm_label, viewGroup, false));
            case CONTACT_REQUEST_INVITATION:
            case CONTACT_SUGGESTION_INVITATION:
            case CONTACT_MEMBER_APPLICATION:
                return new UserInvitationViewHolder(this.inflater.inflate(R.layout.itm_user_invitation, viewGroup, false), viewType);
            default:
                return null;
        }
    }

    @Override // unnamed.HeaderFooterAdapter
    public int getDataItemCount() {
        return this.invitations.size();
    }

    @Override // unnamed.HeaderFooterAdapter
    public int getDataItemViewType(int i) {
        return this.invitations.get(i).viewType.ordinal();
    }

    private void openApplicantProfile(Invitation invitation) {
        // Same profile screen as openInvitationProfile, but adds the invitation id under the
        // groupApplicationPreview extra.
        Intent createIntent = ProfileActivity.createIntentForUser(this.activity, ContactsGroup.getInstance(), invitation.userName, invitation.userId);
        createIntent.putExtra("groupApplicationPreview", invitation.id);
        this.activity.startActivity(createIntent);
    }

    private void openProfile(String userName, String userId) {
        ProfileActivity.launch(this.activity, ContactsGroup.getInstance(), userName, userId);
    }

    @Override // unnamed.HeaderFooterAdapter
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewContactInvitation viewContactInvitation = this.invitations.get(i);
        Invitation invitation = viewContactInvitation.invitation;
        // Every case sets all the listeners it uses, because holders of the same type are recycled
        // between rows.
        switch (viewContactInvitation.viewType) {
            case CONTACTS_LABEL_SUGGESTIONS:
                ((LabelViewHolder) viewHolder).text.setText(R.string.contacts_suggestions_text_suggestions_from_contacts);
                return;
            case CONTACTS_LABEL_INVITATIONS:
                ((LabelViewHolder) viewHolder).text.setText(R.string.contacts_request);
                return;
            case CONTACT_REQUEST_INVITATION:
                UserInvitationViewHolder userInvitationViewHolder = (UserInvitationViewHolder) viewHolder;
                // The user name comes first, so the bold span below can run from 0 to the name's
                // length.
                SpannableString spannableString = new SpannableString(String.format("%s %s", invitation.userName, this.activity.getString(R.string.contacts_contact_request_be_your_contact)));
                // StyleSpan(1) is Typeface.BOLD and flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
                spannableString.setSpan(new StyleSpan(1), 0, invitation.userName.length(), 18);
                userInvitationViewHolder.tvBody.setText(spannableString);
                userInvitationViewHolder.accept.setOnClickListener(view -> ContactInvitationHelper.acceptInvitation(invitation, true));
                userInvitationViewHolder.decline.setOnClickListener(view -> ContactInvitationHelper.acceptInvitation(invitation, false));
                userInvitationViewHolder.showProfile.setOnClickListener(view -> openInvitationProfile(invitation));
                userInvitationViewHolder.itemView.setOnClickListener(view -> openInvitationProfile(invitation));
                String avatarUrl = invitation.avatarUrl;
                if (avatarUrl != null) {
                    if (invitation.isAvatarUrlNSFW) {
                        ImageLoader.loadAvatarFallback((Object) this.activity, avatarUrl, userInvitationViewHolder.ivAvatar);
                        return;
                    } else {
                        ImageLoader.loadAvatar((Object) this.activity, avatarUrl, userInvitationViewHolder.ivAvatar);
                        return;
                    }
                } else {
                    return;
                }
            case CONTACT_SUGGESTION_INVITATION:
                String displayName;
                String displayAvatarUrl;
                String displayUserId;
                boolean isDisplayAvatarNSFW;
                // When the current user is the invitee, the inviting user is shown; otherwise the invitee.
                if (TextUtils.equals(UserInfoCache.getUserInfo().id, invitation.inviteeId)) {
                    displayName = invitation.userName;
                    displayAvatarUrl = invitation.avatarUrl;
                    displayUserId = invitation.userId;
                    isDisplayAvatarNSFW = invitation.isAvatarUrlNSFW;
                } else {
                    displayName = invitation.inviteeName;
                    displayAvatarUrl = invitation.inviteeAvatarUrl;
                    displayUserId = invitation.inviteeId;
                    isDisplayAvatarNSFW = invitation.isInviteeAvatarUrlNSFW;
                }
                UserInvitationViewHolder userInvitationViewHolder2 = (UserInvitationViewHolder) viewHolder;
                // The spans below assume this resource starts with displayName and ends with
                // suggesterName followed by one character.
                SpannableString spannableString2 = new SpannableString(this.activity.getResources().getString(R.string.contacts_suggestions_text_suggestion_contact, displayName, invitation.suggesterName));
                spannableString2.setSpan(new StyleSpan(1), 0, displayName.length(), 18);
                // Bolds the last suggesterName.length() + 1 characters. For example, a
                // 20-character text with suggester "Bob" is bolded from 16 to 20.
                spannableString2.setSpan(new StyleSpan(1), spannableString2.length() - invitation.suggesterName.length() - 1, spannableString2.length(), 18);
                userInvitationViewHolder2.tvBody.setText(spannableString2);
                userInvitationViewHolder2.accept.setText(R.string.common_add_contact);
                // The dialog targets the displayed user. Its callback reports the sent invitation
                // by id.
                userInvitationViewHolder2.accept.setOnClickListener(view -> AddContactDialog.showInviteDialog(this.activity.getSupportFragmentManager(), displayUserId, displayName,
                        () -> ContactInvitationHelper.onInvitationSent(invitation.id)));
                userInvitationViewHolder2.decline.setText(R.string.common_ignore);
                userInvitationViewHolder2.decline.setOnClickListener(view -> ContactInvitationHelper.acceptInvitationAndNotify(this.activity, invitation));
                // Suggestion rows have no profile button, and tapping the whole
                // row opens the profile instead.
                userInvitationViewHolder2.showProfile.setVisibility(View.GONE);
                if (isDisplayAvatarNSFW) {
                    ImageLoader.loadAvatarFallback((Object) this.activity, displayAvatarUrl, userInvitationViewHolder2.ivAvatar);
                } else {
                    ImageLoader.loadAvatar((Object) this.activity, displayAvatarUrl, userInvitationViewHolder2.ivAvatar);
                }
                // Opens the displayed user, which is the invitee unless the current user is the
                // invitee.
                userInvitationViewHolder2.itemView.setOnClickListener(view -> openProfile(displayName, displayUserId));
                return;
            case CONTACT_MEMBER_APPLICATION:
                UserInvitationViewHolder userInvitationViewHolder3 = (UserInvitationViewHolder) viewHolder;
                // The header opens the applicant's profile in application-preview mode.
                userInvitationViewHolder3.header.setOnClickListener(view -> openApplicantProfile(invitation));
                SpannableString spannableString3 = new SpannableString(this.activity.getResources().getString(R.string.chat_requests_label_user_has_applied, invitation.userName));
                spannableString3.setSpan(new StyleSpan(1), 0, invitation.userName.length(), 18);
                userInvitationViewHolder3.tvBody.setText(spannableString3);
                if (invitation.isAvatarUrlNSFW) {
                    ImageLoader.loadAvatarFallback((Object) this.activity, invitation.avatarUrl, userInvitationViewHolder3.ivAvatar);
                } else {
                    ImageLoader.loadAvatar((Object) this.activity, invitation.avatarUrl, userInvitationViewHolder3.ivAvatar);
                }
                userInvitationViewHolder3.btnChat.setOnClickListener(view -> ChatThreadActions.openChatThreadForUsers(this.activity, Collections.singletonList(invitation.userId)));
                userInvitationViewHolder3.accept.setOnClickListener(view -> GroupActions.respondToInvitation(this.activity, invitation, true));
                userInvitationViewHolder3.decline.setOnClickListener(view -> GroupActions.respondToInvitation(this.activity, invitation, false));
                ViewStyler.applyStyle(userInvitationViewHolder3.accept, this.sourceType);
                // The answers list is shown only when the applicant gave answers. It is disabled
                // so it does not respond to touches.
                if (!invitation.answers.isEmpty()) {
                    userInvitationViewHolder3.lvAnswers.setAdapter(new AnswersAdapter(this.activity, invitation.answers));
                    userInvitationViewHolder3.lvAnswers.setEnabled(false);
                    userInvitationViewHolder3.lvAnswers.setVisibility(View.VISIBLE);
                    return;
                }
                // Hidden explicitly so a recycled holder does not keep the previous applicant's
                // answers on screen.
                userInvitationViewHolder3.lvAnswers.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Opens the inviting user's profile without the application-preview extra.
     */
    private void openInvitationProfile(Invitation invitation) {
        ProfileActivity.launch(this.activity, ContactsGroup.getInstance(), invitation.userName, invitation.userId);
    }
}
