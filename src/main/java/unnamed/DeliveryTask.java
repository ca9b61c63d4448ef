/*
 * Runnable that passes one stored result to dispatcher.callback.onResult, reading the callback
 * field when run rather than at construction.
 */
package unnamed;

class DeliveryTask implements Runnable {
    final ResultDispatcher dispatcher;
    final Object result;

    DeliveryTask(ResultDispatcher dispatcher, Object result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public void run() {
        this.dispatcher.callback.onResult(this.result);
    }
}
