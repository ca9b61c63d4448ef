/*
 * Spreads a refresh from any attached SelectionItem to every SelectionItem child of the current
 * container. attachItem installs one shared listener on an item. When that listener fires with a
 * MediaEntry, refreshItems passes the entry to refreshCount on each matching direct child.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.model.entity.mediaPicker.SelectionItem;
import com.cyvovel.model.entity.mediaPicker.SelectionRefreshListener;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;

public class MediaSelectionRefresher {

  private SelectionRefreshListener listener;
  private ViewGroup container;

  public MediaSelectionRefresher() {
    this.listener = entry -> {
      MediaSelectionRefresher.this.refreshItems(entry);
    };
  }

  public void setContainer(ViewGroup container) {
    this.container = container;
  }

  public void attachItem(SelectionItem entry) {
    entry.setOnRefreshListener(listener);
  }

  private void refreshItems(MediaEntry sender) {
    final ViewGroup c = this.container;
    // With no container set yet, the refresh is dropped.
    if (c == null) {
      return;
    }

    for (int i = 0, len = c.getChildCount(); i < len; i++) {
      final View v = this.container.getChildAt(i);
      if (v instanceof SelectionItem) {
        ((SelectionItem) v).refreshCount(sender);
      }
    }
  }
}
