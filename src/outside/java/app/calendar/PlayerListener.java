package app.calendar;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.List;

/**
 * Only the playback-state callback does anything; every other callback is empty, so new behaviour
 * goes into the matching method.
 */
public final class PlayerListener implements z4.t1_2 {

    /**
     * Playback errors are ignored, so a failed sound leaves the player as it is.
     */
    @Override
    public void A(ExoPlaybackException exoPlaybackException) {
        // Default implementation
        return;
    }

    /**
     * Any state other than 4 returns without touching the player.
     */
    @Override
    public void C(int i) {
        int state = i;
        // 4 is the "ended" playback state
        if (state == 4) {
            // SfxPlayer.player is read separately for each call and null-checked each time, so a
            // missing player skips that call. a() always runs before u().
            z4.e_2 basePlayer = SfxPlayer.player;
            if (basePlayer != null) {
                basePlayer.a();
            }

            z4.f0_2 exoPlayer = SfxPlayer.player;
            if (exoPlayer != null) {
                exoPlayer.u();
            }
        }
    }

    @Override
    public void G(int first, int second) {
        // Default implementation
        return;
    }

    @Override
    public void H() {
        // Default implementation
        return;
    }

    @Override
    public void J(z4.d1_2 item, int reason) {
        // Default implementation
        return;
    }

    @Override
    public void K(z4.l2_2 value) {
        // Default implementation
        return;
    }

    @Override
    public void L(c6.c_2 value) {
        // Default implementation
        return;
    }

    @Override
    public void N(int code, boolean flag) {
        // Default implementation
        return;
    }

    @Override
    public void P(boolean flag) {
        // Default implementation
        return;
    }

    @Override
    public void a(int code) {
        // Default implementation
        return;
    }

    @Override
    public void b(z4.p_2 value) {
        // Default implementation
        return;
    }

    @Override
    public void c(int code) {
        // Default implementation
        return;
    }

    @Override
    public void d(z4.q1_2 value) {
        // Default implementation
        return;
    }

    @Override
    public void e(z4.s1_2 value) {
        // Default implementation
        return;
    }

    @Override
    public void f() {
        // Default implementation
        return;
    }

    @Override
    public void g(int reason, z4.u1 position, z4.u1 newPosition) {
        // Default implementation
        return;
    }

    @Override
    public void h() {
        // Default implementation
        return;
    }

    @Override
    public void i(o6.t_2 value) {
        // Default implementation
        return;
    }

    @Override
    public void k(int code) {
        // Default implementation
        return;
    }

    @Override
    public void l(z4.f1_2 value) {
        // Default implementation
        return;
    }

    /**
     * This error callback is ignored as well, like A.
     */
    @Override
    public void m(ExoPlaybackException exoPlaybackException) {
        // Default implementation
        return;
    }

    @Override
    public void n(boolean flag) {
        // Default implementation
        return;
    }

    @Override
    public void o() {
        // Default implementation
        return;
    }

    @Override
    public void p() {
        // Default implementation
        return;
    }

    @Override
    public void r(boolean flag) {
        // Default implementation
        return;
    }

    @Override
    public void u(List list) {
        // Default implementation
        return;
    }

    @Override
    public void w(int code, boolean flag) {
        // Default implementation
        return;
    }

    @Override
    public void x(r5.b_2 value) {
        // Default implementation
        return;
    }

    @Override
    public void y(int code, boolean flag) {
        // Default implementation
        return;
    }

    @Override
    public void z(float value) {
        // Default implementation
        return;
    }
}
