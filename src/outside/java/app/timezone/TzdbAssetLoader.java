package app.timezone;

import ai.d_2;
import ai.k_2;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the TZDB time-zone rules from the app's assets.
 * <p>
 * The rules are read from "org/threeten/bp/TZDB.dat".
 */
public final class TzdbAssetLoader extends k_2 {

    /**
     * The Android context.
     */
    public final Context context;
    /**
     * The path of the resource.
     */
    public final String assetPath;

    /**
     * Creates a loader that reads the rules through the given context.
     *
     * @param context  the Android Context
     */
    public TzdbAssetLoader(Context context) {
        this.context = context;
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void a() {
        InputStream in = null;
        d_2 tzdbInput;
        try {
            in = context.getAssets().open(assetPath);
            tzdbInput = new d_2(in);
        } catch (IOException e) {
            // An IOException from opening or reading is rethrown unchecked, with the asset path in
            // the message.
            throw new IllegalStateException(assetPath + " missing from assets", e);
        } finally {
            if (in != null) {
                // A failure on close is ignored so it cannot replace the rules already read or the
                // exception being thrown.
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Runs outside the try, so its failures are not reported as a missing asset.
        d_2.c(tzdbInput);
    }
}
