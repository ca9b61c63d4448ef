/*
 * Lists the groups the current user shares with another user, loaded page by page as the list
 * scrolls. newInstance shows the dialog with the user id and name, onActivityCreated sets the
 * title, adapter, footer and scroll listener, and loadGroups fetches the first page.
 * CommonGroupsScrollListener and the footer's retry button call loadGroupsPage for later pages.
 * The package-private fields activity, adapter and loadingView are shared with
 * CommonGroupsStateProvider.
 */
package com.cyvovel.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.application.DataManager;
import com.cyvovel.model.entity.CommonGroups;
import com.cyvovel.model.entity.GroupSearchData;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.CommonGroupsAdapter;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.component.ListProgressView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnimateChangesItemAnimator;
import unnamed.GroupApi2;
import unnamed.InfiniteScrollListener;
import unnamed.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public class CommonGroupsFragment extends BaseDialogFragment {


    BaseActivity activity;
    CommonGroupsAdapter adapter;
    /**
     * Assigned by CommonGroupsStateProvider.createView, so it stays null until the adapter creates
     * the footer.
     */
    ListProgressView loadingView;
    private String userId;

    protected View progressView;

    protected TextView tvTitle;

    protected RecyclerView rvGroups;

    private InfiniteScrollListener scrollListener;

    public static final String TAG = "CommonGroupsFragment";

    public CommonGroupsFragment() {
        // Created in the constructor so it exists before onActivityCreated adds it to the
        // RecyclerView.
        scrollListener = new CommonGroupsScrollListener(this);
    }

    /**
     * Shows the dialog right away and returns the same instance.
     */
    public static CommonGroupsFragment newInstance(android.support.v4.app.FragmentManager fm, String userId, String userName) {
        CommonGroupsFragment dialog = new CommonGroupsFragment();

        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("userName", userName);

        dialog.setArguments(args);
        dialog.show(fm, TAG);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (BaseActivity) getActivity();
        userId = getArguments().getString("userId");
        tvTitle.setText(getResources().getString(R.string.chat_requests_common_groups_title, getArguments().getString("userName")));

        adapter = new CommonGroupsAdapter(this);
        // Clicks open the group at that adapter position through DataManager.
        adapter.setListener(position -> DataManager.Companion.create(activity).openGroupById(adapter.getGroup(position).id));
        adapter.setFooter(new CommonGroupsStateProvider(this));

        rvGroups.setLayoutManager(new LinearLayoutManager(activity));
        rvGroups.setItemAnimator(new AnimateChangesItemAnimator());
        rvGroups.addOnScrollListener(scrollListener);
        rvGroups.setAdapter(adapter);

        // Runs after the adapter and listener are set, so the first page can replace the list and
        // seed the scroll listener's count.
        loadGroups();
    }

    private void loadGroups() {
        scrollListener.getScrollOffsetUnit();

        disposables.add(Single
                .fromCallable(() -> GroupApi2.getCommonGroups(userId, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bo -> {
                    // On invalid data the list stays empty and a generic error is shown; the
                    // progress view is hidden in both cases.
                    if (bo.hasValidData()) {
                        List<GroupSearchData> groups = ((CommonGroups) bo.getData()).groups;
                        adapter.replaceGroups(groups);
                        // setTotalCount receives the size of the page just loaded.
                        scrollListener.setTotalCount(groups.size());
                    } else {
                        activity.showGenericError();
                    }
                    progressView.setVisibility(View.GONE);
                }, Logger::logError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_groups, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Callers pass a count of items already loaded as page: the scroll listener's totalItemCount
     * or the adapter's data item count, so after 20 groups the request is for page 20.
     */
    final void loadGroupsPage(int page) {
        ListProgressView.showProgress(loadingView);

        disposables.add(Single
                .fromCallable(() -> GroupApi2.getCommonGroups(userId, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bo -> {
                    if (bo.hasValidData()) {
                        List<GroupSearchData> groups = ((CommonGroups) bo.getData()).groups;
                        adapter.addGroups(groups);
                        scrollListener.setTotalCount(groups.size());
                    } else {
                        // Invalid data adds nothing and calls onScrollStart on the listener; the
                        // footer's retry button can request the same page again.
                        scrollListener.onScrollStart();
                    }
                    ListProgressView.hideProgress(loadingView);
                }, Logger::logError));
    }
}
