package com.cyvovel.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import unnamed.Fc;

public class DescriptionView_ViewBinding implements Unbinder {
  private DescriptionView target;

  /**
   * Each ID matches its field name. These IDs must stay in step with layout_description_view,
   * which DescriptionView inflates.
   */
  public DescriptionView_ViewBinding(DescriptionView target, View source) {
    this.target = target;

    target.descriptionLayout = Fc.a(source, R.id.descriptionLayout, "field 'descriptionLayout'");
    target.titleInfoGroup = Fc.a(source, R.id.titleInfoGroup, "field 'titleInfoGroup'");
    target.tvDescription = Fc.c(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvGroupType = Fc.c(source, R.id.tvGroupType, "field 'tvGroupType'", TextView.class);
    target.tvMembersCount = Fc.c(source, R.id.tvMembersCount, "field 'tvMembersCount'", TextView.class);
  }
}
