package levelend;

/**
 * Entry implemented by the Hilt component; invoked when LevelTestEndFragment is first attached.
 */
public interface LevelTestEndCallback {
    /**
     * Called once, on the first attach of LevelTestEndBaseFragment, from either onAttach overload.
     */
    void onLevelTestEndReady();
}
