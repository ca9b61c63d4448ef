/*
 * Builds the footer of the public directory's group list: a ListProgressView kept on the activity
 * that starts hidden and whose retry button shows progress and loads more groups.
 */
package com.cyvovel.ui.component.publicDirectory;

import android.view.View;

import com.cyvovel.ui.component.ListProgressView;

import unnamed.HeaderFooterAdapter;

class ErrorViewProvider extends HeaderFooterAdapter.FooterProvider {

    final PublicDirectoryActivity activity;

    ErrorViewProvider(PublicDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView() {
        // Each createView call replaces the activity's progressHelper, so the activity always
        // refers to the newest footer.
        activity.progressHelper = ListProgressView.create(activity);
        activity.progressHelper.setRetryClickListener(v -> {
            ListProgressView.showProgress(activity.progressHelper);
            activity.loadMoreGroups(activity.groupAdapter.getDataItemCount());
        });
        // Stays hidden until a retry tap.
        ListProgressView.hideProgress(activity.progressHelper);
        return activity.progressHelper;
    }
}
