/*
 * Maps each OnboardingPage ordinal to a 1-based number, PAGE1 to 1 through PAGE4 to 4, so switches
 * can match on fixed numbers. A slot that is never filled stays 0.
 */
package app.model;

import com.garvonex.daldavex.view.adapter.OnboardingPage;

public abstract class OnboardingPageWhenMappings {
    public static final int[] $SwitchMap$com$mana$daldavex$view$adapter$OnboardingPage;

    static {
        int[] iArr = new int[OnboardingPage.values().length];
        // If a constant no longer exists, the NoSuchFieldError is caught and only that slot stays
        // 0, while class setup goes on.
        try {
            iArr[OnboardingPage.PAGE1.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OnboardingPage.PAGE2.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[OnboardingPage.PAGE3.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[OnboardingPage.PAGE4.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$mana$daldavex$view$adapter$OnboardingPage = iArr;
    }
}
