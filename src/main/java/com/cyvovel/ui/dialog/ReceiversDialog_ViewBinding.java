/*
 * Looks up the list, progress wheel and empty view of ReceiversDialog by id and assigns them to
 * its fields when ButterKnife.bind runs.
 */
package com.cyvovel.ui.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import butterknife.internal.Utils;

public class ReceiversDialog_ViewBinding implements Unbinder {
    private ReceiversDialog target;

    public ReceiversDialog_ViewBinding(ReceiversDialog target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
        // emptyView is bound as a plain View because only its visibility is changed.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        // A second unbind throws; the dialog's fields keep their views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
