package com.bumptech.glide;

import android.content.BroadcastReceiver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** The app's drawing and receiver helpers (named so by the shrinker). */
public final class e_2 {
  private e_2() {}

  /** The Islamic content that a habit's meta holds as JSON (one chosen formula); empty when it holds none. */
  public static java.util.List<com.garvonex.daldavex.model.data.IslamicContent> k(String meta) {
    try {
      java.util.List<com.garvonex.daldavex.model.data.IslamicContent> list = new com.google.gson.Gson().fromJson(meta,
          new com.google.gson.reflect.TypeToken<java.util.List<com.garvonex.daldavex.model.data.IslamicContent>>() {}.getType());
      return list != null ? list : java.util.Collections.emptyList();
    } catch (RuntimeException e) {
      return java.util.Collections.emptyList();
    }
  }

  /**
   * A nine-patch of the bitmap that stretches only the rows top..bottom and the columns
   * left..right; the rest is drawn as it is.
   */
  public static NinePatchDrawable o(Resources res, Bitmap bitmap, int top, int left, int bottom, int right) {
    ByteBuffer chunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
    chunk.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 9);
    for (int i = 0; i < 7; i++) chunk.putInt(0); // offsets and padding
    chunk.putInt(left).putInt(right).putInt(top).putInt(bottom);
    for (int i = 0; i < 9; i++) chunk.putInt(1); // no colour hint
    return new NinePatchDrawable(res, bitmap, chunk.array(), new Rect(), null);
  }

  /**
   * Runs a receiver's work as a coroutine in the scope, on the context's dispatcher, and keeps the
   * broadcast pending (goAsync) until the work ends.
   */
  public static void D(BroadcastReceiver receiver, CoroutineScope scope, CoroutineContext context,
      Function1<? super Continuation<? super Unit>, ?> block) {
    BroadcastReceiver.PendingResult pending = receiver.goAsync();
    BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, (s, continuation) -> block.invoke(continuation))
        .invokeOnCompletion(cause -> {
          if (pending != null) pending.finish();
          return Unit.INSTANCE;
        });
  }

  /** [dp] density-independent pixels in pixels on this screen. */
  public static float x(int dp) {
    return dp * Resources.getSystem().getDisplayMetrics().density;
  }

  /** launch with its defaults (the mask's bits: 1 no context given, 2 no start given). */
  public static kotlinx.coroutines.Job I(CoroutineScope scope, CoroutineContext context,
      kotlin.jvm.functions.Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
    return BuildersKt.launch(scope, (mask & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
        CoroutineStart.DEFAULT, block);
  }
}
