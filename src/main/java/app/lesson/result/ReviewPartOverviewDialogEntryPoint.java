package app.lesson.result;

/**
 * Injector the fragment component implements for the fragments on HiltReviewPartOverviewDialogBase.
 */
public interface ReviewPartOverviewDialogEntryPoint {
    void attachDialog();
}
