package levelend;

/**
 * Entry implemented by the Hilt component; invoked when CurriculumLoadingFragment is first attached.
 */
public interface CurriculumLoadingCallback {
    /**
     * Called once, on the first attach of CurriculumLoadingBaseFragment, from either onAttach
     * overload.
     */
    void onLoadingFinished();
}
