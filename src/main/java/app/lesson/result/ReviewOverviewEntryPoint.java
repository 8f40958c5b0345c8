package app.lesson.result;

/**
 * Injector the fragment component implements for ReviewOverviewFragment.
 */
public interface ReviewOverviewEntryPoint {
    void attachOverview();
}
