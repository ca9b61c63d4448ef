/*
 * Global layout listener that infers the soft keyboard height from the window's visible frame. On
 * a hidden-to-shown transition it saves that height for the current orientation and calls reset()
 * on the activity and its keyboard listeners. On a shown-to-hidden transition it calls refresh()
 * on them. It notifies only on transitions, tracked in the activity's keyboardVisible flag, so
 * each show or hide fires once.
 */
package com.cyvovel.ui.base;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import java.util.Iterator;

import unnamed.Refreshable2;
import unnamed.ScreenUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final BaseActivity activity;

   KeyboardLayoutListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGlobalLayout() {
      Rect visibleFrame = new Rect();
      this.activity.contentView.getWindowVisibleDisplayFrame(visibleFrame);
      // height covered below the visible frame, not counting the navigation bar
      int keyboardHeight = this.activity.contentView.getRootView().getHeight() - visibleFrame.bottom - ScreenUtils.INSTANCE.getNavigationBarHeight();
      // Counts as shown only above 150 dp. Example: root 2000 px, frame bottom 1200, navigation
      // bar 100 gives 700 px, which exceeds 450 px at 3x density. Heights between 1 px and the
      // threshold change nothing.
      if(keyboardHeight > ScreenUtils.INSTANCE.dpToPx(150.0F) && !this.activity.keyboardVisible) {
         if(ScreenUtils.INSTANCE.isPortrait()) {
            ScreenUtils.savePortraitKeyboardHeight(keyboardHeight);
         } else {
            ScreenUtils.saveLandscapeKeyboardHeight(keyboardHeight);
         }

         this.activity.reset();
         Iterator shownIterator = this.activity.keyboardListeners.iterator();

         while(shownIterator.hasNext()) {
            Refreshable2 listener = (Refreshable2)shownIterator.next();
            listener.reset();
         }

         this.activity.keyboardVisible = true;
      } else if(keyboardHeight == 0 && this.activity.keyboardVisible) {
         this.activity.refresh();
         Iterator hiddenIterator = this.activity.keyboardListeners.iterator();

         while(hiddenIterator.hasNext()) {
            Refreshable2 listener = (Refreshable2)hiddenIterator.next();
            listener.refresh();
         }

         this.activity.keyboardVisible = false;
      }

   }
}
