package lanrerix;

public interface LanreRixCallback {
    /**
     * Called once, on the first attach of LanreRixBaseFragment, from either onAttach overload.
     */
    void onLanreRixReady();
}
