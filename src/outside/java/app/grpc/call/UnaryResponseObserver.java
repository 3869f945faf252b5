/*
 * Collects the single message of a unary call and settles the CallFuture when the call closes. An
 * OK close with one message stores it, using BaseFuture.NULL for a null message. An OK close with
 * no message, or any non-OK status, stores a FutureFailure wrapping a StatusRuntimeException built
 * from the status and trailers. Headers are ignored.
 */
package app.grpc.call;

import com.bumptech.glide.CallListener;
import future.BaseFuture;
import future.FutureFailure;
import io.grpc.StatusRuntimeException;
import rpc.Headers;
import rpc.RpcStatus;

public final class UnaryResponseObserver extends CallListener {
    public Object value;
    public boolean received = false;
    public final CallFuture call;

    public UnaryResponseObserver(CallFuture callFuture) {
        this.call = callFuture;
    }

    @Override
    public final void onClose(Headers trailers, RpcStatus status) {
        if (status.isOk()) {
            if (!this.received) {
                RpcStatus missingValue = RpcStatus.INTERNAL.withDescription("No value received for unary call");
                StatusRuntimeException statusRuntimeException = new StatusRuntimeException(trailers, missingValue);
                FutureFailure failure = new FutureFailure(statusRuntimeException);
                // casValue from null succeeds only if the future holds no result yet; for example,
                // after a cancel it fails and complete is skipped.
                if (BaseFuture.atomicHelper.casValue(this.call, null, failure)) {
                    BaseFuture.complete(this.call, false);
                    return;
                }
                return;
            }
            Object result = this.value;
            // A null result is stored as the future's null marker.
            if (result == null) {
                result = BaseFuture.NULL;
            }
            if (BaseFuture.atomicHelper.casValue(this.call, null, result)) {
                BaseFuture.complete(this.call, false);
                return;
            }
            return;
        }
        StatusRuntimeException statusRuntimeException = new StatusRuntimeException(trailers, status);
        FutureFailure failure = new FutureFailure(statusRuntimeException);
        if (BaseFuture.atomicHelper.casValue(this.call, null, failure)) {
            BaseFuture.complete(this.call, false);
        }
    }

    @Override
    public final void onHeaders(Headers headers) {
    }

    @Override
    public final void onMessage(Object message) {
        if (this.received) {
            // A second message throws an INTERNAL status exception and leaves the first value in
            // place.
            throw RpcStatus.INTERNAL.withDescription("More than one value received for unary call").asRuntimeException();
        }
        this.value = message;
        this.received = true;
    }
}
