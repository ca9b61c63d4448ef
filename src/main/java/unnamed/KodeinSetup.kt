/*
 * A Kodein builder block that registers one binding: a FactoryBinding built from
 * PresenterParamsToken, InvitationModule and PresenterFactory.
 */
package unnamed

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding

internal object KodeinSetup : (Kodein.Builder) -> Unit {

    override fun invoke(kb: Kodein.Builder) {
        with(kb) {
            Bind(InvitationModule(), null, null).with(FactoryBinding(PresenterParamsToken(), InvitationModule(), PresenterFactory))
        }
    }
}
