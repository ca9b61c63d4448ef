/*
 * ButterKnife.bind(this) in DescriptionView finds this binder by class name. Its constructor fills
 * DescriptionView's five protected view fields from the inflated layout, and each required lookup
 * throws when its id is missing. unbind only drops the target reference and throws on a second
 * call.
 */
package com.cyvovel.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class DescriptionView_ViewBinding implements Unbinder {
  private DescriptionView target;

  public DescriptionView_ViewBinding(DescriptionView target, View source) {
    this.target = target;

    target.descriptionLayout = Utils.findRequiredView(source, R.id.descriptionLayout, "field 'descriptionLayout'");
    target.titleInfoGroup = Utils.findRequiredView(source, R.id.titleInfoGroup, "field 'titleInfoGroup'");
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tvGroupType, "field 'tvGroupType'", TextView.class);
    target.tvMembersCount = Utils.findRequiredViewAsType(source, R.id.tvMembersCount, "field 'tvMembersCount'", TextView.class);
  }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
