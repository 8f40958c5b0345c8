package app.lesson.result;

/**
 * Injector the fragment component implements for the fragments on HiltSupportFragmentBaseTwo.
 */
public interface ReviewPartOverviewDialogEntryPoint {
    void attachDialog();
}
