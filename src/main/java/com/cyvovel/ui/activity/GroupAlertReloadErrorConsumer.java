/*
 * A stateless Rx error handler that logs the throwable through Timber and leaves the screen
 * unchanged.
 */
package com.cyvovel.ui.activity;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Loading the suggested users failed: logged only. */
final class GroupAlertReloadErrorConsumer implements Consumer<Throwable> {
    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    static final GroupAlertReloadErrorConsumer INSTANCE = new GroupAlertReloadErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
