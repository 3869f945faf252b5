/*
 * Implements many callback interfaces on one class, where each method either ignores type or
 * switches on it. An instance therefore acts as a collection factory, a crypto lookup, a version
 * selector or a loader hook depending on the code it was built with. The same code can mean
 * different things in different methods: 19 yields a Cipher from getInstance but a TreeMap from
 * construct. Static builders turn message objects into ActionModel, ButtonModel and TextModel,
 * throwing IllegalArgumentException when a required color or text is missing. Dex and native
 * loading delegate to CompositeHandler and hand it further AppFactory instances with other codes
 * as helpers. getLocalVersion and getRemoteVersion let an instance serve as the ModuleVersions
 * argument of selectModule.
 */
package app.helpers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.internal.zzbx;
import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.worker.EngageNotificationWorker;
import com.garvonex.daldavex.app.worker.RemoteConfigWorker;
import com.garvonex.daldavex.model.data.SimplifiedClock;
import com.garvonex.daldavex.view.activity.MainActivity;

import analytics.EventLogger;
import bridges.HandlerBridge;
import builders.ModelBuilder;
import checks.Ensure;
import chrono.CalendarSystem;
import convert.DayConverter;
import core.AppContext;
import core.ModuleLoader;
import core.ModuleVersions;
import core.VersionPolicy;
import crash.CrashLog;
import dates.CalendarDate;
import days.Day;
import engines.EngineFactory;
import flags.FeatureFlags;
import handlers.HandlerSource;
import handlers.HandlerTarget;
import json.InstanceFactory;
import json.OrderedTreeMap;
import listeners.ValueListener;
import logging.Logs;
import messages.ActionMessage;
import messages.ButtonMessage;
import messages.TextMessage;
import model.ActionModel;
import model.ButtonModel;
import model.TextModel;
import notify.NotificationBuilder;
import parts.TextFields;
import results.ResultHolder;
import runtime.DefaultComponent;
import runtime.ThreadFactories;
import selection.SelectionResult;
import sessions.SessionLimits;
import settings.Settings;
import settings.SettingsParser;
import splits.DexLoader;
import splits.NativeLoader;
import splits.OptimizedFileCheck;
import strings.StringConcat;
import supply.InstanceSupplier;
import temporal.TemporalLookup;
import temporal.TemporalSource;
import textutil.StringExt;
import time.LocalDay;
import time.Offset;
import time.Zone;
import timers.TaskTimer;
import ui.Adapter;
import util.Shared;
import work.CompositeHandler;
import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import work.RequestBuilder;
import work.WorkConstraints;
import work.WorkConstraintsBuilder;
import workimpl.WorkScheduler;

import java.io.File;
import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;
import org.threeten.bp.temporal.ChronoField;

// Members of AppFactory.java that nothing in the build calls and that need library internals; the rest is in src/main/java/app/helpers/AppFactory.java
public final class AppFactory implements com.google.android.gms.common.internal.r_2, ModuleVersions, VersionPolicy,
        OptimizedFileCheck, DexLoader, NativeLoader, EventLogger, Continuation, EngineFactory, ValueListener,
        SettingsParser, InstanceSupplier, com.google.protobuf.p0_2, InstanceFactory, TemporalLookup {
    /**
     * The action starts from the URL set by actionBuilder. A button equal to the default instance
     * leaves the action without a button. Any other button must carry a color and a text whose own
     * color is set, or an IllegalArgumentException is thrown. In buttonBuilder, second holds the
     * button color and first holds the text model.
     */
    public static ActionModel buildAction(ActionMessage action, ButtonMessage button) {
        ModelBuilder actionBuilder = actionBuilder(action);
        if (!button.equals(ButtonMessage.getDefaultInstance())) {
            ModelBuilder buttonBuilder = new ModelBuilder(26, 0);
            if (!TextUtils.isEmpty(button.getButtonHexColor())) {
                buttonBuilder.second = button.getButtonHexColor();
            }
            if (button.hasText()) {
                TextFields textFields = new TextFields(0);
                TextMessage text = button.getText();
                if (!TextUtils.isEmpty(text.getText())) {
                    textFields.text = text.getText();
                }
                if (!TextUtils.isEmpty(text.getHexColor())) {
                    textFields.hexColor = text.getHexColor();
                }
                if (TextUtils.isEmpty(textFields.hexColor)) {
                    throw new IllegalArgumentException("Text model must have a color");
                }
                buttonBuilder.first = new TextModel(textFields.text, textFields.hexColor);
            }
            if (TextUtils.isEmpty((String) buttonBuilder.second)) {
                throw new IllegalArgumentException("Button model must have a color");
            }
            // A button message without text leaves first unset, so it fails here after passing the
            // color check.
            TextModel buttonText = (TextModel) buttonBuilder.first;
            if (buttonText == null) {
                throw new IllegalArgumentException("Button model must have text");
            }
            actionBuilder.second = new ButtonModel(buttonText, (String) buttonBuilder.second);
        }
        return actionBuilder.build();
    }

    /**
     * Only the color is required; an empty text leaves text as TextFields(0) set it.
     */
    public static TextModel buildText(TextMessage text) {
        TextFields textFields = new TextFields(0);
        if (!TextUtils.isEmpty(text.getHexColor())) {
            textFields.hexColor = text.getHexColor();
        }
        if (!TextUtils.isEmpty(text.getText())) {
            textFields.text = text.getText();
        }
        if (TextUtils.isEmpty(textFields.hexColor)) {
            throw new IllegalArgumentException("Text model must have a color");
        }
        return new TextModel(textFields.text, textFields.hexColor);
    }

    public static ModelBuilder actionBuilder(ActionMessage action) {
        // Returned unbuilt so buildAction can add a button before build(). An empty URL leaves
        // first unset.
        ModelBuilder builder = new ModelBuilder(25, 0);
        if (!TextUtils.isEmpty(action.getActionUrl())) {
            String actionUrl = action.getActionUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                builder.first = actionUrl;
            }
        }
        return builder;
    }

    /**
     * clock is not read. Every call gives the same limits, flags and numeric values, and only the
     * expiry stamp changes between calls.
     */
    public static Settings defaultSettings(CompositeHandler clock) {
        SessionLimits sessionLimits = new SessionLimits(8, 4, 0);
        FeatureFlags featureFlags = new FeatureFlags(true, false, false);
        // one hour from now
        long timestamp = System.currentTimeMillis() + 3600000;
        return new Settings(timestamp, sessionLimits, featureFlags, 10.0, 1.2, 60);
    }

    @Override
    public void reset() {}

    @Override
    public boolean isOptimizedFilePresent(Object target, File dexFile, File optimizedDirectory) {
        // Only type 11 checks anything. It looks up a static optimizedPathFor(File, File) on the
        // target's class, calls it with the dex file and directory, and reports whether the
        // returned path exists. A failed invoke or a non-String result is wrapped in zzbx, naming
        // the method and class. Every other type answers true without touching the files.
        switch (type) {
            case 11:
                {
                    Class targetClass = target.getClass();
                    Method method = com.bumptech.glide.d_2.m0(targetClass, "optimizedPathFor", File.class, File.class);
                    Object result;
                    try {
                        result = String.class.cast(method.invoke(null, dexFile, optimizedDirectory));
                    } catch (Exception e) {
                        throw new zzbx(String.format("Failed to invoke static method %s on type %s", "optimizedPathFor",
                                targetClass), e);
                    }
                    String optimizedPath = (String) result;
                    return new File(optimizedPath).exists();
                }
            default:
                return true;
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getLocalVersion(Context context, String moduleId) {
        return ModuleLoader.getLocalVersion(context, moduleId);
    }

    @Override
    public SelectionResult selectModule(Context context, String moduleId, ModuleVersions versions) {
        int type = this.type;
        int selection = 0;
        switch (type) {
            // Type 4 prefers any local version. A nonzero local gives -1 without asking for the
            // remote version; otherwise a nonzero remote gives 1; otherwise selection keeps the
            // value SelectionResult(3) gave it.
            case 4:
                {
                    SelectionResult result = new SelectionResult(3);
                    if ((result.localVersion = versions.getLocalVersion(context, moduleId)) != 0) {
                        result.selection = -1;
                    } else if ((result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)) != 0) {
                        result.selection = 1;
                    }
                    return result;
                }
            // Type 5 queries both versions. With both at 0 the selection is 0; otherwise the
            // remote wins only when strictly newer. Local 3 with remote 3 gives -1, local 3 with
            // remote 5 gives 1, and local 0 with remote 2 gives 1.
            case 5:
                {
                    SelectionResult result = new SelectionResult(3);
                    result.localVersion = versions.getLocalVersion(context, moduleId);
                    int remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                    result.remoteVersion = remoteVersion;
                    int localVersion = result.localVersion;
                    if (localVersion == 0) {
                        if (remoteVersion == 0) {
                            result.selection = selection;
                            return result;
                        }
                    } else {
                        selection = localVersion;
                    }
                    if (selection >= remoteVersion) {
                        selection = -1;
                    } else {
                        selection = 1;
                    }
                    result.selection = selection;
                    return result;
                }
            // Every other type breaks ties toward the remote. Local 3 with remote 3 gives 1, local
            // 5 with remote 3 gives -1, and local 4 with remote 0 gives -1.
            default:
                {
                    SelectionResult result = new SelectionResult(3);
                    result.localVersion = versions.getLocalVersion(context, moduleId);
                    int remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                    result.remoteVersion = remoteVersion;
                    int localVersion = result.localVersion;
                    if (localVersion == 0) {
                        if (remoteVersion == 0) {
                            result.selection = selection;
                            return result;
                        }
                    } else {
                        selection = localVersion;
                    }
                    if (remoteVersion >= selection) {
                        selection = 1;
                    } else {
                        selection = -1;
                    }
                    result.selection = selection;
                    return result;
                }
        }
    }

    @Override
    public Object f(com.google.android.gms.common.api.q_2 result) {
        return ((ResultHolder) result).value;
    }

    @Override
    public Object getInstance(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The code picks which JCA class is looked up under the same algorithm name: 19 Cipher, 20
        // KeyFactory, 21 Mac, any other Signature. A null provider uses the platform's provider
        // lookup; otherwise only the given provider is asked, and a failed lookup surfaces as the
        // declared checked exceptions.
        switch (type) {
            case 19:
                return provider == null ? Cipher.getInstance("SHA-512") : Cipher.getInstance("SHA-512", provider);
            case 20:
                return provider == null ? KeyFactory.getInstance("SHA-512")
                        : KeyFactory.getInstance("SHA-512", provider);
            case 21:
                return provider == null ? Mac.getInstance("SHA-512") : Mac.getInstance("SHA-512", provider);
            default:
                return provider == null ? Signature.getInstance("SHA-512") : Signature.getInstance("SHA-512", provider);
        }
    }

    @Override
    public boolean loadDex(ClassLoader loader, File dexFile, File optimizedDirectory, boolean enabled) {
        // Type 12 adds the dex as a zip element and passes an AppFactory of type 11, the code
        // whose isOptimizedFilePresent does the reflective check. Type 14 adds the file directly.
        // Any other type adds it as a path element with CompositeHandler helpers instead.
        switch (type) {
            case 12:
                return CompositeHandler.addDexElement(loader, dexFile, optimizedDirectory, enabled,
                        new CompositeHandler(10), "zip", new AppFactory(11));
            case 14:
                return CompositeHandler.addDexFile(loader, dexFile, optimizedDirectory, enabled);
            default:
                return CompositeHandler.addDexElement(loader, dexFile, optimizedDirectory, enabled,
                        new CompositeHandler(12), "path", new CompositeHandler(15));
        }
    }

    @Override
    public void logEvent(Bundle bundle) {
        // The bundle is discarded; each call only writes a debug line saying the event was
        // skipped.
        CrashLog.INSTANCE.debug("Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
    }

    @Override
    public Object queryFrom(TemporalSource source) {
        switch (type) {
            case 4:
                return queryZone(source);
            case 5:
                return (CalendarSystem) source.query(this);
            case 6:
                return queryZone(source);
            default:
                {
                    ChronoField field = ChronoField.EPOCH_DAY;
                    return source.isSupported(field) ? LocalDay.ofEpochDay(source.getLong(field)) : null;
                }
        }
    }

    @Override
    public void onValue(String name, long value) {}

    @Override
    public Settings parse(CompositeHandler clock, JSONObject json) {
        // The JSON is not read, so any input, valid or not, yields defaultSettings.
        return defaultSettings(clock);
    }

    @Override
    public Object construct() {
        switch (type) {
            case 16:
                return new TreeSet<>();
            case 17:
                return new ArrayDeque<>();
            case 18:
                return new ConcurrentSkipListMap<>();
            case 19:
                return new TreeMap<>();
            default:
                return new OrderedTreeMap(true);
        }
    }

    @Override
    public int getRemoteVersion(Context context, String moduleId, boolean enabled) {
        return ModuleLoader.getRemoteVersion(context, moduleId, enabled);
    }

    @Override
    public void loadNativeLibraries(ClassLoader loader, HashSet directories) {
        // Type 12 adds the directories as a native path. Type 14 and every other type add them as
        // native directories, differing only in the AppFactory code handed over, 13 or 15.
        switch (type) {
            case 12:
                CompositeHandler.addNativePath(loader, directories);
                return;
            case 14:
                CompositeHandler.addNativeDirs(loader, directories, new AppFactory(13));
                return;
            default:
                CompositeHandler.addNativeDirs(loader, directories, new AppFactory(15));
                return;
        }
    }

    @Override
    public void run() {}

    @Override
    public Object then(Task task) {
        // A failed task is logged with its exception and not rethrown. The continuation returns
        // null whether or not the task succeeded, so callers cannot read the outcome from its
        // result.
        if (!task.isSuccessful()) {
            CrashLog.INSTANCE.error("Error fetching settings.", task.getException());
        }
        return null;
    }

    public Adapter createBridge(HandlerSource source, HandlerTarget target) {
        // Ignores type; each call wraps source and target in a new HandlerBridge.
        return new HandlerBridge(source, target, 0);
    }

    public Zone queryZone(TemporalSource source) {
        // Both branches ask the source with the shared zone id query. Under type 4, an Offset from
        // that query becomes null. Under any other type, the Offset is returned as is, and a null
        // result falls back to the offset query.
        CompositeHandler zoneIdQuery = Shared.zoneIdQuery;
        switch (type) {
            case 4:
                {
                    // only region ids, not plain offsets
                    Zone zone = (Zone) source.query(zoneIdQuery);
                    return zone == null || zone instanceof Offset ? null : zone;
                }
            default:
                {
                    // falls back to the offset when no zone id is present
                    Zone zone = (Zone) source.query(zoneIdQuery);
                    return zone == null ? (Zone) source.query(Shared.offsetQuery) : zone;
                }
        }
    }

    @Override
    public Object provide() {
        // Type 8 builds a DefaultComponent. Any other type builds a new single-thread executor on
        // every call, using the shared default thread factory, and Ensure.notNull checks it before
        // it is returned.
        switch (type) {
            case 8:
                return new DefaultComponent();
            default:
                {
                    ExecutorService service = Executors.newSingleThreadExecutor(ThreadFactories.DEFAULT);
                    Ensure.notNull(service);
                    return service;
                }
        }
    }

}
