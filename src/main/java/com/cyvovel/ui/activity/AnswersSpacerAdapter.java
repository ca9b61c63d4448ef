/*
 * Supplies a blank, full-width footer view for the answers list. It is created at the
 * max_click_area height and resized to the activity's layoutHeight on each bind.
 */
package com.cyvovel.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.pro.R;

import unnamed.HeaderFooterAdapter;

class AnswersSpacerAdapter extends HeaderFooterAdapter.FooterProvider {
  
  final AnswersActivity activity;

  AnswersSpacerAdapter(AnswersActivity activity) {
    this.activity = activity;
  }

  @Override
  public View createView() {
    View view = new View(activity);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        activity.getResources().getDimensionPixelSize(R.dimen.max_click_area)));
    return view; 
  }

  @Override
  public void bindView(View view) {
    // Changes the height on the existing params object in place instead of setting a new one.
    view.getLayoutParams().height = activity.layoutHeight;
  }
}
