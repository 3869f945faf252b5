/*
 * Maps ElasticBehavior ordinals to case numbers LINEAR 1, CUBIC 2, RIGID 3, and others 0; the
 * assignments are unguarded, so any lookup error escapes the static initializer.
 */
package renvodex;

import com.jem.renvodex.ElasticBehavior;

public abstract class ElasticBehaviorMap {
    public static final int[] $SwitchMap$com$jem$renvodex$ElasticBehavior = new int[ElasticBehavior.values().length];

    static {
        $SwitchMap$com$jem$renvodex$ElasticBehavior[ElasticBehavior.LINEAR.ordinal()] = 1;
        $SwitchMap$com$jem$renvodex$ElasticBehavior[ElasticBehavior.CUBIC.ordinal()] = 2;
        $SwitchMap$com$jem$renvodex$ElasticBehavior[ElasticBehavior.RIGID.ordinal()] = 3;
    }
}
