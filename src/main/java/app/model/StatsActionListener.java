package app.model;

/**
 * The more-options sheet's two data actions, which the options dialog hands on (its delete and
 * reset rows); StatsFragmentActionHandler answers them for each screen.
 */
public interface StatsActionListener {
    void onDeleteRequested();

    void onResetRequested();
}
