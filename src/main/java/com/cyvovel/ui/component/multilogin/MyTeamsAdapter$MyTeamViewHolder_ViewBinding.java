/*
 * Fills a team row holder's name text and checkmark image from the row view. Both ids are
 * required, so a row layout missing either one makes the lookup throw. unbind clears only the
 * stored holder reference and throws on a second call.
 */
package com.cyvovel.ui.component.multilogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MyTeamsAdapter$MyTeamViewHolder_ViewBinding implements Unbinder {
  private MyTeamsAdapter.MyTeamViewHolder target;

  public MyTeamsAdapter$MyTeamViewHolder_ViewBinding(MyTeamsAdapter.MyTeamViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ivCheckBox, "field 'ivCheckBox'", ImageView.class);
  }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
