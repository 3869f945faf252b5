/*
 * Adapts one object to many callback interfaces at once: the constructor stores a target and a
 * type code, and each interface method casts the target to the class it expects and acts on it.
 * The methods with several branches (apply, test, get) switch on type, so the type given at
 * construction must match the target's class or the cast throws ClassCastException. The other
 * methods ignore type and assume one fixed target class. The branches cover calendar and insets
 * UI, cursor decoding, campaign caching and trigger matching, session event encoding, and
 * messaging token parsing.
 */
package app.local;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.garvonex.daldavex.view.activity.MainActivity;
import com.garvonex.daldavex.view.fragment.AllStatsFragment;
import com.garvonex.daldavex.view.fragment.TodayFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.revenuecat.purchases.interfaces.Callback;

import app.backfill.IndexBackfillTask;
import app.backup.AppState;
import app.binding.StatsFragmentBinding;
import app.calendar.SfxPlayer;
import app.coroutine.core.ViewUtils;
import app.rx.internal.FragmentScopes;
import app.text.TextHelpers;
import campaigns.CampaignCacheClient;
import campaigns.CampaignCallback;
import campaigns.CampaignFilter;
import campaigns.CampaignRequest;
import campaigns.DeferredHolder;
import charsets.DefaultCharsets;
import cloudmessaging.AppDatabase2;
import dates.LocalDateValue;
import display.DisplayHandler;
import functions.ClickListener;
import graphics.InsetValues;
import insets.InsetsListener;
import insets.InsetsSnapshot;
import logging.AppLogger;
import media.RawStreamSource;
import media.StreamSource;
import media.StreamSourceFactory;
import messages.CampaignContent;
import navigation.NavigationHelper;
import playback.AudioEngine;
import playback.PlayerHost;
import protos.FetchResponse;
import provider.ProviderListener;
import provider.ValueProvider;
import reactive.ResultItem;
import registry.TokenRequest;
import registry.TokenResult;
import registry.TokenStates;
import rxcore.StreamCheck;
import rxfunctions.Transform;
import rxops.Condition;
import rxops.ResultConsumer;
import screen.TimeFormatter;
import sessions.SessionEncoding;
import sessions.SessionEventLogger;
import sessions.SessionRecord;
import streams.FilteredResult;
import streams.PendingResult;
import suppliers.LazyValue;
import support.RecordDecoder;
import transport.PayloadTransformer;
import triggers.TriggerCondition;
import util.Mapper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// Shared callback for many listener types; the type picks which target and branch apply.
@SuppressWarnings("all")
public final class CallbackAdapter implements LazyValue, Mapper, Condition, ProviderListener, ResultConsumer, Transform, Continuation, SuccessContinuation, PayloadTransformer, Callback, StreamSourceFactory, InsetsListener, OnDateSelectedListener, com.prolificinteractive.materialcalendarview.t_2 {

    /**
     * Selects the branch in apply, test and get; for example, LocalStoreConfig passes 0 and 1 so
     * that get reads the foreground and background values of one StoreContext.
     */
    public final int type;
    public final Object target;

    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        TodayFragment this_ = (TodayFragment) target;
        int INITIAL_VALUE1 = TodayFragment.INITIAL_VALUE;
        int INITIAL_VALUE = INITIAL_VALUE1;
        c7.k_2.J(this_, "this$0");
        c7.k_2.J(widget, "widget");
        c7.k_2.J(date, "date");
        AppLogger.log("Day = " + date + " selected, selected = " + selected);
        // The selected flag is only logged; the fragment receives the date on both selection and
        // deselection.
        this_.onDateSelected(NavigationHelper.wrap(date).unwrap());
    }

    @Override
    public Object apply(Object obj) {
        {
            // Types 0, 1 and 6 have their own branches; every other type falls to the session
            // event encoder and needs a SessionEventLogger target.
            switch (this.type) {
                case 0: {
                    IndexBackfillTask obj2_ = (IndexBackfillTask) target;
                    Cursor cursor = (Cursor) obj;
                    obj2_.getClass();
                    // Here column 1 holds the read time and column 0 the key blob, the reverse of
                    // case 1, so each query feeding these branches must select its columns in the
                    // matching order.
                    int readTime = cursor.getInt(1);
                    byte[] documentKey = cursor.getBlob(0);
                    return obj2_.decode(documentKey, readTime);
                }
                case 1: {
                    RecordDecoder obj2 = (RecordDecoder) target;
                    Cursor cursor = (Cursor) obj;
                    obj2.getClass();
                    int readTime = cursor.getInt(0);
                    byte[] documentKey = cursor.getBlob(1);
                    return obj2.decode(documentKey, readTime);
                }
                case 6: {
                    CampaignFilter impressionStream = (CampaignFilter) target;
                    CampaignRequest metrics = (CampaignRequest) obj;
                    // Looks up the request in the filter's source and wraps the pending result,
                    // with the default stream check and a type-4 CampaignCallback bound to this
                    // filter and request, in a FilteredResult.
                    PendingResult anyMatchingDocuments = impressionStream.source.lookup(metrics);
                    CampaignCallback foldResult = new CampaignCallback(4, impressionStream, metrics);
                    StreamCheck ioScheduler = FragmentScopes.defaultCheck;
                    FilteredResult obj2 = new FilteredResult(anyMatchingDocuments, ioScheduler, foldResult);
                    return obj2;
                }
                default: {
                    SessionEventLogger this_2 = (SessionEventLogger) target;
                    SessionRecord sessionEvent = (SessionRecord) obj;
                    this_2.getClass();
                    // Encodes the record to text and logs it, then returns its bytes in the
                    // default charset as the serialized payload.
                    String perform = SessionEncoding.ENCODER.encode(sessionEvent);
                    c7.k_2.I(perform, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                    Log.d("EventGDTLogger", "Session Event: " + perform);
                    byte[] record = perform.getBytes(DefaultCharsets.DEFAULT_CHARSET);
                    c7.k_2.I(record, "this as java.lang.String).getBytes(charset)");
                    byte[] serialized = record;
                    return serialized;
                }
            }
        }
    }

    @Override
    public void b(CalendarDay date) {
        AllStatsFragment this_ = (AllStatsFragment) target;
        int initialValue = AllStatsFragment.initialValue;
        c7.k_2.J(this_, "this$0");
        c7.k_2.F(date);
        LocalDateValue date1 = date.a;
        String obj = this_.monthYearFormatter.format(date1);
        StatsFragmentBinding binding2 = this_.binding;
        // A null binding never reaches setText: the branch ends in throw null, which raises
        // NullPointerException if the call before it returns, so this must run only while the
        // fragment's view binding is set.
        if (binding2 == null) {
            c7.k_2.q0("binding");
            throw null;
        }
        binding2.textSixteen.setText(obj);
    }

    @Override
    public void onProviderReady(ValueProvider provider) {
        DeferredHolder this_ = (DeferredHolder) target;
        this_.getClass();
        // Stores the provider's current value in the holder; when registered through
        // DoubleCheck.initialize, this runs once a provider other than the sentinel is seen.
        this_.instance = provider.get();
    }

    @Override
    public void onResult(ResultItem result) {
        DisplayHandler seFN = (DisplayHandler) target;
        // The result is ignored; the only effect is that a null repository throws
        // NullPointerException from getClass().
        seFN.repository.getClass();
    }

    @Override
    public boolean test(Object obj) {
        {
            switch (this.type) {
                case 3: {
                    CampaignCacheClient seFN2 = (CampaignCacheClient) target;
                    FetchResponse state = (FetchResponse) obj;
                    seFN2.getClass();
                    long pollingTask = state.expiresAt();
                    seFN2.clock.getClass();
                    long currentTimeMills = System.currentTimeMillis();
                    File file = new File(seFN2.application.getApplicationContext().getFilesDir(),
                            "fiam_eligible_campaigns_cache_file");
                    // A nonzero expiry wins, and the cache counts as fresh only before that time.
                    // With no expiry, a cache file is fresh for one day after its last change: a
                    // file modified at 1,000,000 ms passes until 87,400,000 ms. With no expiry and
                    // no file, the check passes.
                    if (pollingTask != 0L) {
                        if (currentTimeMills >= pollingTask) {
                            return false;
                        }
                    } else if (file.exists()) {
                        long lastModified = file.lastModified();
                        if (currentTimeMills >= TimeUnit.DAYS.toMillis(1L) + lastModified) {
                            return false;
                        }
                    }
                    return true;
                }
                default: {
                    String uid2 = (String) target;
                    CampaignContent dVar = (CampaignContent) obj;
                    // The target is the event name. In test mode, any campaign matches the
                    // foreground event; otherwise a campaign matches when any trigger's string
                    // form or event name equals the target, and the first hit ends the loop.
                    if ((uid2.equals("ON_FOREGROUND")) && (dVar.isTestMode())) {
                        return true;
                    }
                    for (TriggerCondition iVar : (Iterable<TriggerCondition>) dVar.triggerConditions()) {
                        if ((iVar.trigger().toString().equals(uid2))
                                || (iVar.event().name().equals(uid2))) {
                            ViewUtils.logDebug(String.format("The event %s is contained in the list of triggers", uid2));
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
    }

    @Override
    public Object get() {
        {
            // Types 0 and 1 read a StoreContext field on each call rather than keeping a copy; any
            // other type reads PlayerHost.state.
            switch (this.type) {
                case 0:
                    return ((StoreContext) target).foregroundValue;
                case 1:
                    return ((StoreContext) target).backgroundValue;
                default:
                    return ((PlayerHost) target).state;
            }
        }
    }

    @Override
    public void onReceived(Object obj) {
        ClickListener callback = (ClickListener) target;
        Boolean adapter = (Boolean) obj;
        c7.k_2.J(callback, "$callback");
        c7.k_2.F(adapter);
        // Forwards the received value, cast to Boolean, to the captured click callback.
        callback.invoke(adapter);
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        MainActivity mainActivity = (MainActivity) target;
        int DEFAULT_INT_VALUE8 = MainActivity.DEFAULT_INT_VALUE;
        int DEFAULT_INT_VALUE = DEFAULT_INT_VALUE8;
        c7.k_2.J(mainActivity, "this$0");
        c7.k_2.J(view, "<anonymous parameter 0>");
        InsetsSnapshot arg = insets;
        InsetValues arg2 = arg.impl.getInsets(128);
        c7.k_2.I(arg2, "getInsets(...)");
        int i12 = arg2.top;
        AppLogger.log(" inside observer = " + i12);
        AppLogger.log(TextHelpers.concatInt("Status bar height = ", TimeFormatter.statusBarHeight(mainActivity)));
        int arg3 = TimeFormatter.statusBarHeight(mainActivity);
        // Uses the larger of the reported top inset and the measured status bar height as the top,
        // and keeps left, right and bottom as reported. For example, a top of 0 with a bar height
        // of 63 gives 63.
        int i1 = (i12 < arg3) ? arg3 : i12;
        AppState instance6 = AppState.instance;
        // The adjusted values go into the static AppState.reminderDialog field, which is shared by
        // every reader of it; the insets passed in are returned unchanged.
        AppState.reminderDialog = InsetValues.of(arg2.left, i1, arg2.right, arg2.bottom);
        return arg;
    }

    @Override
    public StreamSource createSource() {
        RawStreamSource arg = (RawStreamSource) target;
        AudioEngine bool = SfxPlayer.player;
        c7.k_2.J(arg, "$rawDataSource");
        // Returns the captured source itself, so every call hands out the same instance.
        return arg;
    }

    @Override
    public Object then(Task task) throws Exception {
        AppDatabase2 extras = (AppDatabase2) target;
        Task<?> message = task;
        extras.getClass();
        // getResult(IOException.class) rethrows the task's failure as-is when it is an
        // IOException; a missing bundle is reported as SERVICE_NOT_AVAILABLE.
        Bundle e = (Bundle) message.getResult(IOException.class);
        if (e == null) {
            IOException exception = new IOException("SERVICE_NOT_AVAILABLE");
            throw exception;
        }
        // Keys are tried in order: registration_id, then unregistered, then error. An error of RST
        // becomes INSTANCE_ID_RESET, and any other error text becomes the exception message. A
        // bundle with none of the three keys is logged with a stack trace and reported as
        // SERVICE_NOT_AVAILABLE.
        String token = e.getString("registration_id");
        if (token == null) {
            token = e.getString("unregistered");
            if (token == null) {
                String unparsedResponse = e.getString("error");
                if ("RST".equals(unparsedResponse)) {
                    IOException exception = new IOException("INSTANCE_ID_RESET");
                    throw exception;
                }
                if (unparsedResponse != null) {
                    IOException exception = new IOException(unparsedResponse);
                    throw exception;
                }
                String tokenNo = e.toString();
                Log.w("FirebaseMessaging", "Unexpected response: " + tokenNo, new Throwable());
                IOException exception = new IOException("SERVICE_NOT_AVAILABLE");
                throw exception;
            }
        }
        return token;
    }

    @Override
    public Task then(Object obj) {
        TokenResult hVar = (TokenResult) target;
        TokenRequest dataProvider = (TokenRequest) obj;
        int[] jArray = TokenStates.STATE_CODES;
        // The incoming request is not read; the returned task is already complete with the
        // captured TokenResult.
        return Tasks.forResult(hVar);
    }
}
