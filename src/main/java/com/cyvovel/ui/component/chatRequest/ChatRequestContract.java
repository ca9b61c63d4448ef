/*
 * View side of the request screen: takes the actions to forward clicks to, shows request data with
 * a clickable span, and marks a contact as already invited.
 */
package com.cyvovel.ui.component.chatRequest;

import android.text.style.ClickableSpan;

import com.cyvovel.model.entity.NotContactData;

public interface ChatRequestContract {

    void setup(ChatRequestActions actions);

    void bindRequest(
            NotContactData notContactData,
            boolean isRequest,
            ClickableSpan clickableSpan
    );

    void showAlreadyInvited();
}
