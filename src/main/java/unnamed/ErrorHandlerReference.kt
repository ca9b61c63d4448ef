/*
 * Kotlin function reference to handleLoadingError, bound to one PhotoStreamPresenter, so a
 * Throwable passed to invoke reaches that presenter's loading-error handling.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.jvm.internal.Reflection

internal class ErrorHandlerReference(presenter: PhotoStreamPresenter) : FunctionReference(1, presenter), Function1<Throwable, Unit> {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PhotoStreamPresenter::class.java)

    override fun getName(): String = "handleLoadingError"

    override fun getSignature(): String = "handleLoadingError(Ljava/lang/Throwable;)V"

    override fun invoke(p1: Throwable) {
        // The receiver given to the FunctionReference constructor is cast back to the presenter
        // here.
        PhotoStreamPresenter.handleLoadingErrorOf(receiver as PhotoStreamPresenter, p1)
    }
}
