package app.player;

/**
 * 생성된 컴포넌트가 구현하는 PlayerPlaybackFragment 주입 인터페이스입니다.
 */
public interface PlaybackFragmentInjector {

    /**
     * HiltPlaybackFragment.inject() calls this once, on the first attach.
     */
    void injectPlaybackFragment();
}
