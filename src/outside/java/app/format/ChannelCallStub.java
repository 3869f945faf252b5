/*
 * Passes the RPC channel and call options straight to its superclass; the variant argument is
 * never read.
 */
package app.format;

import app.util.RpcCallOptions;
import app.util.RpcChannel;

public final class ChannelCallStub extends io.grpc.stub.a_2 {
    public ChannelCallStub(RpcChannel channel, RpcCallOptions callOptions, int variant) {
        super(channel, callOptions);
    }
}
