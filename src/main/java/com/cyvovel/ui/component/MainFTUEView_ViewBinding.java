/*
 * Binding helper that finds the image and text children of a MainFTUEView by id and assigns them
 * to its package-visible fields; each lookup throws if the view is absent or of another type.
 */
package com.cyvovel.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class MainFTUEView_ViewBinding implements Unbinder {

    private MainFTUEView target;

    public MainFTUEView_ViewBinding(MainFTUEView target, View source) {
        this.target = target;

        target.image= Utils.findRequiredViewAsType(source, R.id.ftue_img, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.ftue_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind only drops the reference to the target, leaving its fields set; a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
