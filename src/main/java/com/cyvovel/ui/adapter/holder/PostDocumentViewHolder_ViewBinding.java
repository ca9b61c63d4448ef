/*
 * Binds the five document views as required, typed lookups. Any id missing from the row, or
 * holding the wrong class, makes holder creation throw IllegalStateException. unbind nulls each
 * field and the holder reference, and throws if the bindings were already cleared.
 */
package com.cyvovel.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvovel.pro.R;

import butterknife.internal.Utils;

public class PostDocumentViewHolder_ViewBinding implements Unbinder {
    private PostDocumentViewHolder target;

    public PostDocumentViewHolder_ViewBinding(PostDocumentViewHolder target, View source) {
        this.target = target;

        target.docIcon = Utils.findRequiredViewAsType(source, R.id.docIcon, "field 'docIcon'", ImageView.class);
        target.docName = Utils.findRequiredViewAsType(source, R.id.docName, "field 'docName'", TextView.class);
        target.docSize = Utils.findRequiredViewAsType(source, R.id.docSize, "field 'docSize'", TextView.class);
        // getContainer returns docHolder and getArrow returns ivCloud, so both ids must stay in
        // the layout.
        target.docHolder = Utils.findRequiredViewAsType(source, R.id.docHolder, "field 'docHolder'", ViewGroup.class);
        target.ivCloud = Utils.findRequiredViewAsType(source, R.id.ivCloud, "field 'ivCloud'", ImageView.class);
    }

    @Override
    public void unbind() {
        PostDocumentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.docIcon = null;
        target.docName = null;
        target.docSize = null;
        target.docHolder = null;
        target.ivCloud = null;
    }
}
