/*
 * Footer view for lists that shows either a progress bar or a retry view. It is built through
 * create, which gives it match-parent width and wrap-content height. initViews inflates the layout
 * and takes the progress bar and the retry view by child position. showProgress and showRetry each
 * show one view and hide the other, and the deprecated static overloads do the same but skip a
 * null view.
 */
package com.cyvovel.ui.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyvovel.pro.R;

public class ListProgressView extends LinearLayout {

  Context      context;
  View         retryView;
  ProgressBar  progressBar;

  /**
   * Callers outside this class go through create, which also sets the layout params.
   */
  private ListProgressView(Context context) {
    super(context);
    initViews(context);
  }

  public static ListProgressView create(Context context) {
    ListProgressView view = new ListProgressView(context);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  void initViews(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.view_list_progress, this, true);
    setGravity(Gravity.CENTER);
    setOrientation(VERTICAL);

    // Children are taken by index, so the layout must keep the ProgressBar first and the retry
    // view second. Another order makes the cast throw or swaps the two views.
    progressBar = (ProgressBar) getChildAt(0);
    retryView = getChildAt(1);
  }

  public void showProgress() {
    progressBar.setVisibility(VISIBLE);
    hideRetry();
  }

  public void showRetry() {
    retryView.setVisibility(VISIBLE);
    hideProgress();
  }

  public void setRetryClickListener(OnClickListener retryClickListener) {
    retryView.setOnClickListener(retryClickListener);
  }

  @Deprecated public static void showProgress(ListProgressView progressView) {
    if (progressView != null) {
      progressView.showProgress();
    }
  }

  @Deprecated public static void showRetry(ListProgressView progressView) {
    if (progressView != null) {
      progressView.showRetry();
    }
  }

  public void hideRetry() {
    retryView.setVisibility(GONE);
  }

  @Deprecated public static void hideRetry(ListProgressView progressView) {
    if (progressView != null) {
      progressView.hideRetry();
    }
  }

  public void hideProgress() {
    progressBar.setVisibility(GONE);
  }

  @Deprecated public static void hideProgress(ListProgressView progressView) {
    if (progressView != null) {
      progressView.hideProgress();
    }
  }
}
