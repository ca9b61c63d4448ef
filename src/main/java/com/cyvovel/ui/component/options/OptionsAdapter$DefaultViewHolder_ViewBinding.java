/*
 * Fills an options row holder from whichever option layout was inflated. Every lookup is optional,
 * so a view that is absent from the layout leaves its field null. This is why OptionsAdapter
 * checks the counter for null and stops binding early on invitation rows. unbind clears only the
 * holder reference and throws if called twice.
 */
package com.cyvovel.ui.component.options;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.common.android.widget.CounterView;
import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class OptionsAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private OptionsAdapter.DefaultViewHolder target;

  public OptionsAdapter$DefaultViewHolder_ViewBinding(OptionsAdapter.DefaultViewHolder target,
      View source) {
    this.target = target;

    target.root = source.findViewById(R.id.options_root);
    target.item = Utils.findOptionalViewAsType(source, R.id.options_item, "field 'item'", ImageView.class);
    target.counter = Utils.findOptionalViewAsType(source, R.id.options_counter, "field 'counter'", CounterView.class);
    target.downloadButton = Utils.findOptionalViewAsType(source, R.id.downloadButton, "field 'downloadButton'", Button.class);
    target.label = Utils.findOptionalViewAsType(source, R.id.options_label, "field 'label'", TextView.class);
    target.layoutShareInviteLink = source.findViewById(R.id.layoutShareInviteLink);
  }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
