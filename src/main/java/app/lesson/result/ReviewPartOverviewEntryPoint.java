package app.lesson.result;

/**
 * Injector the fragment component implements for ReviewPartOverviewFragment.
 */
public interface ReviewPartOverviewEntryPoint {
    void injectPartOverview(ReviewPartOverviewFragment fragment);
}
