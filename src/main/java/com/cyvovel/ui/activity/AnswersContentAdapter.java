/*
 * Builds the answers list footer: a vertical layout holding a loading indicator, which is also
 * stored on the activity, followed by a spacer. The spacer's height is reset from the activity's
 * layoutHeight on every bind.
 */
package com.cyvovel.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.ListProgressView;

import unnamed.HeaderFooterAdapter;

class AnswersContentAdapter extends HeaderFooterAdapter.FooterProvider {
  
  final AnswersActivity activity;

  AnswersContentAdapter(AnswersActivity activity) {
    this.activity = activity;
  }

  @Override
  public View createView() {
    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    
    // The indicator is published through activity.loadingIndicator so the retry handler and
    // AnswersLoadingListener can show it later.
    activity.loadingIndicator = ListProgressView.create(activity);
    // Retry makes the indicator visible again and disables the activity's action handler, the same
    // two steps AnswersLoadingListener takes on a scroll state change.
    activity.loadingIndicator.setRetryClickListener(v -> {
      activity.loadingIndicator.setVisibility(View.VISIBLE);
      activity.actionHandler.setEnabled(false);
    });
    activity.loadingIndicator.setVisibility(View.GONE);
    layout.addView(activity.loadingIndicator);

    // Spacer starts at the max_click_area height; bindView overwrites that height.
    View view = new View(activity);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        activity.getResources().getDimensionPixelSize(R.dimen.max_click_area)));
    layout.addView(view);
    
    return layout; 
  }

  /**
   * Child index 1 is the spacer because it is added second in createView; index 0 is the loading
   * indicator, so the order of the addView calls must not change.
   */
  @Override
  public void bindView(View view) {
    ((LinearLayout) view).getChildAt(1).getLayoutParams().height = activity.layoutHeight;
  }
}
