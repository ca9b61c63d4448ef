/*
 * Base for menu providers: subclasses supply the rows in buildOptions, and buildItems puts an
 * optional header in front of them. By default there is no header and no product header, every
 * position spans one column, and only the developer settings action is handled.
 */
package com.cyvovel.ui.component.options;

import android.content.Intent;

import com.cyvovel.store.entity.BaseProduct;
import com.cyvovel.ui.activity.DebugSettingsActivity;
import com.cyvovel.ui.base.BaseActivity;

import java.util.List;

abstract class OptionsProvider {
    protected BaseActivity host;

    OptionsProvider(BaseActivity host) {
        this.host = host;
    }

    void onMenuAction(int action) {
        // Any other id is ignored here.
        if (action == 12235533) {
            host.startActivity(new Intent(host, DebugSettingsActivity.class));
        }
    }

    List<OptionItem> buildItems() {
        List<OptionItem> items = buildOptions();
        OptionItem headerItem = createHeader();

        if (headerItem != null) {
            // This insert needs the subclass's list to be mutable; with the default null header
            // the list is returned exactly as built.
            items.add(0, headerItem);
        }

        return items;
    }

    OptionItem createHeader() {
        return null;
    }

    abstract List<OptionItem> buildOptions();

    public int getSpanSize(int position, int spanCount) {
        return 1;
    }

    OptionItem createProductHeader(List<? extends BaseProduct> companyProducts) {
        return null;
    }
}
