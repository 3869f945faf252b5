/*
 * Wraps an RpcCall together with an ExtraHeadersOption. getCall exposes the wrapped call, and
 * start merges the option's headers into the headers it receives, then passes that same listener
 * and headers object to the inherited start.
 */
package app.grpc.call;

import com.bumptech.glide.CallListener;
import rpc.DayEntry;
import rpc.Headers;
import rpc.RpcCall;

public final class HeaderInjectingListener extends DayEntry {
    public final ExtraHeadersOption headerOption;
    public final RpcCall call;

    public HeaderInjectingListener(ExtraHeadersOption option, RpcCall call) {
        this.headerOption = option;
        this.call = call;
    }

    @Override
    public final RpcCall getCall() {
        return this.call;
    }

    @Override
    public final void start(CallListener listener, Headers headers) {
        // Adds the extra headers before the call starts.
        headers.merge(this.headerOption.headers);
        super.start(listener, headers);
    }
}
