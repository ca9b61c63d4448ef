/*
 * Operations a share screen exposes: forwarding activity results, launching share intents, setting
 * options, showing a link, toggling enabled and visible state, and showing, dismissing or
 * cancelling sharing.
 */
package unnamed;

import android.content.Intent;

import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView;

public interface ShareView {

  void onShareResult(int requestCode, int resultCode, Intent data);

  void shareIntent(Intent shareIntent);

  void setShareOptions(FeedShareOptionsView.Option value);

  void showLink(String type, String source);

  void setEnabled(boolean enabled);

  void setVisible(boolean value);

  void showShareDialog();

  void dismiss();

  void onShareCancelled();

}
