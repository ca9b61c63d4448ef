/*
 * Shows a dialog that invites another user to become a contact, with a switch that controls
 * whether they may see the sender's posts. showInviteDialog stores the user id and name in the
 * arguments, onCreateView binds the views, and onActivityCreated reads the arguments and wires the
 * invite button. sendInvitation calls ContactService on the io scheduler and handles the response
 * on the main thread. Every outcome, success or failure, ends by dismissing the dialog.
 */
package com.cyvovel.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.model.entity.invitationLimit.InvitationLimitModel;
import com.cyvovel.pro.R;
import com.cyvovel.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ContactService;
import unnamed.DialogHelper;
import unnamed.LimitReachedDialogs;
import unnamed.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

/**
 * Dialog for sending a contact invitation.
 */
public class AddContactDialog extends BaseDialogFragment {

    /**
     * Set in onActivityCreated; used for progress, messages and error display while the request
     * runs.
     */
    private BaseActivity activity;

    public static final String TAG = "AddContactDialog";

    private String userId;
    private String userName;

    protected TextView tvInvitation;

    protected SwitchCompat swAllowSeePosts;

    protected Button btnInvite;
    /**
     * Not stored in the arguments, so it only exists on the instance created by showInviteDialog.
     */
    private OnInvitedListener listener;

    public interface OnInvitedListener {
        /**
         * Triggered only when invitation is successfully sent.
         */
        void onInvited();
    }

    public AddContactDialog() {
    }

    /**
     * Passes the ids through the arguments Bundle rather than the constructor, which is how a
     * fragment gets its data back when the system recreates it.
     */
    public static void showInviteDialog(android.support.v4.app.FragmentManager fm, String userId, String userName, OnInvitedListener listener) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("userName", userName);

        AddContactDialog dialog = new AddContactDialog();
        dialog.setArguments(args);
        dialog.setListener(listener);
        dialog.show(fm, TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();

        Bundle args = getArguments();
        userId = args.getString("userId");
        userName = args.getString("userName");

        // Safe to touch tvInvitation here because onCreateView, which binds it, runs before
        // onActivityCreated.
        tvInvitation.setText(activity.getString(R.string.contacts_label_invite_contact, userName));

        btnInvite.setOnClickListener(view -> sendInvitation());
    }

    private void sendInvitation() {
        activity.showProgressSafely();

        // Adding the subscription to disposables drops the callback if the view is destroyed
        // first, because BaseDialogFragment clears them in onDestroyView.
        disposables.add(Single
                .fromCallable(() -> ContactService.invite(userId, swAllowSeePosts.isChecked()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bo -> {
                    activity.hideProgressSafely();
                    // Branches are checked in order: success, then forbidden, then any payload,
                    // which is cast to InvitationLimitModel and taken as the limit-reached case,
                    // then a generic error.
                    if (bo.isSuccessful()) {
                        activity.showInfoResource(R.string.contacts_text_invitation_sent);

                        if (listener != null) {
                            listener.onInvited();
                        }
                    } else if (bo.isForbidden()) {
                          DialogHelper.showMessage(activity, R.string.contacts_error_member_does_not_accept_contact_request_from_strangers);
                      } else if (bo.getData() != null) {
                        LimitReachedDialogs.showInvitationLimitReached(activity, ((InvitationLimitModel) bo.getData()).getFrozenTo());
                    } else {
                        activity.showGenericError();
                    }
                    // dismissAllowingStateLoss avoids the IllegalStateException that dismiss
                    // throws if the activity state was already saved when the response arrives.
                    dismissAllowingStateLoss();
                }, throwable -> {
                    Logger.logError(throwable);
                    activity.hideProgressSafely();
                    activity.showGenericError();
                    dismissAllowingStateLoss();
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_contact, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    public void setListener(OnInvitedListener listener) {
        this.listener = listener;
    }
}
