/*
 * Supplier that returns a successful Unit result on every call.
 */
package unnamed

private object EmptyUnitResultProvider : () -> Result2<Unit> {
    override fun invoke() = Result2.success(Unit)
}
