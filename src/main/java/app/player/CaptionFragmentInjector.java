package app.player;

/**
 * 생성된 컴포넌트가 구현하는 PlayerCaptionFragment 주입 인터페이스입니다.
 */
public interface CaptionFragmentInjector {

    /**
     * HiltCaptionFragment.inject() calls this once, on the first attach.
     */
    void injectCaptionFragment();
}
