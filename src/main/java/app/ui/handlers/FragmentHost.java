package app.ui.handlers;

/**
 * A screen that StatsFragmentActionHandler serves with its more-options actions: the habit's
 * stats screen (variant 1), the Stats tab (0) and the habit list (2). It only tags the fragment;
 * the handler casts it to the screen that its variant names.
 */
public interface FragmentHost {
}
