/*
 * Delayed action tied to a ConverterStore; on completion it casts the key to
 * ConverterStore.Converter and releases that converter.
 */
package unnamed;

class DelayedAction extends BaseDelayedAction {
    final ConverterStore owner;
    DelayedAction(ConverterStore owner, long id) {
        super(id);
        this.owner = owner;
    }
    @Override
    protected void onComplete(Object key, Object user) {
        onComplete((ConverterStore.Converter) key, user);
    }

    protected void onComplete(ConverterStore.Converter converter, Object user) {
        converter.release();
    }
}
