/*
 * Hands a ResultHolder's outcome to a tasks.ResultCallback.
 */
package wearable.bridge;

import callback.ResultConsumer;

final class ResultForwarder implements ResultConsumer {
    final tasks.ResultCallback callback;

    ResultForwarder(ResultForwarderFactory resultForwarderFactory, tasks.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object obj) {
        ResultHolder response = (ResultHolder) obj;
        // When s0() on the status returns true, the result is set; otherwise
        // StatusExceptions.fromStatus turns the status into the exception that is set instead.
        if (response.getStatus().s0()) {
            this.callback.setResult(response.getResult());
        } else {
            this.callback.setException(common.StatusExceptions.fromStatus(response.getStatus()));
        }
    }
}
