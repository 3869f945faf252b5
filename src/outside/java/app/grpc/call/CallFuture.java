/*
 * Future bound to one RpcCall: cancelCall cancels that call with a fixed message and no cause, and
 * describePending renders the call under the label "clientCall".
 */
package app.grpc.call;

import com.bumptech.glide.DescriptionHelpers;
import format.DescriptionBuilder;
import future.BaseFuture;
import rpc.RpcCall;

public final class CallFuture extends BaseFuture {
    public final RpcCall call;

    public CallFuture(RpcCall clientCall) {
        this.call = clientCall;
    }

    @Override
    public final void cancelCall() {
        this.call.cancel("GrpcFuture was cancelled", null);
    }

    @Override
    public final String describePending() {
        DescriptionBuilder builder = DescriptionHelpers.builderFor(this);
        builder.add(this.call, "clientCall");
        return builder.toString();
    }
}
