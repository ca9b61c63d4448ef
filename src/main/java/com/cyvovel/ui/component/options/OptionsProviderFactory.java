/*
 * Always returns an AccountOptionsProvider for the given host, whatever that host is.
 */
package com.cyvovel.ui.component.options;

import com.cyvovel.ui.base.BaseActivity;

class OptionsProviderFactory {

    public static OptionsProvider create(BaseActivity host) {
        return new AccountOptionsProvider(host);
    }
}
