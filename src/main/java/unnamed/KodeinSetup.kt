package unnamed

import com.github.salomonbrys.kodein.Kodein

/**
 * The Kodein module body, which binds the invitation presenter through PresenterFactory.
 */
internal object KodeinSetup : (Kodein.Builder) -> Unit {

    override fun invoke(kb: Kodein.Builder) {
        with(kb) {
            bind(BindingTypeToken(), null, null).with(Presenter(PresenterParamsToken(), InvitationModule(), PresenterFactory.INSTANCE))
        }
    }
}
