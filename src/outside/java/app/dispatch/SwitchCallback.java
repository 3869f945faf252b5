/*
 * Bundles many unrelated small callbacks into one class, where the integer kind fixed at
 * construction picks which branch each interface method runs. Each method switches on kind on its
 * own, so one kind value means different things in different methods. The branches log results of
 * message fetches and review requests, map cursors, messages and reports to values or bytes, build
 * dependency-container components, parse JSON crash data and adapt Task results. Instances hold no
 * state beyond kind, so a caller must construct with the kind that matches the method it will
 * call; other kinds reach each method's fallback, which in get is an IllegalStateException.
 */
package app.dispatch;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.garvonex.daldavex.view.fragment.TodayFragment;

import actions.Action;

import applog.AppLogger;

import campaign.CampaignMessage;

import checks.ParamChecks;

import codec.BinaryImageBuilder;
import codec.EventEncoding;
import codec.SharedRegistry;

import completion.CompletedSource;

import crash.CrashReport;

import di.DependencyContainer;

import docs.StoredDocument;

import encoding.StreamEncoder;

import events.EventListener;

import fiam.CampaignsResponse;
import fiam.ContentHolder;
import fiam.FetchResult;

import holders.ValueHolder;

import inject.InstanceFactory;
import inject.LazyValue;

import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import app.local.SqliteStorage;

import app.coroutine.core.ViewUtils;

import messaging.event.MessagingEventHolder;

import persistence.ReportPersistence;

import platform.LibraryEntry;
import platform.UserAgentSource;
import platform.VersionRegistry;

import provider.ValueProvider;

import queue.MutationQueueKey;

import reactive.OptionalSource;

import remote.CompletionCallback;
import remote.ResultCallback;
import remote.StatusMapper;

import rx.ConsumerFunction;
import rx.ValueConsumer;
import rx.ValueMapper;

import sessions.SessionData;
import sessions.SessionUpdate;

import settings.ProjectSettings;

import sources.EmptySource;

import startup.StartupTask;

import storage.CursorFunction;

import streams.ListStream;

import app.tasks.ViewFinder;

import text.StringUtils;

import transform.JsonObjectParser;
import transform.ReportJsonTransform;

import transport.PayloadTransformer;

/**
 * Implements every callback interface at once so that one instance can be passed wherever any of
 * them is expected; only kind decides what each call does.
 */
public final class SwitchCallback implements PayloadTransformer, JsonObjectParser, CursorFunction, Continuation, CompletionCallback, ResultCallback, OnSuccessListener, ValueConsumer, ValueMapper, SuccessContinuation, ValueProvider, androidx.activity.result.b_2, EventListener, InstanceFactory, ConsumerFunction, Action {

    // Selects which behaviour each callback method performs.
    public final int kind;

    public SwitchCallback(int i) {
        this.kind = i;
    }

    /**
     * The owner and flag arguments are not stored, so this constructor behaves exactly like the
     * one-argument form.
     */
    public SwitchCallback(int i, CallbackOwner owner, boolean flag) {
        this.kind = i;
    }

    @Override
    public void onComplete(final androidx.emoji2.text.s flow) {
        // Kind 1 handles the result of requesting a review flow; every other kind handles the
        // launch result and only logs.
        switch (this.kind) {
            case 1:
                ParamChecks.checkNotNull(flow, "request");
                try {
                    // When flow.l() is true, the value from flow.h() is cast to ReviewInfo and
                    // kept in the static ViewFinder.reviewInfo; otherwise only a warning is logged
                    // and the stored value stays as it was.
                    if (flow.l()) {
                        final Object result = flow.h();
                        final ReviewInfo info = (ReviewInfo) result;
                        ViewFinder.reviewInfo = info;
                        AppLogger.debug("Received reviewInfo = " + info + "!");
                    } else {
                        AppLogger.warn("requestReviewFlow returned unsuccessful request!");
                    }
                    return;
                }
                catch (final Exception ex) {
                    AppLogger.logException(ex);
                }
                return;
            default:
                // Other kinds only null-check the argument and log that the launch finished,
                // without reading it.
                ParamChecks.checkNotNull(flow, "<anonymous parameter 0>");
                AppLogger.debug("Received result of launch review flow!");
        }
    }

    @Override
    public void accept(final Object o) {
        // Every branch only logs. The argument is a Throwable for kinds 0, 1, 4, 5, 7, 9 and the
        // fallback, a CampaignsResponse for kinds 3 and 8, a String for kind 2 and a Boolean for
        // kind 6.
        switch (this.kind) {
            case 0: {
                final Throwable error = (Throwable)o;
                // Kinds 0 and 1 log a fixed message under the FIAM.Headless tag and do not include
                // the Throwable's own message.
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            }
            case 7:
                final Throwable t0 = (Throwable)o;
                ViewUtils.logWarning("Cache write error: " + t0.getMessage());
                return;
            case 8:
                final CampaignsResponse response = (CampaignsResponse)o;
                // Locale.US keeps the count in ASCII digits whatever the device locale; a response
                // with 3 messages logs "Successfully fetched 3 messages from backend".
                ViewUtils.logInfo(String.format(Locale.US, "Successfully fetched %d messages from backend", response.messages().size()));
                return;
            case 4:
                ViewUtils.logWarning("Cache read error: " + ((Throwable)o).getMessage());
                return;
            case 3: {
                final CampaignsResponse cached = (CampaignsResponse)o;
                ViewUtils.logDebug("Fetched from cache");
                return;
            }
            case 9:
                ViewUtils.logWarning("Service fetch error: " + ((Throwable)o).getMessage());
                return;
            case 2:
                ViewUtils.logDebug("Event Triggered: " + (String)o);
                return;
            case 6:
                ViewUtils.logInfo("App foreground rate limited ? : " + (Boolean)o);
                return;
            case 1: {
                final Throwable error = (Throwable)o;
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            }
            case 5:
                ViewUtils.logWarning("Impressions store read fail: " + ((Throwable)o).getMessage());
                return;
        }
        // Any kind not listed above lands here, so it must pass a Throwable or the cast fails.
        ViewUtils.logWarning("Impression store read fail: " + ((Throwable)o).getMessage());
    }

    @Override
    public Object apply(final Object o) {
        // Each kind maps one value to another; the fallback encodes a MessagingEventHolder to
        // bytes.
        switch (this.kind) {
            case 24: {
                final byte[] array = (byte[])o;
                // Kind 24 returns the same byte array, acting as an identity mapping.
                return array;
            }
            case 16: {
                final List list = (List)o;
                // A null list is rejected with a NullPointerException before wrapping, so no
                // ListStream is built over null.
                if (list == null) {
                    throw new NullPointerException("source is null");
                }
                return new ListStream(list, 2);
            }
            // Kinds 8, 9 and 10 each return column 0 of the cursor's current row as a long, so the
            // cursor must already sit on a row.
            case 10: {
                final Cursor cursor = (Cursor)o;
                int n = SqliteStorage.SCHEMA_VERSION;
                return cursor.getLong(0);
            }
            case 17: {
                return ((ContentHolder)o).content();
            }
            case 15: {
                return ((FetchResult)o).value();
            }
            case 9: {
                final Cursor cursor = (Cursor)o;
                int n2 = SqliteStorage.SCHEMA_VERSION;
                return cursor.getLong(0);
            }
            case 8: {
                return ((Cursor)o).getLong(0);
            }
            case 3: {
                final CrashReport report = (CrashReport)o;
                ReportPersistence.TRANSFORM.getClass();
                // Serialises the crash report to JSON with the shared encoder and returns the text
                // as UTF-8 bytes.
                return ReportJsonTransform.JSON_ENCODER.toJson(report).getBytes(Charset.forName("UTF-8"));
            }
            case 21: {
                final Throwable t = (Throwable)o;
                // Kind 21 drops the error and returns the shared CompletedSource instance, so the
                // failure is not passed on.
                return CompletedSource.INSTANCE;
            }
            case 18: {
                final CampaignMessage message = (CampaignMessage)o;
                OptionalSource result;
                // Only banner, image-only, modal and card messages pass through, wrapped in an
                // OptionalSource; any other type is logged and replaced by EmptySource.INSTANCE,
                // which removes it from the stream.
                switch (message.content().messageType()) {
                    case BANNER:
                    case IMAGE_ONLY:
                    case MODAL:
                    case CARD:
                        result = OptionalSource.of(message);
                        break;
                    default:
                        ViewUtils.logDebug("Filtering non-displayable message");
                        result = EmptySource.INSTANCE;
                        break;
                }
                return result;
            }
            default: {
                final MessagingEventHolder messagingEventHolder = (MessagingEventHolder)o;
                messagingEventHolder.getClass();
                final StreamEncoder encoder = EventEncoding.ENCODER;
                encoder.getClass();
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                // If encoding throws IOException, the bytes already written are still returned, so
                // a partial encoding can come back instead of an error.
                try {
                    encoder.encode(messagingEventHolder, out);
                    return out.toByteArray();
                }
                catch (final IOException ex) {
                    return out.toByteArray();
                }
            }
        }
    }

    @Override
    public Object create(final DependencyContainer container) {
        // Component factories for the dependency container: most kinds delegate to a registrar's
        // static factory, kinds 1 to 4 read from ExecutorsRegistrar, and kind 11 builds a
        // UserAgentSource.
        switch (this.kind) {
            case 0: {
                return AbtRegistrar.a(container);
            }
            case 1: {
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            }
            case 2: {
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            }
            case 3: {
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            case 4: {
                final LazyValue executors = ExecutorsRegistrar.a;
                // Kind 4 does not use the container and returns the shared UiExecutor instance.
                return UiExecutor.INSTANCE;
            }
            case 5: {
                return TransportRegistrar.b(container);
            }
            case 6: {
                return TransportRegistrar.c(container);
            }
            case 7: {
                return TransportRegistrar.a(container);
            }
            case 8: {
                return FirestoreRegistrar.a(container);
            }
            case 9: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            case 10: {
                return FirebaseMessagingRegistrar.a(container);
            }
            case 11: {
                // Collects every registered LibraryEntry and pairs the set with the process-wide
                // VersionRegistry.
                final Set entries = container.allInstances(LibraryEntry.class);
                VersionRegistry registry = VersionRegistry.instance;
                // Double-checked locking: the first read skips the lock once the singleton exists,
                // and the second read inside the lock stops two threads from each creating a
                // registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        VersionRegistry current = VersionRegistry.instance;
                        if (current == null) {
                            final VersionRegistry created = new VersionRegistry(0);
                            VersionRegistry.instance = created;
                            current = created;
                        }
                        registry = current;
                    }
                }
                return new UserAgentSource(entries, registry);
            }
            case 12: {
                return FirebaseSessionsRegistrar.e(container);
            }
            case 13: {
                return FirebaseSessionsRegistrar.b(container);
            }
            case 14: {
                return FirebaseSessionsRegistrar.d(container);
            }
            case 15: {
                return FirebaseSessionsRegistrar.f(container);
            }
            case 16: {
                return FirebaseSessionsRegistrar.c(container);
            }
            // Any kind from 17 up, or any negative kind, lands here.
            default: {
                return FirebaseSessionsRegistrar.a(container);
            }
        }
    }

    @Override
    public void onKey(final MutationQueueKey mutationQueueKey) {
        final String s = (String)(Object)mutationQueueKey;
    }

    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        final int kind = this.kind;
        // Kind 0 reads one binary-image object field by field into a BinaryImageBuilder; kind 1
        // and all other kinds delegate to ReportJsonTransform.parseObject.
        if (kind == 0) {
            final BinaryImageBuilder builder = new BinaryImageBuilder(12);
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                final String key = jsonReader.nextName();
                // Keys may arrive in any order because each one sets its own builder field;
                // unknown keys are consumed with skipValue so that extra fields do not break the
                // read.
                switch (key) {
                    case "name": {
                        final String name = jsonReader.nextString();
                        if (name == null) {
                            throw new NullPointerException("Null name");
                        }
                        builder.name = name;
                        continue;
                    }
                    case "size":
                        builder.size = jsonReader.nextLong();
                        continue;
                    case "uuid": {
                        // The uuid arrives Base64 encoded; it is decoded with NO_WRAP and the raw
                        // bytes are read back as text using CrashReport.UTF_8.
                        final byte[] bytes = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                        builder.uuid = new String(bytes, CrashReport.UTF_8);
                        continue;
                    }
                    case "baseAddress":
                        builder.baseAddress = jsonReader.nextLong();
                        continue;
                    default:
                        jsonReader.skipValue();
                        continue;
                }
            }
            // endObject must run after the loop to consume the closing brace before build
            // assembles the image.
            jsonReader.endObject();
            return builder.build();
        }
        if (kind != 1) {
            return ReportJsonTransform.parseObject(jsonReader);
        }
        return ReportJsonTransform.parseObject(jsonReader);
    }

    @Override
    public boolean test(final Object o) {
        // Kind 22 accepts settings whose label and detail text are both non-empty, with null
        // counted as empty. Every other kind negates a Boolean, so Boolean.FALSE yields true, and
        // a null Boolean fails on unboxing.
        switch (this.kind) {
            case 22: {
                final ProjectSettings settings = (ProjectSettings)o;
                return !TextUtils.isEmpty((CharSequence)settings.label) && !TextUtils.isEmpty((CharSequence)settings.detail.text);
            }
            case 20: {
                final Boolean b = (Boolean)o;
                return true ^ b;
            }
            default: {
                final Boolean b2 = (Boolean)o;
                return true ^ b2;
            }
        }
    }

    public String formatPercent(final float n) {
        // The int cast truncates toward zero, so 42.9f is passed on as 42 along with the percent
        // sign.
        return StringUtils.concat(new StringBuilder(), (int)n, "%");
    }

    @Override
    public Object get() {
        final int kind = this.kind;
        // Kind 0 supplies a fresh ValueHolder on each call, kind 1 a new random identifier, and
        // any other kind throws IllegalStateException.
        if (kind != 0) {
            if (kind != 1) {
                throw new IllegalStateException();
            }
            final byte[] array = new byte[12];
            RandomSource.RANDOM.nextBytes(array);
            // Flag 10 is URL_SAFE plus NO_WRAP, so the 12 random bytes become exactly 16 URL-safe
            // characters on one line; because 12 is a multiple of 3, no padding is added.
            return Base64.encodeToString(array, 10);
        }
        return new ValueHolder();
    }

    @Override
    public void h(final Object o) {
        final Boolean granted = (Boolean)o;
        final int initialValue = TodayFragment.INITIAL_VALUE;
    }

    @Override
    public void invoke(final Object o) {
        final int kind = this.kind;
        if (kind == 0) {
            ((SdkStatus)o).getClass();
            return;
        }
        if (kind != 1) {
            ((SdkStatus)o).getClass();
            return;
        }
        ((SdkStatus)o).getClass();
    }

    @Override
    public void onSuccess(final Object o) {
        // Kind 12 treats the value as a StartupTask and begins it; every other kind expects the
        // installation ID String and only logs it.
        if ((int)this.kind != 12) {
            ViewUtils.logInfo("Starting InAppMessaging runtime with Installation ID " + (String)o);
        }
        else {
            ((StartupTask)o).begin();
        }
    }

    @Override
    public Object then(final Task task) throws Exception {
        // Continuations over a finished Task: kind 13 maps failures to Firestore exceptions, kind
        // 7 resolves a cached document lookup, kind 25 yields 403 and every other kind yields -1.
        switch (this.kind) {
            case 13: {
                final SwitchCallback callback = StatusMapper.DEFAULT_CALLBACK;
                // A successful task passes its result through unchanged; only failures are
                // rewritten.
                if (task.isSuccessful()) {
                    return (Void)task.getResult();
                }
                Exception exception = task.getException();
                // gRPC status exceptions, checked or runtime, are first converted with
                // StatusMapper.exceptionFromStatus, so callers receive a Firestore-style exception
                // instead of a transport one.
                if (exception instanceof StatusException) {
                    exception = StatusMapper.exceptionFromStatus(((StatusException)exception).a);
                } else if (exception instanceof StatusRuntimeException) {
                    exception = StatusMapper.exceptionFromStatus(((StatusRuntimeException)exception).a);
                }
                // An exception that is already a FirebaseFirestoreException is rethrown as it is;
                // anything else is wrapped with code UNKNOWN, keeping its message and the original
                // as the cause.
                if (exception instanceof FirebaseFirestoreException) {
                    throw exception;
                }
                final String message = exception.getMessage();
                final FirebaseFirestoreException.Code unknown = FirebaseFirestoreException.Code.UNKNOWN;
                throw new FirebaseFirestoreException(message, unknown, exception);
            }
            case 25: {
                final Object registry = SharedRegistry.INSTANCE;
                return 403;
            }
            case 7: {
                final com.google.firebase.firestore.model.a_2 document = (com.google.firebase.firestore.model.a_2)(StoredDocument)task.getResult();
                // When document.g() is true the document is returned, and when document.h() is
                // true the result is null. When neither holds, an UNAVAILABLE
                // FirebaseFirestoreException is thrown that tells the caller to retry without the
                // CACHE source.
                if (document.g()) {
                    return document;
                }
                if (document.h()) {
                    return null;
                }
                final String s = "Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)";
                final FirebaseFirestoreException.Code unavailable = FirebaseFirestoreException.Code.UNAVAILABLE;
                throw new FirebaseFirestoreException(s, unavailable);
            }
            default: {
                final Object registry = SharedRegistry.INSTANCE;
                return -1;
            }
        }
    }

    @Override
    public Task then(final Object o) {
        switch (this.kind) {
            // Both branches ignore the value and return an already completed Task with a null
            // result, so a chained continuation can go on at once.
            case 28: {
                final SessionData sessionData = (SessionData)o;
                return Tasks.forResult((Object)null);
            }
            default: {
                final SessionUpdate sessionUpdate = (SessionUpdate)o;
                return Tasks.forResult((Object)null);
            }
        }
    }
}
