/*
 * Shows the participants of a chat thread in a list, where tapping one opens that user's profile.
 * show builds the arguments and adds the dialog through the framework FragmentManager,
 * onCreateView binds the views and starts the load, and loadReceivers fetches participants from
 * PostApi2 off the main thread. A valid response fills the list through showReceivers; an invalid
 * one dismisses the dialog. fitDialog reapplies the dialog size on start and on each configuration
 * change.
 */
package com.cyvovel.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyvovel.component.profile.ProfileActivity;
import com.cyvovel.model.entity.Receivers;
import com.cyvovel.model.entity.User;
import com.cyvovel.model.entity.group.PrivatePostGroup;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.UserReceiversAdapter;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.PostApi2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public class ReceiversDialog extends DialogFragment {
    ListView list;

    ProgressWheel progress;

    View emptyView;

    /**
     * Its own container, since the class extends the framework DialogFragment rather than
     * BaseDialogFragment; it is disposed only in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only an Activity context has a FragmentManager, so any other context shows nothing.
     */
    public static void show(Context context, String chatThreadId) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putString("chatThreadId", chatThreadId);

            android.app.FragmentManager manager = ((Activity) context).getFragmentManager();
            ReceiversDialog d = new ReceiversDialog();
            d.setArguments(bundle);
            d.show(manager, "Receivers");
        }
    }

    private void loadReceivers(String chatThreadId) {
        disposables.add(Single
                .fromCallable(() -> PostApi2.getChatParticipants(chatThreadId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bo -> {
                    // Invalid data closes the dialog, and request errors are only logged, leaving
                    // the progress visible.
                    if (bo.hasValidData()) {
                        showReceivers(((Receivers) bo.getData()).receivers);
                    } else {
                        dismiss();
                    }
                }, Logger::logError));
    }

    /**
     * Implementing this method of adjust dialog's related things triggered by configuration (landscape/portrait) change, etc.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fitDialog(getDialog());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_receivers, container, false);
        ButterKnife.bind(this, view);

        Bundle extras = getArguments();

        // Loading starts here, after binding, so list, progress and emptyView are set before the
        // response arrives.
        if (extras != null) {
            loadReceivers(extras.getString("chatThreadId"));
        } else {
            dismiss();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        fitDialog(getDialog());
    }

    private void showReceivers(final List<User> receivers) {
        // The response can arrive after the dialog was dismissed or before it is shown; the list
        // is then left untouched.
        if (getDialog() == null || !getDialog().isShowing()) {
            return;
        }

        list.setAdapter(new UserReceiversAdapter(receivers, getActivity()));
        // Position maps straight into the receivers list passed to the adapter, so both use the
        // same order.
        list.setOnItemClickListener((parent, view, position, id) -> ProfileActivity.launch(getActivity(),
                PrivatePostGroup.getInstance(),
                receivers.get(position).getName(),
                receivers.get(position).getId()));

        showContent();
    }

    /**
     * Hides progress and the empty view and shows the list; nothing in this class shows emptyView.
     */
    private void showContent() {
        progress.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    private void fitDialog(Dialog dialog) {
        // getDialog can be null, for example when the fragment is not shown as a dialog.
        if (dialog == null) {
            return;
        }

        DialogHelper.fitDialog(dialog);
    }
}
