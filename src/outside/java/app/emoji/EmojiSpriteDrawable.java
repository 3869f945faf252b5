/*
 * Renders one emoji by cropping a 64x64 tile out of a sprite-sheet drawable resource and wrapping
 * it in a BitmapDrawable. Decoded sheets are kept in a per-sheet array of soft references, so the
 * runtime can reclaim them under memory pressure. Cropped tiles go into an LRU cache keyed by
 * sheet and row. The method a first checks the tile cache, then the soft-referenced sheet, and
 * decodes the sheet only when both miss.
 */
package app.emoji;

import af.a_2;
import af.b_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.lang.ref.SoftReference;

/**
 * An emoji whose image is cut from a tile of a bundled sprite sheet.
 */
public final class EmojiSpriteDrawable extends b_2 {
    /**
     * sheetIndex selects one of the 56 sheet slots and the resource name suffix. rowIndex selects
     * a tile down the sheet's single column, since the crop's x offset is fixed.
     */
    public final int sheetIndex, rowIndex;

    public static final Object cacheLock = new Object();
    public static final SoftReference<Bitmap>[] sheetReferences = new SoftReference[56];
    static {
        for (int i = 0; i < 56; i++)
            sheetReferences[i] = new SoftReference<>(null);
    }
    /**
     * Holds at most 100 cropped tiles, because LruCache counts each entry as size 1 unless sizeOf
     * is overridden.
     */
    public static final LruCache<a_2, Bitmap> bitmapCache = new LruCache<>(100);

    // 64px, 2px spacing
    public EmojiSpriteDrawable(int unicode, String[] unicodeStr, int sheetIndex, int rowIndex, boolean textStyle) {
        super(unicode, unicodeStr, textStyle);
        this.sheetIndex = sheetIndex;
        this.rowIndex = rowIndex;
    }

    public EmojiSpriteDrawable(int unicode, String[] unicodeStr, int sheetIndex, int rowIndex, boolean textStyle, b_2... variations) {
        super(unicode, unicodeStr, textStyle, variations);
        this.sheetIndex = sheetIndex;
        this.rowIndex = rowIndex;
    }

    public EmojiSpriteDrawable(int[] unicodeMulti, String[] unicodeStr, int sheetIndex, int rowIndex, boolean textStyle) {
        super(unicodeMulti, unicodeStr);
        this.sheetIndex = sheetIndex;
        this.rowIndex = rowIndex;
    }

    public EmojiSpriteDrawable(int[] unicodeMulti, String[] unicodeStr, int sheetIndex, int rowIndex, boolean textStyle, b_2... variations) {
        super(unicodeMulti, unicodeStr, variations);
        this.sheetIndex = sheetIndex;
        this.rowIndex = rowIndex;
    }

    @Override
    public final BitmapDrawable a(Context ctx) {
        a_2 key = new a_2(sheetIndex, rowIndex);
        Bitmap bmp = bitmapCache.get(key);
        if (bmp != null)
            return new BitmapDrawable(ctx.getResources(), bmp);
        else {
            Bitmap sheet = sheetReferences[sheetIndex].get();
            if (sheet == null) {
                // Double-checked: the unlocked read avoids taking the lock on the common path. The
                // second read inside the lock keeps two threads that both missed from decoding the
                // same sheet twice.
                synchronized (cacheLock) {
                    sheet = sheetReferences[sheetIndex].get();
                    if (sheet == null) {
                        Resources res = ctx.getResources();
                        int id = res.getIdentifier("emoji_ios_sheet_" + sheetIndex, "drawable", ctx.getPackageName());
                        sheet = BitmapFactory.decodeResource(res, id);
                        sheetReferences[sheetIndex] = new SoftReference<>(sheet);
                    }
                }
            }
            // Each tile takes 66 px vertically, a 64 px image plus spacing, and starts 1 px in.
            // For example, rowIndex 3 gives y = 3 * 66 + 1 = 199 and x = 1.
            bmp = Bitmap.createBitmap(sheet, 1, rowIndex * 66 + 1, 64, 64);
            // Concurrent misses for the same tile may each crop and put; the later put replaces
            // the earlier entry.
            bitmapCache.put(key, bmp);
            return new BitmapDrawable(ctx.getResources(), bmp);
        }
    }

}
