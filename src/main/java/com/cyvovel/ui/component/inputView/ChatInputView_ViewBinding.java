/*
 * Binding for ChatInputView. The base constructor first binds shareOptionsContainer. Then each
 * chat field is looked up by id, and the typed lookups also check the view's class. A missing or
 * wrong view fails with the field's name.
 */
package com.cyvovel.ui.component.inputView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;
import com.cyvovel.ui.component.inputView.shareOptionsView.ChatShareOptionsView;
import com.cyvovel.ui.component.tagsMentions.view.TMEditText;

import butterknife.internal.Utils;

public class ChatInputView_ViewBinding extends BaseInputView_ViewBinding {
    private ChatInputView target;

    public ChatInputView_ViewBinding(ChatInputView target, View source) {
        // The base constructor runs first, so shareOptionsContainer is set before the fields
        // below.
        super(target, source);

        this.target = target;

        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        // The typed lookup fails if the view at this id is not a ChatShareOptionsView.
        target.shareOptionsView = Utils.findRequiredViewAsType(source, R.id.shareOptions, "field 'shareOptionsView'", ChatShareOptionsView.class);
        target.textField = Utils.findRequiredViewAsType(source, R.id.textField, "field 'textField'", TMEditText.class);
        target.fabEmoji = Utils.findRequiredViewAsType(source, R.id.fabEmoji, "field 'fabEmoji'", ImageView.class);
        target.meWeLongPressHint = Utils.findRequiredViewAsType(source, R.id.me_we_long_press_hint, "field 'meWeLongPressHint'", TextView.class);
        target.disableView = Utils.findRequiredViewAsType(source, R.id.disableView, "field 'disableView'", ViewGroup.class);
        target.disableText = Utils.findRequiredViewAsType(source, R.id.disableText, "field 'disableText'", TextView.class);
        target.disableAction = Utils.findRequiredViewAsType(source, R.id.disableAction, "field 'disableAction'", TextView.class);
    }
}
