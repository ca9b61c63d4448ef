package com.cyvovel.ui.activity;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** The start-up checks of MainActivity failed: logged only, the screen stays as it is. */
final class GroupAlertErrorConsumer implements Consumer<Throwable> {
    static final GroupAlertErrorConsumer INSTANCE = new GroupAlertErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
