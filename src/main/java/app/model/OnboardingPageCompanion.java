package app.model;

/** Companion of OnboardingPage; the page lookups themselves are members of the enum. */
public final class OnboardingPageCompanion {
}
