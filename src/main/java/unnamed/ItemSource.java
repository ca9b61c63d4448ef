package unnamed;

import android.content.Intent;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.List;

/**
 * Listener-taking methods report their result through the passed IndexListener instead of a return
 * value.
 */
public interface ItemSource {
    String getId();

    void onActivityResult(int requestCode, int resultCode, Intent data, IndexListener listener);

    void onItemClicked(int position, IndexListener listener);

    void handleIntent(Intent intent);

    boolean isEnabled(int position);

    ApiResponse getResponse(int position);

    SourceInfo getInfo();

    String getSubtitle();

    String getDescription();

    List<SourceEntry> getEntries();

    boolean isAvailable();

    String[] getOptions();

    String getAvatarUrl();

    int getColor();

    String getTitle();

    List<CommonInitialItem> getInitialItems();
}
