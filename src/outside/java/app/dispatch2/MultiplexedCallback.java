/*
 * Implements many callback interfaces on one class and uses the kind field to choose which body
 * runs, with target and payload supplying the objects each body casts and works on. The bodies
 * cover several jobs: remote-config fetch bookkeeping, building track-selection candidates for a
 * media player, rewriting and persisting in-app message impression lists, the campaign fetch
 * pipeline and its gRPC request, event-log cleanup, MediaMetrics reporting for playback, cache
 * garbage collection and applying acknowledged Firestore write batches. Each body assumes target
 * and payload hold the types it casts to, and a mismatch fails with ClassCastException at the
 * first cast. Case 24 of apply builds a new kind-26 instance so the fetch itself runs as a later
 * step of its reactive chain.
 */
package app.dispatch2;

import app.dispatch.a0_2;

import a6.r0_2;

import ag.e_2;
import ag.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.Build;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import bc.b0_2;

import cg.x_2;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.audio.AudioSink$InitializationException;
import com.google.android.exoplayer2.audio.AudioSink$WriteException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager$MissingSchemeDataException;
import com.google.android.exoplayer2.drm.DrmSession$DrmSessionException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer$DecoderInitializationException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$InvalidContentTypeException;
import com.google.android.exoplayer2.upstream.HttpDataSource$InvalidResponseCodeException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.d_2;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.protobuf.s0_2;
import com.google.protobuf.z_2;

import e9.d1_2;
import e9.h0_2;
import e9.i0_2;
import e9.l0_2;

import eb.q_2;

import fc.l_2;

import app.util.k1_2;
import app.util.y_2;
import app.util.z0_2;

import io.grpc.MethodDescriptor$MethodType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import l6.m_2;
import l6.o_2;
import l6.p_2;

import app.helpers.c0_2;
import app.helpers.i_2;
import app.helpers.j_2;

import app.rx.internal.f0_2;

import app.db.dao.s;

import rb.j0_2;
import rb.r_2;
import rb.u_2;
import rb.v_2;
import rb.w_2;
import rb.y0_2;

import rf.h_2;

import vf.c_2;

import xa.t_2;

import app.format.f_2;
import app.format.n_2;

import xf.b_2;

import z4.j2_2;
import z4.k2_2;
import z4.l2_2;
import z4.n0_2;
import z4.o0_2;
import z4.u0_2;
import z4.v1_2;

import app.local.d0_2;
import app.local.k_2;

/**
 * Methods with more than one body switch on kind. The methods c, d and displayMessage each have a
 * single body and never read kind, so the kind value given at construction only matters for a,
 * apply, b, get, invoke and then.
 */
public final class MultiplexedCallback implements w4.a_2, i_2, j_2, m_2, wb.a_2, q_2, eb.m_2, Continuation,
        FirebaseInAppMessagingDisplay, c_2 {
    /** Selects which of the merged callback bodies runs. */
    public final int kind;
    /**
     * Object the chosen body acts on, cast to a different type per kind: for example the fetch
     * handler in then's default body, or the impression storage in apply cases 22 and 23.
     */
    public final Object target;
    /**
     * Extra value the chosen body needs, such as the fetch time, the set of cleared ids or the
     * campaign info. Its type also depends on kind.
     */
    public final Object payload;

    /**
     * Stores the three values without any checks. A null target or payload only fails later, when
     * a body dereferences it.
     */
    public MultiplexedCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Records the outcome of a config fetch in the handler's metadata. On success it writes status
     * -1 and the fetch time in milliseconds while holding the metadata.b lock, so other edits to
     * the same preferences under that lock cannot interleave. On failure it calls g() for a
     * throttled fetch and f() for any other exception. A failed task with no exception changes
     * nothing.
     */
    private final void handleFetchResult(Task task) {
        fc.i_2 fetchHandler = (fc.i_2) target;
        Date fetchTime = (Date) payload;
        int[] staticInts = fc.i_2.j;
        // getClass() is used here only to throw NullPointerException early when the handler is
        // null. The same idiom appears throughout this class.
        fetchHandler.getClass();
        if (task.isSuccessful()) {
            l_2 metadata = fetchHandler.g;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    fetchHandler.g.g();
                } else {
                    fetchHandler.g.f();
                }
            }
        }
    }

    /**
     * Builds the candidate list for one track group of one renderer. Kind 14 wraps each track
     * together with the preferred string. Any other kind first finds the smallest pixel count
     * among tracks that nearly fill the viewport, then marks each track by whether it fits under
     * that count.
     */
    @Override
    public final d1_2 a(int rendererIndex, r0_2 group, int[] supports) {
        int type = kind;
        Object arg = payload;
        Object owner = target;
        switch (type) {
            case 14:
                {
                    l6.i_2 parameters = (l6.i_2) owner;
                    String preferredValue = (String) arg;
                    d_2 ordering = p_2.i;
                    i0_2 emptyMarker = l0_2.b;
                    h0_2 builder = new h0_2();
                    // The loop runs group.a times and indexes both group.d and supports by track,
                    // so supports must have at least group.a entries. An empty group adds no
                    // entries to the builder.
                    for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                        int support = supports[trackIndex];
                        builder.n(new l6.l_2(rendererIndex, group, trackIndex, parameters, support, preferredValue));
                    }
                    return builder.p();
                }
            default:
                {
                    l6.i_2 parameters = (l6.i_2) owner;
                    int[] rendererSupports = (int[]) arg;
                    d_2 ordering = p_2.i;
                    // rendererSupports is indexed by renderer, unlike supports, which is indexed
                    // by track.
                    int rendererSupport = rendererSupports[rendererIndex];
                    int maxWidth = parameters.B;
                    int maxHeight;
                    int maxPixels;
                    // A viewport limit is computed only when both a maximum width and a maximum
                    // height are set; maxHeight is assigned inside the condition only after the
                    // width test passes. Otherwise maxPixels stays Integer.MAX_VALUE, which later
                    // marks every track as within the viewport.
                    if (maxWidth != Integer.MAX_VALUE && (maxHeight = parameters.C) != Integer.MAX_VALUE) {
                        maxPixels = Integer.MAX_VALUE;
                        for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                            o0_2 format = group.d[trackIndex];
                            int width = format.J;
                            // Tracks whose width or height is not positive are skipped and can
                            // never lower maxPixels.
                            if (width > 0) {
                                int height = format.K;
                                if (height > 0) {
                                    int viewportHeight;
                                    int viewportWidth;
                                    // Swap the viewport when orientation may change and it differs from the format's.
                                    if (parameters.D && (width > height ? 1 : 0) != (maxWidth > maxHeight ? 1 : 0)) {
                                        viewportHeight = maxWidth;
                                        viewportWidth = maxHeight;
                                    } else {
                                        viewportWidth = maxWidth;
                                        viewportHeight = maxHeight;
                                    }
                                    // Cross-multiplying compares aspect ratios without division:
                                    // width/height is at least viewportWidth/viewportHeight
                                    // exactly when width*viewportHeight is at least
                                    // height*viewportWidth.
                                    int widthProduct = width * viewportHeight;
                                    int heightProduct = height * viewportWidth;
                                    Point point;
                                    if (widthProduct >= heightProduct) {
                                        int sdkLevel = c0_2.a;
                                        // The format is relatively wider, so the code fits it to
                                        // the viewport width and scales the height, rounding up.
                                        // Example: a 1920x1080 format in a 1280x1280 viewport
                                        // gives widthProduct 2457600 and heightProduct 1382400, so
                                        // the fitted size is 1280 by ceil(1382400/1920) = 720.
                                        int fittedHeight = (heightProduct + width - 1) / width;
                                        point = new Point(viewportWidth, fittedHeight);
                                    } else {
                                        int sdkLevel = c0_2.a;
                                        // The format is relatively taller, so the code fits it to
                                        // the viewport height and rounds the scaled width up in
                                        // the same way.
                                        int fittedWidth = (widthProduct + height - 1) / height;
                                        point = new Point(fittedWidth, viewportHeight);
                                    }
                                    int formatWidth = format.J;
                                    int pixelCount = formatWidth * height;
                                    // A track counts only when each side is at least 98% of the
                                    // fitted size, truncated to int, and the smallest such pixel
                                    // count wins. Example: a fitted size of 1280x720 needs width
                                    // of at least 1254 and height of at least 705; a 1280x720
                                    // track qualifies with 921600 pixels.
                                    if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixelCount < maxPixels) {
                                        maxPixels = pixelCount;
                                    }
                                }
                            }
                        }
                    } else {
                        maxPixels = Integer.MAX_VALUE;
                    }
                    i0_2 emptyMarker = l0_2.b;
                    h0_2 builder = new h0_2();
                    for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                        int pixels = group.d[trackIndex].b();
                        // When maxPixels is still Integer.MAX_VALUE, either because there is no
                        // limit or because no track qualified, every track passes. Otherwise a
                        // track passes only when its pixel count from b() is known (not -1) and is
                        // no larger than the smallest qualifying count.
                        boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
                        int support = supports[trackIndex];
                        builder.n(new o_2(rendererIndex, group, trackIndex, parameters, support, rendererSupport, withinViewport));
                    }
                    return builder.p();
                }
        }
    }

    /**
     * Function-style bodies chosen by kind. They are: a document filter; two impression-list
     * rewrites that persist their result; the campaign-fetch chain; the fetch request itself; and,
     * by default, incrementing the counter for one campaign.
     */
    @Override
    public final Object apply(Object o) {
        int type = kind;
        boolean result = false;
        switch (type) {
            case 19:
                {
                    t_2 matcher = (t_2) target;
                    Set keys = (Set) payload;
                    com.google.firebase.firestore.model.a_2 document = (com.google.firebase.firestore.model.a_2) o;
                    // Keeps a document when the matcher's e accepts it or when its b field is in
                    // the key set. result is always false here, so the expression is just a
                    // boolean OR of the two tests.
                    return matcher.e(document) || keys.contains(document.b) ? true : result;
                }
            case 22:
                {
                    v_2 impressionStorage = (v_2) target;
                    xc.c_2 impression = (xc.c_2) payload;
                    f_2 impressions = (f_2) o;
                    f_2 defaultList = v_2.c;
                    impressionStorage.getClass();
                    // Seeds a builder from the existing list and adds the new impression to it, so
                    // the entries already in the list are carried into the updated list.
                    com.google.protobuf.h0_2 builder = f_2.A(impressions);
                    builder.d();
                    f_2.w(impression, (f_2) builder.b);
                    f_2 updated = (f_2) builder.b();
                    // The write of the updated list and the follow-up u_2 callback are combined
                    // into one returned g_2. The u_2 mode is 0 here and 1 in the clearing body
                    // below, which is the only difference in how the two cases finish.
                    e_2 writeResult = impressionStorage.a.a(updated);
                    u_2 onWritten = new u_2(impressionStorage, updated, 0);
                    b_2 noop = f0_2.t;
                    return new g_2(writeResult, noop, onWritten);
                }
            case 23:
                {
                    v_2 impressionStorage = (v_2) target;
                    HashSet clearedIds = (HashSet) payload;
                    f_2 impressions = (f_2) o;
                    f_2 defaultList = v_2.c;
                    impressionStorage.getClass();
                    sg.f_2.i0("Existing impressions: " + impressions.toString());
                    // Starts from an empty builder and copies back only the impressions whose y()
                    // id is not in the cleared set. An empty set therefore keeps every entry, and
                    // repeated ids in the set have no extra effect.
                    com.google.protobuf.h0_2 builder = f_2.z();
                    for (xc.c_2 impression : (Iterable<xc.c_2>) impressions.x()) {
                        if (!clearedIds.contains(impression.y())) {
                            builder.d();
                            f_2.w(impression, (f_2) builder.b);
                        }
                    }
                    f_2 updated = (f_2) builder.b();
                    sg.f_2.i0("New cleared impression list: " + updated.toString());
                    e_2 writeResult = impressionStorage.a.a(updated);
                    u_2 onWritten = new u_2(impressionStorage, updated, 1);
                    b_2 noop = f0_2.t;
                    return new g_2(writeResult, noop, onWritten);
                }
            case 24:
                {
                    rb.c0_2 streamManager = (rb.c0_2) target;
                    h_2 cachedResponse = (h_2) payload;
                    f_2 impressions = (f_2) o;
                    h_2 response;
                    // When n.a() is false, no network call is made. Instead the body returns a
                    // minimal response whose only set field is the one w(1L) writes, which is the
                    // same object used as the default value in the other branch.
                    if (!streamManager.n.a()) {
                        sg.f_2.j0("Automatic data collection is disabled, not attempting campaign fetch from service.");
                        com.google.protobuf.h0_2 builder = xc.o_2.A();
                        builder.d();
                        xc.o_2.w((xc.o_2) builder.b, 1L);
                        response = h_2.c((xc.o_2) builder.b());
                    } else {
                        // Otherwise the chain wraps the cached response, chains a kind-26 instance
                        // of this class onto it as the fetch step, supplies the minimal response
                        // as a default through g, then stacks x_2 stages in order: filter, caching
                        // action, two listener callbacks and finally the error fallback. The order
                        // of these stages is the order each response passes through them.
                        a5.e_2 cacheFallback = new a5.e_2(22);
                        cachedResponse.getClass();
                        cg.g_2 cached = new cg.g_2(cachedResponse, cacheFallback, 0);
                        MultiplexedCallback fetchFunction = new MultiplexedCallback(26, streamManager, impressions);
                        h_2 fetched = new cg.l_2(cached, fetchFunction, 1);
                        com.google.protobuf.h0_2 builder = xc.o_2.A();
                        builder.d();
                        xc.o_2.w((xc.o_2) builder.b, 1L);
                        cg.g_2 withDefault = fetched.g(h_2.c((xc.o_2) builder.b()));
                        a5.e_2 filterStep = new a5.e_2(8);
                        b_2 noop;
                        x_2 stageFiltered = new x_2(withDefault, filterStep, noop = f0_2.t);
                        w_2 cacheAction = new w_2(streamManager, 1);
                        x_2 stageCached = new x_2(stageFiltered, cacheAction, noop);
                        rb.b_2 firstListener = streamManager.j;
                        // requireNonNull makes a missing listener fail here, while the chain is
                        // being built, rather than later when a response reaches that stage.
                        Objects.requireNonNull(firstListener);
                        b0_2 firstCallback = new b0_2(firstListener, 2);
                        x_2 stageFirst = new x_2(stageCached, firstCallback, noop);
                        y0_2 secondListener = streamManager.k;
                        Objects.requireNonNull(secondListener);
                        b0_2 secondCallback = new b0_2(secondListener, 3);
                        x_2 stageSecond = new x_2(stageFirst, secondCallback, noop);
                        a5.e_2 errorFallback = new a5.e_2(9);
                        // d(cg.e_2.a) is applied to the whole assembled chain, including the error
                        // fallback stage, before the chain is returned.
                        response = new x_2(stageSecond, noop, errorFallback).d(cg.e_2.a);
                    }
                    return response;
                }
            case 26:
                {
                    rb.c0_2 streamManager = (rb.c0_2) target;
                    f_2 impressions = (f_2) payload;
                    rb.d_2 identity = (rb.d_2) o;
                    rb.c_2 apiClient = streamManager.e;
                    apiClient.getClass();
                    sg.f_2.j0("Fetching campaigns from service.");
                    j0_2 securityInstaller = apiClient.e;
                    securityInstaller.getClass();
                    // A successful call on securityInstaller.a breaks out of the labelled block.
                    // If either Play Services exception is thrown, its stack trace is printed and
                    // the request is still built and sent.
                    install: {
                        Throwable error;
                        try {
                            t7.a_2.a(securityInstaller.a);
                            break install;
                        } catch (GooglePlayServicesNotAvailableException exception) {
                            error = exception;
                        } catch (GooglePlayServicesRepairableException exception) {
                            error = exception;
                        }
                        error.printStackTrace();
                    }
                    r_2 grpcClient = (r_2) apiClient.a.get();
                    com.google.protobuf.h0_2 requestBuilder = xc.l_2.B();
                    o9.g_2 firebaseApp = apiClient.b;
                    firebaseApp.a();
                    String optionsValue = firebaseApp.c.e;
                    requestBuilder.d();
                    xc.l_2.w((xc.l_2) requestBuilder.b, optionsValue);
                    s0_2 impressionList = impressions.x();
                    requestBuilder.d();
                    xc.l_2.x((xc.l_2) requestBuilder.b, impressionList);
                    com.google.protobuf.h0_2 clientInfoBuilder = n9.c_2.A();
                    // Client info carries the platform SDK level as a string, the default locale
                    // and the time zone id. The version name is added only when the package lookup
                    // succeeds.
                    String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
                    clientInfoBuilder.d();
                    n9.c_2.y((n9.c_2) clientInfoBuilder.b, sdkVersion);
                    String locale = Locale.getDefault().toString();
                    clientInfoBuilder.d();
                    n9.c_2.z((n9.c_2) clientInfoBuilder.b, locale);
                    String id = TimeZone.getDefault().getID();
                    clientInfoBuilder.d();
                    n9.c_2.x((n9.c_2) clientInfoBuilder.b, id);
                    Context context = apiClient.c;
                    String versionName;
                    try {
                        versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException exception) {
                        Log.e("FIAM.Headless", "Error finding versionName : " + exception.getMessage());
                        versionName = null;
                    }
                    // TextUtils.isEmpty treats both the null left by a failed lookup and an empty
                    // name as empty, so neither is written into the request.
                    if (!TextUtils.isEmpty(versionName)) {
                        clientInfoBuilder.d();
                        n9.c_2.w((n9.c_2) clientInfoBuilder.b, versionName);
                    }
                    n9.c_2 clientInfo = (n9.c_2) clientInfoBuilder.b();
                    requestBuilder.d();
                    xc.l_2.y((xc.l_2) requestBuilder.b, clientInfo);
                    com.google.protobuf.h0_2 identityBuilder = xc.i_2.z();
                    o9.g_2 currentApp = apiClient.b;
                    currentApp.a();
                    String optionsId = currentApp.c.b;
                    identityBuilder.d();
                    xc.i_2.w((xc.i_2) identityBuilder.b, optionsId);
                    // The installation id and token come from the identity object passed in as o,
                    // so this body depends on an earlier step having produced that identity.
                    String installationId = identity.a;
                    identityBuilder.d();
                    xc.i_2.x((xc.i_2) identityBuilder.b, installationId);
                    String authToken = identity.b.a;
                    identityBuilder.d();
                    xc.i_2.y((xc.i_2) identityBuilder.b, authToken);
                    xc.i_2 identityInfo = (xc.i_2) identityBuilder.b();
                    requestBuilder.d();
                    xc.l_2.z((xc.l_2) requestBuilder.b, identityInfo);
                    xc.l_2 request = (xc.l_2) requestBuilder.b();
                    e.v_2 stubPair = grpcClient.a;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    hf.e_2 channel = (hf.e_2) stubPair.a;
                    hf.d_2 callOptions = (hf.d_2) stubPair.b;
                    callOptions.getClass();
                    if (unit == null) {
                        re.c_2 deadlineTicker = y_2.d;
                        throw new NullPointerException("units");
                    }
                    // Each call gets a 30-second deadline (30000 ms converted to nanoseconds)
                    // placed on new call options built from the holder's options. The stub is then
                    // rebuilt on the same channel with those options.
                    y_2 deadline = new y_2(unit.toNanos(30000L));
                    s optionsBuilder = hf.d_2.b(callOptions);
                    optionsBuilder.a = deadline;
                    hf.d_2 newOptions = new hf.d_2(optionsBuilder);
                    e.v_2 stub = new xc.p_2(channel, newOptions);
                    hf.e_2 stubChannel = (hf.e_2) stub.a;
                    k1_2 method = xc.q_2.a;
                    // Lazy initialisation with a check before and inside the class lock: the
                    // method descriptor is built once, stored in xc.q_2.a, and later calls take
                    // the first branch without locking.
                    if (method == null) {
                        synchronized (xc.q_2.class) {
                            method = xc.q_2.a;
                            if (method == null) {
                                u0_2 methodBuilder = new u0_2(0);
                                methodBuilder.d = null;
                                methodBuilder.e = null;
                                methodBuilder.f = MethodDescriptor$MethodType.UNARY;
                                // Describes a unary call to FetchEligibleCampaigns on the named
                                // service. The default request and response instances are wrapped
                                // in nf.b_2 for converting messages.
                                methodBuilder.g = k1_2.a("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                        "FetchEligibleCampaigns");
                                methodBuilder.c = true;
                                xc.l_2 defaultRequest = xc.l_2.A();
                                z_2 extensionRegistry = nf.c_2.a;
                                methodBuilder.d = new nf.b_2(defaultRequest);
                                xc.o_2 defaultResponse = xc.o_2.x();
                                methodBuilder.e = new nf.b_2(defaultResponse);
                                method = xc.q_2.a = methodBuilder.a();
                            }
                        }
                    }
                    // The response is the direct return value of this call, so the calling thread
                    // waits here until the call returns or throws.
                    xc.o_2 response = (xc.o_2) io.grpc.stub.b_2.a(stubChannel, method, (hf.d_2) stub.b, request);
                    long expiration = response.y();
                    apiClient.d.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Keep the server's expiration only if it lies between one minute and three days ahead.
                    if (expiration >= TimeUnit.MINUTES.toMillis(1L) + currentTimeMillis) {
                        // The clock is read again for the upper bound, so the two checks can
                        // compare against slightly different times.
                        long expirationAgain = response.y();
                        long currentTimeMillis1 = System.currentTimeMillis();
                        if (expirationAgain <= TimeUnit.DAYS.toMillis(3L) + currentTimeMillis1) {
                            return response;
                        }
                    }
                    com.google.protobuf.h0_2 responseBuilder = (n_2) response.u();
                    long currentTimeMillis1 = System.currentTimeMillis();
                    // Any expiration outside that window is replaced by one day from now. Example:
                    // a server value only 30 seconds ahead fails the first check, so the stored
                    // expiration becomes now plus 86,400,000 ms.
                    long newExpiration = TimeUnit.DAYS.toMillis(1L) + currentTimeMillis1;
                    responseBuilder.d();
                    xc.o_2.w((xc.o_2) responseBuilder.b, newExpiration);
                    response = (xc.o_2) responseBuilder.b();
                    return response;
                }
            default:
                {
                    // Increments the counter for one campaign. It clears one field through x(),
                    // sets the count to the old B() value plus one, and stores the result under
                    // the campaign id in a rebuilt map, replacing any previous entry for that id.
                    // Example: a counter at 4 comes back as 5.
                    rb.r0_2 counters = (rb.r0_2) target;
                    vb.c_2 campaignInfo = (vb.c_2) payload;
                    rb.o0_2 counter = (rb.o0_2) o;
                    rb.r0_2 defaultCounters = rb.u0_2.d;
                    com.google.protobuf.h0_2 counterBuilder = rb.o0_2.D(counter);
                    counterBuilder.d();
                    rb.o0_2.x((rb.o0_2) counterBuilder.b);
                    long count = counter.B() + 1L;
                    counterBuilder.d();
                    rb.o0_2.w((rb.o0_2) counterBuilder.b, count);
                    rb.o0_2 updatedCounter = (rb.o0_2) counterBuilder.b();
                    com.google.protobuf.h0_2 mapBuilder = rb.r0_2.z(counters);
                    String campaignId = campaignInfo.a;
                    // Throws NullPointerException for a missing id before the id is used as a map
                    // key.
                    campaignId.getClass();
                    mapBuilder.d();
                    rb.r0_2.w((rb.r0_2) mapBuilder.b).put(campaignId, updatedCounter);
                    return (rb.r0_2) mapBuilder.b();
                }
        }
    }

    /**
     * Two database-side actions: kind 1 deletes the listed event rows, and any other kind records
     * dropped-event counts per key.
     */
    @Override
    public final Object b() {
        int type = kind;
        Object arg = payload;
        Object owner = target;
        switch (type) {
            case 1:
                {
                    u4.j_2 uploader = (u4.j_2) owner;
                    Iterable iterable = (Iterable) arg;
                    v4.l_2 eventStore = (v4.l_2) uploader.c;
                    eventStore.getClass();
                    // An empty iterable issues no statement at all. Only a non-empty list reaches
                    // the generated DELETE.
                    if (iterable.iterator().hasNext()) {
                        // O turns the ids into the text after IN, so the SQL string grows with the
                        // number of ids passed.
                        String sql = "DELETE FROM events WHERE _id in " + v4.l_2.O(iterable);
                        eventStore.a().compileStatement(sql).execute();
                    }
                    return null;
                }
            default:
                {
                    u4.j_2 uploader = (u4.j_2) owner;
                    Map map = (Map) arg;
                    uploader.getClass();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        // Each entry's Integer value becomes the dropped count for its key, and
                        // every entry is recorded with the same INVALID_PAYLOD reason. A null
                        // value would fail during unboxing.
                        long count = ((Integer) entry.getValue()).intValue();
                        LogEventDropped$Reason reason = LogEventDropped$Reason.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        v4.l_2 eventStore = (v4.l_2) uploader.i;
                        eventStore.getClass();
                        eventStore.p(new u4.i_2(key, count, reason));
                    }
                    return null;
                }
        }
    }

    /**
     * Forwards the event to both callbacks, target first and then payload. If the first callback
     * throws, the second is never called.
     */
    @Override
    public final void c(wb.c_2 event) {
        wb.a_2 first = (wb.a_2) target;
        wb.a_2 second = (wb.a_2) payload;
        first.c(event);
        second.c(event);
    }

    /**
     * Processes one batch of player events for the metrics listener. It first updates sessions for
     * each event, then in a fixed order handles DRM type, the 1011 counter, any pending error,
     * dropped and changed track formats, network type and playback state, and finally event 1028.
     * Later steps read fields written by earlier ones, such as A, l and the pending entries o, p
     * and q filled by invoke case 8.
     */
    @Override
    public final void d(Object o, n6.f_2 flags) {
        a5.v_2 owner = (a5.v_2) target;
        v1_2 player = (v1_2) payload;
        a5.c_2 listener = (a5.c_2) o;
        o4.l_2 events = new o4.l_2(flags, owner.e);
        a0_2 metrics = (a0_2) listener;
        metrics.getClass();
        // An empty flag set skips all of the work below, including the reports.
        if (((n6.f_2) events.b).b() != 0) {
            for (int index = 0; index < ((n6.f_2) events.b).b(); index++) {
                int eventType = ((n6.f_2) events.b).a(index);
                a5.b_2 eventTime = (a5.b_2) ((SparseArray) events.c).get(eventType);
                eventTime.getClass();
                // Event 0 replaces the timeline. A session is removed when b(previous, new) is
                // false or a(eventTime) is true; removed sessions with e set clear f if it matched
                // their id and are passed to the listener's e. Then c(eventTime) runs with the new
                // timeline in place.
                if (eventType == 0) {
                    a5.x_2 sessionManager = metrics.b;
                    // The session manager stays locked for the whole update, so the timeline swap,
                    // the removals and c(eventTime) happen as one step with respect to other code
                    // that locks it.
                    synchronized (sessionManager) {
                        sessionManager.d.getClass();
                        j2_2 previousTimeline = sessionManager.e;
                        sessionManager.e = eventTime.b;
                        Iterator iterator = sessionManager.c.values().iterator();
                        while (iterator.hasNext()) {
                            a5.w_2 session = (a5.w_2) iterator.next();
                            if (session.b(previousTimeline, sessionManager.e) && !session.a(eventTime)) {
                                continue;
                            }
                            // Removing through the iterator is what allows entries to be deleted
                            // while walking the map's values without a concurrent-modification
                            // failure.
                            iterator.remove();
                            if (session.e) {
                                if (session.a.equals(sessionManager.f)) {
                                    sessionManager.f = null;
                                }
                                a5.b0_2 sessionListener = sessionManager.d;
                                String sessionId = session.a;
                                ((a0_2) sessionListener).e(eventTime, sessionId);
                            }
                        }
                        sessionManager.c(eventTime);
                    }
                } else if (eventType == 11) {
                    // Event 11 passes k to the session manager's e; every other event type goes to
                    // d with just the event time.
                    metrics.b.e(eventTime, metrics.k);
                } else {
                    metrics.b.d(eventTime);
                }
            }
            // One elapsedRealtime reading is taken for the whole batch, so all events reported
            // from this call share the same time offset.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (events.j(0)) {
                a5.b_2 eventTime = (a5.b_2) ((SparseArray) events.c).get(0);
                eventTime.getClass();
                // The report that depends on a builder only runs when the PlaybackMetrics.Builder
                // in j exists.
                if (metrics.j != null) {
                    metrics.d(eventTime.b, eventTime.d);
                }
            }
            if (events.j(2) && metrics.j != null) {
                z4.f0_2 exoPlayer = (z4.f0_2) player;
                exoPlayer.G();
                e9.a_2 groupIterator = exoPlayer.Z.i.d.a.listIterator(0);
                d5.j_2 drmInitData;
                // Find the first selected track that carries DRM data.
                search: while (true) {
                    if (!groupIterator.hasNext()) {
                        drmInitData = null;
                        break;
                    }
                    k2_2 groupInfo = (k2_2) groupIterator.next();
                    for (int trackIndex = 0; trackIndex < groupInfo.a; trackIndex++) {
                        if (groupInfo.e[trackIndex]) {
                            // Tracks whose e entry is false are skipped. The first selected track
                            // whose format has H set ends both loops through the labelled break.
                            drmInitData = groupInfo.b.d[trackIndex].H;
                            if (drmInitData != null) {
                                break search;
                            }
                        }
                    }
                }
                if (drmInitData != null) {
                    PlaybackMetrics.Builder metricsBuilder = metrics.j;
                    int sdkLevel = c0_2.a;
                    PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) metricsBuilder;
                    int schemeIndex = 0;
                    while (true) {
                        int drmType;
                        // Scans the schemes in order and uses the first one whose UUID matches one
                        // of the three known constants. Unknown UUIDs are skipped, and if none
                        // match the type is 1.
                        if (schemeIndex < drmInitData.d) {
                            UUID schemeUuid = drmInitData.a[schemeIndex].b;
                            if (schemeUuid.equals(z4.i_2.d)) {
                                drmType = 3;
                            } else if (schemeUuid.equals(z4.i_2.e)) {
                                drmType = 2;
                            } else {
                                if (!schemeUuid.equals(z4.i_2.c)) {
                                    schemeIndex++;
                                    continue;
                                }
                                drmType = 6;
                            }
                        } else {
                            drmType = 1;
                        }
                        a5.y_2.D(builder, drmType);
                        break;
                    }
                }
            }
            // Adds one to z when a 1011 event is present in this batch.
            if (events.j(1011)) {
                metrics.z++;
            }
            PlaybackException error = metrics.n;
            if (error != null) {
                // endedFlag is 1 when v equals 4. It later picks between codes 10 and 11 for
                // parser and content-type errors.
                int endedFlag = metrics.v == 4 ? 1 : 0;
                int playbackErrorCode = error.a;
                l0.u_2 errorInfo;
                // Error code 1001 maps straight to 20 without looking at the cause.
                if (playbackErrorCode == 1001) {
                    errorInfo = new l0.u_2(20, 0, 0);
                } else {
                    int rendererFlag;
                    int rendererSupport;
                    if (error instanceof ExoPlaybackException) {
                        ExoPlaybackException exoError = (ExoPlaybackException) error;
                        // For ExoPlaybackException, c equal to 1 sets rendererFlag, and z is kept
                        // for the renderer-support checks further down. Other errors leave both at
                        // 0.
                        if (exoError.c == 1) {
                            rendererFlag = 1;
                        } else {
                            rendererFlag = 0;
                        }
                        rendererSupport = exoError.z;
                    } else {
                        rendererFlag = 0;
                        rendererSupport = 0;
                    }
                    Throwable cause = error.getCause();
                    // getClass() throws when there is no cause, so the mapping below assumes every
                    // error reaching it has one.
                    cause.getClass();
                    // IOException causes are classified first. Every other cause falls through to
                    // the renderer-support checks and then to the decoder, memory, audio and
                    // crypto checks in order.
                    if (cause instanceof IOException) {
                        if (cause instanceof HttpDataSource$InvalidResponseCodeException) {
                            HttpDataSource$InvalidResponseCodeException responseError = (HttpDataSource$InvalidResponseCodeException) cause;
                            // The sub-code is taken from the exception's d field. Example: d = 404
                            // gives code 5 with sub-code 404.
                            errorInfo = new l0.u_2(5, responseError.d, 0);
                        } else if (!(cause instanceof HttpDataSource$InvalidContentTypeException)
                                && !(cause instanceof ParserException)) {
                            boolean isHttpError = cause instanceof HttpDataSource$HttpDataSourceException;
                            // HTTP and UDP data-source errors go to the network branch further
                            // down. Other IO errors are split by code 1002, DRM session errors,
                            // file access errors and a catch-all code of 9.
                            if (!isHttpError && !(cause instanceof UdpDataSource$UdpDataSourceException)) {
                                if (playbackErrorCode == 1002) {
                                    errorInfo = new l0.u_2(21, 0, 0);
                                } else if (cause instanceof DrmSession$DrmSessionException) {
                                    Throwable cause1 = cause.getCause();
                                    cause1.getClass();
                                    int sdkLevel = c0_2.a;
                                    // A MediaDrm state error carries a diagnostic string. c0_2.m
                                    // turns that string into the sub-code, and a0_2.c maps the
                                    // sub-code to the top-level code.
                                    if (sdkLevel >= 21 && cause1 instanceof MediaDrm.MediaDrmStateException) {
                                        int subCode = c0_2.m(((MediaDrm.MediaDrmStateException) cause1).getDiagnosticInfo());
                                        int mappedCode = a0_2.c(subCode);
                                        errorInfo = new l0.u_2(mappedCode, subCode, 0);
                                    } else {
                                        // The SDK checks keep the instanceof tests against these
                                        // exception classes from running below the API levels
                                        // where the classes exist. Anything unmatched gets 30.
                                        errorInfo = sdkLevel >= 23 && cause1 instanceof MediaDrmResetException ? new l0.u_2(27, 0, 0)
                                                : sdkLevel >= 18 && cause1 instanceof NotProvisionedException
                                                ? new l0.u_2(24, 0, 0)
                                                : sdkLevel >= 18 && cause1 instanceof DeniedByServerException
                                                ? new l0.u_2(29, 0, 0)
                                                : cause1 instanceof UnsupportedDrmException ? new l0.u_2(23, 0, 0)
                                                : cause1 instanceof DefaultDrmSessionManager$MissingSchemeDataException
                                                ? new l0.u_2(28, 0, 0) : new l0.u_2(30, 0, 0);
                                    }
                                } else if (cause instanceof FileDataSource$FileDataSourceException
                                        && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable cause1 = cause.getCause();
                                    cause1.getClass();
                                    Throwable cause2 = cause1.getCause();
                                    // Only an errno of EACCES inside the not-found error gives 32.
                                    // Any other errno, or no inner cause at all, gives 31.
                                    if (c0_2.a >= 21 && cause2 instanceof ErrnoException
                                            && ((ErrnoException) cause2).errno == OsConstants.EACCES) {
                                        errorInfo = new l0.u_2(32, 0, 0);
                                    } else {
                                        errorInfo = new l0.u_2(31, 0, 0);
                                    }
                                } else {
                                    errorInfo = new l0.u_2(9, 0, 0);
                                }
                            } else if (n6.v_2.b(metrics.a).c() == 1) {
                                errorInfo = new l0.u_2(3, 0, 0);
                            } else {
                                Throwable cause1 = cause.getCause();
                                if (cause1 instanceof UnknownHostException) {
                                    errorInfo = new l0.u_2(6, 0, 0);
                                } else if (cause1 instanceof SocketTimeoutException) {
                                    errorInfo = new l0.u_2(7, 0, 0);
                                } else if (isHttpError && ((HttpDataSource$HttpDataSourceException) cause).c == 1) {
                                    errorInfo = new l0.u_2(4, 0, 0);
                                } else {
                                    errorInfo = new l0.u_2(8, 0, 0);
                                }
                            }
                        } else {
                            errorInfo = new l0.u_2(endedFlag != 0 ? 10 : 11, 0, 0);
                        }
                    } else if (rendererFlag != 0 && (rendererSupport == 0 || rendererSupport == 1)) {
                        errorInfo = new l0.u_2(35, 0, 0);
                    } else if (rendererFlag != 0 && rendererSupport == 3) {
                        errorInfo = new l0.u_2(15, 0, 0);
                    } else if (rendererFlag != 0 && rendererSupport == 2) {
                        errorInfo = new l0.u_2(23, 0, 0);
                    } else if (cause instanceof MediaCodecRenderer$DecoderInitializationException) {
                        // Decoder failures keep a sub-code derived by c0_2.m from the exception's
                        // own text field; out-of-memory reuses the top-level code 14 with a zero
                        // sub-code.
                        int subCode = c0_2.m(((MediaCodecRenderer$DecoderInitializationException) cause).d);
                        errorInfo = new l0.u_2(13, subCode, 0);
                    } else if (cause instanceof MediaCodecDecoderException) {
                        int subCode = c0_2.m(((MediaCodecDecoderException) cause).a);
                        errorInfo = new l0.u_2(14, subCode, 0);
                    } else if (cause instanceof OutOfMemoryError) {
                        errorInfo = new l0.u_2(14, 0, 0);
                    } else if (cause instanceof AudioSink$InitializationException) {
                        AudioSink$InitializationException initError = (AudioSink$InitializationException) cause;
                        errorInfo = new l0.u_2(17, initError.a, 0);
                    } else if (cause instanceof AudioSink$WriteException) {
                        AudioSink$WriteException writeError = (AudioSink$WriteException) cause;
                        errorInfo = new l0.u_2(18, writeError.a, 0);
                    } else if (c0_2.a >= 16 && cause instanceof MediaCodec.CryptoException) {
                        int errorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                        int mappedCode = a0_2.c(errorCode);
                        errorInfo = new l0.u_2(mappedCode, errorCode, 0);
                    } else {
                        errorInfo = new l0.u_2(22, 0, 0);
                    }
                }
                // The time is given in milliseconds since metrics.d, the same reference used by
                // the network and state events below.
                PlaybackErrorEvent event = a5.z_2.e().setTimeSinceCreatedMillis(elapsedRealtime - metrics.d)
                        .setErrorCode(errorInfo.a).setSubErrorCode(errorInfo.b).setException(error).build();
                metrics.c.reportPlaybackErrorEvent(event);
                metrics.A = true;
                // Clearing n stops the same error from being reported again in a later batch.
                metrics.n = null;
            }
            // newState starts at 10 on every path into the state logic below, and most branches
            // there overwrite it.
            int newState;
            if (events.j(2)) {
                z4.f0_2 exoPlayer = (z4.f0_2) player;
                exoPlayer.G();
                l2_2 tracks = exoPlayer.Z.i.d;
                // Track types 2, 1 and 3 are checked separately. When a type disappears from the
                // current tracks, its stored format r, s or t is cleared and a change to a null
                // format is reported for that type.
                boolean hasVideo = tracks.a(2);
                boolean hasAudio = tracks.a(1);
                boolean hasText = tracks.a(3);
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !c0_2.a(metrics.r, null)) {
                        int reason = metrics.r == null ? 1 : 0;
                        metrics.r = null;
                        newState = 10;
                        metrics.f(1, elapsedRealtime, null, reason);
                    } else {
                        newState = 10;
                    }
                    if (!hasAudio && !c0_2.a(metrics.s, null)) {
                        int reason = metrics.s == null ? 1 : 0;
                        metrics.s = null;
                        metrics.f(0, elapsedRealtime, null, reason);
                    }
                    if (!hasText && !c0_2.a(metrics.t, null)) {
                        int reason = metrics.t == null ? 1 : 0;
                        metrics.t = null;
                        metrics.f(2, elapsedRealtime, null, reason);
                    }
                } else {
                    newState = 10;
                }
            } else {
                newState = 10;
            }
            // A pending entry is applied only when a(...) accepts it. A video format whose height
            // K is still -1 stays pending until invoke's default body fills in its size.
            if (metrics.a(metrics.o)) {
                c0.c_2 pendingVideo = metrics.o;
                o0_2 format = (o0_2) pendingVideo.c;
                if (format.K != -1) {
                    int selectionReason = pendingVideo.b;
                    if (!c0_2.a(metrics.r, format)) {
                        // reason becomes 1 when there was no previous format and the pending
                        // reason is 0; otherwise the pending reason is kept. Example: a first
                        // video format with reason 0 reports 1, while a later switch with reason 0
                        // reports 0.
                        int reason = metrics.r == null && selectionReason == 0 ? 1 : selectionReason;
                        metrics.r = format;
                        metrics.f(1, elapsedRealtime, format, reason);
                    }
                    metrics.o = null;
                }
            }
            if (metrics.a(metrics.p)) {
                c0.c_2 pendingAudio = metrics.p;
                o0_2 format = (o0_2) pendingAudio.c;
                int selectionReason = pendingAudio.b;
                if (!c0_2.a(metrics.s, format)) {
                    int reason = metrics.s == null && selectionReason == 0 ? 1 : selectionReason;
                    metrics.s = format;
                    metrics.f(0, elapsedRealtime, format, reason);
                }
                metrics.p = null;
            }
            if (metrics.a(metrics.q)) {
                c0.c_2 pendingText = metrics.q;
                o0_2 format = (o0_2) pendingText.c;
                int selectionReason = pendingText.b;
                if (!c0_2.a(metrics.t, format)) {
                    int reason = metrics.t == null && selectionReason == 0 ? 1 : selectionReason;
                    metrics.t = format;
                    metrics.f(2, elapsedRealtime, format, reason);
                }
                metrics.q = null;
            }
            int networkType;
            // The connectivity type from n6.v_2 is remapped to the event's network type, with 1
            // for any value not listed. An event is sent only when the mapped value differs from
            // m.
            switch (n6.v_2.b(metrics.a).c()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
                default:
                    networkType = 1;
                    break;
            }
            if (networkType != metrics.m) {
                metrics.m = networkType;
                NetworkEvent event = a5.z_2.d().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - metrics.d)
                        .build();
                metrics.c.reportNetworkEvent(event);
            }
            z4.f0_2 exoPlayer = (z4.f0_2) player;
            exoPlayer.G();
            // u is reset whenever the player's Z.e is not 2. w is cleared when Z.f is null and
            // only turns on when event 10 is present in the batch.
            if (exoPlayer.Z.e != 2) {
                metrics.u = false;
            }
            exoPlayer.G();
            if (exoPlayer.Z.f == null) {
                metrics.w = false;
            } else if (events.j(10)) {
                metrics.w = true;
            }
            exoPlayer.G();
            int playbackState = exoPlayer.Z.e;
            // The state is chosen by priority: u first, then w, then the player's Z.e, with the
            // previous state l, n() and Z.m refining the cases where Z.e is 2 or 3.
            if (metrics.u) {
                newState = 5;
            } else if (metrics.w) {
                newState = 13;
            } else if (playbackState == 4) {
                newState = 11;
            } else if (playbackState == 2) {
                int currentState = metrics.l;
                // When l was 0 or 2 the new state is 2. Otherwise n() and Z.m choose between 7, 6
                // and the value already in newState.
                if (currentState != 0 && currentState != 2) {
                    if (!exoPlayer.n()) {
                        newState = 7;
                    } else {
                        exoPlayer.G();
                        if (exoPlayer.Z.m == 0) {
                            newState = 6;
                        }
                    }
                } else {
                    newState = 2;
                }
            } else if (playbackState == 3) {
                if (!exoPlayer.n()) {
                    newState = 4;
                } else {
                    exoPlayer.G();
                    if (exoPlayer.Z.m != 0) {
                        newState = 9;
                    } else {
                        newState = 3;
                    }
                }
            } else if (playbackState == 1 && metrics.l != 0) {
                newState = 12;
            } else {
                newState = metrics.l;
            }
            // A state event is sent only when the state changes, and A is set to true along with
            // it.
            if (metrics.l != newState) {
                metrics.l = newState;
                metrics.A = true;
                PlaybackStateEvent event = a5.y_2.l().setState(metrics.l).setTimeSinceCreatedMillis(elapsedRealtime - metrics.d)
                        .build();
                metrics.c.reportPlaybackStateEvent(event);
            }
            // Event 1028 is handled last, after every report for the batch, by passing its event
            // time to the session manager's a.
            if (events.j(1028)) {
                a5.x_2 sessionManager = metrics.b;
                a5.b_2 eventTime = (a5.b_2) ((SparseArray) events.c).get(1028);
                eventTime.getClass();
                sessionManager.a(eventTime);
            }
        }
    }

    /**
     * Shows a message only when none is active. The message and callbacks are stored in C and D
     * before b(activity) runs, so b can read them. While C is non-null, later triggers are logged
     * and dropped.
     */
    @Override
    public final void displayMessage(vb.j_2 message, hb.u_2 callbacks) {
        com.google.firebase.inappmessaging.display.a_2 display = (com.google.firebase.inappmessaging.display.a_2) target;
        Activity activity = (Activity) payload;
        if (display.C == null) {
            display.a.getClass();
            display.C = message;
            display.D = callbacks;
            display.b(activity);
        } else {
            th.n_2.s("Active FIAM exists. Skipping trigger");
        }
    }

    /**
     * Kind 17 runs a least-recently-used cleanup over the local cache. Any other kind applies an
     * acknowledged write batch to local state and returns store.f.b for the batch's keys.
     */
    @Override
    public final Object get() {
        int type = kind;
        Object arg = payload;
        Object owner = target;
        switch (type) {
            case 17:
                {
                    k_2 store = (k_2) owner;
                    za.r_2 collector = (za.r_2) arg;
                    SparseArray activeTargets = store.j;
                    m5.g_2 params = collector.b;
                    long thresholdSetting = params.a;
                    long upperBound = -1L;
                    za.p_2 result;
                    // Collection is skipped when disabled (-1) or while the cache is below the threshold.
                    if (thresholdSetting == -1L) {
                        eb.p_2.a("LruGarbageCollector", "Garbage collection skipped; disabled");
                        result = new za.p_2();
                    } else {
                        za.n_2 delegate = collector.a;
                        long cacheSize = delegate.d();
                        long threshold = params.a;
                        if (cacheSize < threshold) {
                            eb.p_2.a("LruGarbageCollector",
                                    "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + threshold);
                            result = new za.p_2();
                        } else {
                            long currentTimeMillis = System.currentTimeMillis();
                            long targetCount = delegate.a();
                            // The amount to collect is params.b percent of the target count,
                            // truncated to int and capped at params.c. Example: 10 percent of
                            // 2,500 gives 250, and with a cap of 1,000 it stays 250.
                            int sequenceCount = (int) (params.b / 100.0F * targetCount);
                            int maxCount = params.c;
                            if (sequenceCount > maxCount) {
                                eb.p_2.a("LruGarbageCollector",
                                        a0.a_2.i("Capping sequence numbers to collect down to the maximum of ", maxCount,
                                        " from ", sequenceCount));
                                sequenceCount = maxCount;
                            }
                            long currentTimeMillis1 = System.currentTimeMillis();
                            // When the count is zero, upperBound stays -1 and that value is still
                            // passed to both removal calls.
                            if (sequenceCount != 0) {
                                // Both enumerations feed one buffer sized to sequenceCount. Its
                                // peek() after both enumerations gives the upper bound for the
                                // removals.
                                za.q_2 buffer = new za.q_2(sequenceCount);
                                delegate.e(new za.o_2(buffer, 0));
                                delegate.f(new za.o_2(buffer, 1));
                                upperBound = (Long) buffer.a.peek();
                            }
                            long currentTimeMillis2 = System.currentTimeMillis();
                            int removedTargets = delegate.b(upperBound, activeTargets);
                            long currentTimeMillis3 = System.currentTimeMillis();
                            int removedDocuments = delegate.c(upperBound);
                            long currentTimeMillis4 = System.currentTimeMillis();
                            // The timing text is built only when eb.p_2.c() is true, so the string
                            // formatting is skipped otherwise.
                            if (eb.p_2.c()) {
                                StringBuilder builder = a0.a_2.p("LRU Garbage Collection:\n\tCounted targets in "
                                        + (currentTimeMillis1 - currentTimeMillis) + "ms\n");
                                Locale locale = Locale.ROOT;
                                eb.p_2.a("LruGarbageCollector",
                                        a0.a_2.p(a0.a_2.p(a0.a_2.p(builder.append(String.format(locale,
                                        "\tDetermined least recently used %d sequence numbers in %dms\n",
                                        Integer.valueOf(sequenceCount), Long.valueOf(currentTimeMillis2 - currentTimeMillis1)))
                                        .toString())
                                        .append(String.format(locale, "\tRemoved %d targets in %dms\n",
                                        Integer.valueOf(removedTargets), Long.valueOf(currentTimeMillis3 - currentTimeMillis2)))
                                        .toString())
                                        .append(String.format(locale, "\tRemoved %d documents in %dms\n",
                                        Integer.valueOf(removedDocuments), Long.valueOf(currentTimeMillis4 - currentTimeMillis3)))
                                        .toString())
                                        .append(String.format(locale, "Total Duration: %dms",
                                        Long.valueOf(currentTimeMillis4 - currentTimeMillis))).toString());
                            }
                            // Every path returns a new za.p_2 built with no arguments, so the
                            // counts of removed targets and documents are only logged, not
                            // returned.
                            result = new za.p_2();
                        }
                    }
                    return result;
                }
            default:
                {
                    k_2 store = (k_2) owner;
                    androidx.fragment.app.h_2 batchResult = (androidx.fragment.app.h_2) arg;
                    int staticCount = k_2.n;
                    store.getClass();
                    bb.i_2 batch = (bb.i_2) batchResult.a;
                    // The batch is first passed to c.e together with batchResult.d. Then each
                    // document key in the batch is checked against its version in batchResult.e.
                    store.c.e(batch, (com.google.protobuf.n_2) batchResult.d);
                    bb.i_2 mutationBatch = (bb.i_2) batchResult.a;
                    for (ab.i_2 key : (HashSet<ab.i_2>) mutationBatch.b()) {
                        d0_2 documentCache = store.e;
                        com.google.firebase.firestore.model.a_2 document = documentCache.u(key);
                        ab.p_2 ackVersion = (ab.p_2) ((oa.c_2) batchResult.e).f(key);
                        // W receives whether an entry was found, together with a message stating
                        // that every written document needs one.
                        sg.f_2.W(ackVersion != null, "docVersions should contain every doc in the write.");
                        // The mutations are applied only when the cached document's version is
                        // lower than the acknowledged one. Documents at an equal or newer version
                        // are left alone.
                        if (document.d.a(ackVersion) < 0) {
                            List mutations = mutationBatch.d;
                            int size = mutations.size();
                            List results = (List) batchResult.c;
                            boolean sizesMatch = results.size() == size;
                            Object[] args = new Object[2];
                            Integer boxedSize = size;
                            int mutationIndex = 0;
                            args[0] = boxedSize;
                            args[1] = results.size();
                            // Mutations and results are matched by index, so the two lists are
                            // expected to have the same length. W receives that check along with
                            // both sizes.
                            sg.f_2.W(sizesMatch, "Mismatch between mutations length (%d) and results length (%d)", args);
                            for (; mutationIndex < size; mutationIndex++) {
                                bb.h_2 mutation = (bb.h_2) mutations.get(mutationIndex);
                                // Only mutations whose key a equals the document's b are applied,
                                // each with the result at the same index.
                                if (mutation.a.equals(document.b)) {
                                    mutation.b(document, (bb.j_2) results.get(mutationIndex));
                                }
                            }
                            // The document is written back with batchResult.b only when j() is
                            // true after the mutations are applied.
                            if (document.j()) {
                                documentCache.e(document, (ab.p_2) batchResult.b);
                            }
                        }
                    }
                    int resultIndex = 0;
                    // After the per-document pass, c.g and c.a() run on the batch, and d.r
                    // receives the batch's a value.
                    store.c.g(mutationBatch);
                    store.c.a();
                    store.d.r(((bb.i_2) batchResult.a).a);
                    za.h_2 localViews = store.f;
                    HashSet changedKeys = new HashSet<>();
                    // Keys whose result has a non-empty b list are collected, and f.g is called
                    // with what localViews.a.A returns for them.
                    for (; resultIndex < ((List) batchResult.c).size(); resultIndex++) {
                        if (!((bb.j_2) ((List) batchResult.c).get(resultIndex)).b.isEmpty()) {
                            changedKeys.add(((bb.h_2) ((bb.i_2) batchResult.a).d.get(resultIndex)).a);
                        }
                    }
                    localViews.g(localViews.a.A(changedKeys));
                    // The return value is computed from batch.b(), the same key set walked above,
                    // because batch and mutationBatch are both batchResult.a.
                    return store.f.b(batch.b());
                }
        }
    }

    /**
     * Listener-dispatch bodies. Kinds 3, 4, 5, 7, 9, 10, 11 and 12 only null-check the listener.
     * Kind 8 records a pending format from load data. The default body fills in the size of the
     * pending video format from the reported video size.
     */
    @Override
    public final void invoke(Object o) {
        int type = kind;
        Object arg = payload;
        switch (type) {
            case 3:
                {
                    ((a5.c_2) o).getClass();
                    return;
                }
            case 4:
                {
                    ((a5.c_2) o).getClass();
                    return;
                }
            case 5:
                {
                    ((a5.c_2) o).getClass();
                    return;
                }
            case 7:
                {
                    ((a5.c_2) o).getClass();
                    return;
                }
            case 8:
                {
                    a5.b_2 eventTime = (a5.b_2) target;
                    a6.n_2 loadData = (a6.n_2) arg;
                    a0_2 metrics = (a0_2) (a5.c_2) o;
                    metrics.getClass();
                    // Load data is ignored when the event time has no period id d, because the
                    // session id is derived from it.
                    if (eventTime.d != null) {
                        o0_2 format = loadData.c;
                        format.getClass();
                        a5.x_2 sessionManager = metrics.b;
                        a6.s periodId = eventTime.d;
                        periodId.getClass();
                        j2_2 timeline = eventTime.b;
                        String sessionId;
                        // The session lookup locks the session manager, as the timeline update in
                        // d does, so the lookup cannot run in the middle of that update.
                        synchronized (sessionManager) {
                            sessionId = sessionManager.b(timeline.h(periodId.a, sessionManager.b).c, periodId).a;
                        }
                        int selectionReason = loadData.d;
                        c0.c_2 pending = new c0.c_2(format, selectionReason, sessionId, 2);
                        int trackType = loadData.b;
                        // Track types 0 and 2 both set o, type 1 sets p, type 3 sets q, and any
                        // other type is dropped. The entry is only applied later, by d.
                        if (trackType != 0) {
                            if (trackType == 1) {
                                metrics.p = pending;
                                return;
                            }
                            if (trackType != 2) {
                                if (trackType != 3) {
                                    return;
                                }
                                metrics.q = pending;
                                return;
                            }
                        }
                        metrics.o = pending;
                    }
                    return;
                }
            case 9:
                {
                    ((a5.c_2) o).getClass();
                    return;
                }
            case 10:
                {
                    ((a5.c_2) o).getClass();
                    return;
                }
            case 11:
                {
                    ((a5.c_2) o).getClass();
                    return;
                }
            case 12:
                {
                    ((a5.c_2) o).getClass();
                    return;
                }
            default:
                {
                    o6.t_2 videoSize = (o6.t_2) arg;
                    a0_2 metrics = (a0_2) (a5.c_2) o;
                    c0.c_2 pending = metrics.o;
                    if (pending != null) {
                        o0_2 format = (o0_2) pending.c;
                        // Fill in the missing dimensions of the pending format.
                        if (format.K == -1) {
                            // A copy is rebuilt with the reported width and height set on the
                            // builder's p and q fields, keeping the reason and session id. Once K
                            // is known, d can apply the entry.
                            n0_2 formatBuilder = new n0_2(format);
                            formatBuilder.p = videoSize.a;
                            formatBuilder.q = videoSize.b;
                            o0_2 resized = new o0_2(formatBuilder);
                            int reason = pending.b;
                            String sessionId = (String) pending.d;
                            metrics.o = new c0.c_2(resized, reason, sessionId, 2);
                        }
                    }
                    int width = videoSize.a;
                    return;
                }
        }
    }

    /**
     * Task continuations. Kind 20 makes a call through the task's result, kind 28 removes a key
     * from the registry and passes the task through, and the default body records a config-fetch
     * result.
     */
    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 20:
                {
                    m3.p_2 channelHolder = (m3.p_2) target;
                    k1_2 method = (k1_2) payload;
                    channelHolder.getClass();
                    // task.getResult() throws when the task failed, so a failed task ends this
                    // continuation with that error instead of producing a call.
                    return Tasks.forResult(((z0_2) task.getResult()).h(method, (hf.d_2) channelHolder.c));
                }
            case 28:
                {
                    bc.s registry = (bc.s) target;
                    String key = (String) payload;
                    // The key is removed while holding the registry's monitor. The same task is
                    // returned, so continuations chained after this one see the original result or
                    // error.
                    synchronized (registry) {
                        registry.b.remove(key);
                        return task;
                    }
                }
            default:
                // The task is returned unchanged after the bookkeeping, so later continuations
                // still receive the fetch result or its failure.
                handleFetchResult(task);
                return task;
        }
    }
}
