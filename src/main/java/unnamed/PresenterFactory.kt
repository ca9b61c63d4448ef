/*
 * Builds a poll creation presenter from the params alone; the injector argument is ignored.
 */
package unnamed

import com.cyvovel.model.entity.PresenterParams

internal object PresenterFactory : Function2<AppInjector, PresenterParams, PollCreationPresenter> {
    public override fun invoke(injector: AppInjector, params: PresenterParams): PollCreationPresenter {
        return PollCreationPresenter(params)
    }
}
