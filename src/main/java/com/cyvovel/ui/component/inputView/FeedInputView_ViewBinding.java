/*
 * Binding for FeedInputView. After the base binds shareOptionsContainer, each feed field is looked
 * up by id and stored on the target. Plain View fields use the untyped lookup, and the others
 * check the class. A missing or wrong view fails with that field's name. This class keeps its own
 * target reference, separate from the one the base unbind clears.
 */
package com.cyvovel.ui.component.inputView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;

import butterknife.internal.Utils;

public class FeedInputView_ViewBinding extends BaseInputView_ViewBinding {
    private FeedInputView target;

    public FeedInputView_ViewBinding(FeedInputView target, View source) {
        super(target, source);

        this.target = target;

        // shadow, actionsWrapper and icGlobe are plain View fields, so no class check is made for
        // them.
        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        // The typed lookup fails if the view found is not the field's declared type.
        target.photoPreviewHolder = Utils.findRequiredViewAsType(source, R.id.photoPreviewHolder, "field 'photoPreviewHolder'", FrameLayout.class);
        target.ivPhotoPreview = Utils.findRequiredViewAsType(source, R.id.ivPhotoPreview, "field 'ivPhotoPreview'", ImageView.class);
        target.shareOptionsView = Utils.findRequiredViewAsType(source, R.id.shareOptions, "field 'shareOptionsView'", FeedShareOptionsView.class);
        target.ibRemove = Utils.findRequiredViewAsType(source, R.id.ibRemove, "field 'ibRemove'", ImageView.class);
        target.textField = Utils.findRequiredViewAsType(source, R.id.textField, "field 'textField'", TMEditText.class);
        target.fabEmoji = Utils.findRequiredViewAsType(source, R.id.fabEmoji, "field 'fabEmoji'", ImageView.class);
        target.disableView = Utils.findRequiredViewAsType(source, R.id.disableView, "field 'disableView'", ViewGroup.class);
        target.disableText = Utils.findRequiredViewAsType(source, R.id.disableText, "field 'disableText'", TextView.class);
        target.disableAction = Utils.findRequiredViewAsType(source, R.id.disableAction, "field 'disableAction'", TextView.class);
        target.actionsWrapper = Utils.findRequiredView(source, R.id.actions_wrapper, "field 'actionsWrapper'");
        target.icGlobe = Utils.findRequiredView(source, R.id.icGlobe, "field 'icGlobe'");
    }
}
