/*
 * Carries a non-null Headers set, checked in the constructor, that HeaderInjectingListener merges
 * into a call's headers at start.
 */
package app.grpc.call;

import checks.Checks;
import rpc.ElementaryStreamReader;
import rpc.Headers;

public final class ExtraHeadersOption implements ElementaryStreamReader {
    public final Headers headers;

    public ExtraHeadersOption(Headers extraHeaders) {
        Checks.requireNotNull(extraHeaders, "extraHeaders");
        this.headers = extraHeaders;
    }
}
