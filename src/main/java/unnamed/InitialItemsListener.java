package unnamed;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.List;

/**
 * Receives the settings rows once they are known; DelegatingController pushes them on refresh.
 */
public interface InitialItemsListener {
    void onInitialItemsLoaded(List<CommonInitialItem> items);
}
