/*
 * Adapts a ChatShareOptionsView to Refreshable2: reset() hides its options, while refresh() has an
 * empty body.
 */
package com.cyvovel.ui.component.inputView.shareOptionsView;

import unnamed.Refreshable2;

class ChatOptionsCallback implements Refreshable2 {

    final ChatShareOptionsView view;

    ChatOptionsCallback(ChatShareOptionsView view) {
        this.view = view;
    }

    @Override
    public void reset() {
        this.view.hideOptions();
    }

    @Override
    public void refresh() {}
}
