package app.calendar;

import android.content.Context;
import android.net.Uri;

import com.garvonex.daldavex.R;
import com.garvonex.daldavex.app.App;

import app.local.CallbackAdapter;
import app.logging.AppLogger;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Keeps one shared player, replaced on each initPlayer call; players from playSound are returned
 * to the caller and never stored here.
 */
public abstract class SfxPlayer {
    public static z4.f0_2 player;
    /**
     * This one listener instance is added to every player that initPlayer creates.
     */
    public static final PlayerListener listener = new PlayerListener();

    /**
     * Each entry pairs a raw resource id with the float later passed to B, so each sound keeps its
     * own level.
     */
    public static final List levelUpSounds;

    public static final List allHabitsCompletedSounds;

    public static final List timerEndSounds;

    static {
        og.e_2 separator = new og.e_2(Integer.valueOf(R.raw.sfx_level_up_1), Float.valueOf(0.15F));
        og.e_2 separator1 = new og.e_2(Integer.valueOf(R.raw.sfx_level_up_2), Float.valueOf(0.15F));
        og.e_2 separator2 = new og.e_2(Integer.valueOf(R.raw.sfx_level_up_3), Float.valueOf(0.1F));
        og.e_2 separator3 = new og.e_2(Integer.valueOf(R.raw.sfx_level_up_4), Float.valueOf(0.15F));
        og.e_2 separator4 = new og.e_2(Integer.valueOf(R.raw.sfx_level_up_5), Float.valueOf(0.15F));
        levelUpSounds = th.n_2.q(new og.e_2[]{separator, separator1, separator2, separator3, separator4});
        allHabitsCompletedSounds = th.n_2.q(new og.e_2[]{new og.e_2(Integer.valueOf(R.raw.sfx_all_habits_completed_1), Float.valueOf(0.05F)), new og.e_2(Integer.valueOf(R.raw.sfx_all_habits_completed_2), Float.valueOf(0.05F)), new og.e_2(Integer.valueOf(R.raw.sfx_all_habits_completed_3), Float.valueOf(0.15F)), new og.e_2(Integer.valueOf(R.raw.sfx_all_habits_completed_4), Float.valueOf(0.15F))});
        timerEndSounds = th.n_2.p(new og.e_2(Integer.valueOf(R.raw.sfx_timer_end), Float.valueOf(0.35F)));
    }

    public static z4.f0_2 playSound(Context context, int id, float volume, boolean focus) {
        z4.r_2 builder = new z4.r_2(context);
        // builder.r must be false before it is set to true, so a builder serves one player only;
        // both methods make a fresh builder each time.
        sg.f_2.m(!builder.r);
        builder.r = true;
        z4.f0_2 localPlayer = new z4.f0_2(builder);
        // A one-element list, so the pick in buildSource always returns this id and volume.
        og.e_2 source = SfxPlayer.buildSource(context, th.n_2.p(new og.e_2(Integer.valueOf(id), Float.valueOf(volume))));
        localPlayer.y((a6.a_2) source.a);
        localPlayer.t();

        if (focus) {
            localPlayer.G();
            // Set repeat mode 1 and notify the listeners
            if (localPlayer.C != 1) {
                // Listeners are told only when the value changes; a player already at 1 gets no
                // event.
                localPlayer.C = 1;
                n6.a0_2 handler = localPlayer.k.A;
                handler.getClass();
                n6.z_2 message = n6.a0_2.b();
                message.a = handler.a.obtainMessage(11, 1, 0);
                message.a();
                z4.x_2 event = new z4.x_2();
                n6.l_2 listeners = localPlayer.l;
                listeners.f(8, event);
                localPlayer.C();
                listeners.e();
            }
        }

        // The float from the chosen entry is applied last, after the source is set and t() is
        // called.
        localPlayer.B(((Number) source.b).floatValue());
        // The caller owns this player; nothing in this class releases it.
        return localPlayer;
    }

    public static og.e_2 buildSource(Context context, List sounds) {
        m6.e0_2 factory = new m6.e0_2(context);
        // Shuffle the sounds and take one of them
        og.e_2 element = (og.e_2) pg.m_2.b0(th.n_2.I((Iterable) sounds));
        // After this call factory.g must hold the resource URI; requireNonNull below throws
        // NullPointerException if it does not.
        factory.b(new m6.m_2(m6.e0_2.buildRawResourceUri(((Number) element.a).intValue()), 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 0, null));
        Uri uri = factory.g;
        Objects.requireNonNull(uri);
        n4.b_2 defaults = z4.d1_2.z;
        z4.q0_2 itemBuilder = new z4.q0_2();
        itemBuilder.b = uri;
        z4.d1_2 mediaItem = itemBuilder.a();
        CallbackAdapter adapter = new CallbackAdapter(factory, 14);
        a6.g0_2 sourceFactory = new a6.g0_2(adapter);
        mediaItem.b.getClass();
        Object tag = mediaItem.b.g;
        m6.i_2 loader = sourceFactory.a;
        o0.c_2 callback = sourceFactory.b;
        androidx.fragment.app.h_2 drmCache = sourceFactory.c;
        drmCache.getClass();
        mediaItem.b.getClass();
        z4.v0_2 drmConfig = mediaItem.b.c;
        d5.r_2 drmSession;
        // A session comes from drmCache only when a config is present and n6.c0_2.a is at least
        // 18; otherwise the default d5.r_2.l is used.
        if (drmConfig != null && n6.c0_2.a >= 18) {
            synchronized (drmCache.a) {
                // drmCache.c is rebuilt only when the config differs from the cached one, under
                // drmCache.a so b and c change together.
                if (!n6.c0_2.a(drmConfig, (z4.v0_2) drmCache.b)) {
                    drmCache.b = drmConfig;
                    drmCache.c = drmCache.f(drmConfig);
                }
                drmSession = (d5.r_2) drmCache.c;
                drmSession.getClass();
            }
        } else {
            drmSession = d5.r_2.l;
        }
        c3.i_2 loadErrorHandling = sourceFactory.d;
        int interval = sourceFactory.e;
        a6.h0_2 mediaSource = new a6.h0_2(mediaItem, loader, callback, drmSession, loadErrorHandling, interval);
        // The picked entry's volume travels with its source so the two stay matched.
        return new og.e_2(mediaSource, element.b);
    }

    public static void initPlayer(App app, List list) {
        z4.f0_2 current = SfxPlayer.player;
        PlayerListener playerListener = SfxPlayer.listener;
        if (current != null) {
            // A failing teardown of the old player is logged and does not stop the new one from
            // being built.
            try {
                current.v();
                current.a();
                current.u();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }

        z4.r_2 builder = new z4.r_2(app);
        sg.f_2.m(!builder.r);
        builder.r = true;
        SfxPlayer.player = new z4.f0_2(builder);
        og.e_2 source = buildSource(app, list);

        z4.f0_2 playerInstance = player;
        if (playerInstance != null) {
            playerInstance.y((a6.a_2) source.a);
            playerInstance.t();
            playerInstance.B(((Number) source.b).floatValue());
            playerInstance.l.a(playerListener);
            playerInstance.z(true);
        }
    }
}
