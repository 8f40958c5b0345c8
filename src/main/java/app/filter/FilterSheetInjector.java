package app.filter;

/**
 * 생성된 컴포넌트가 구현하는 SubThemeFilterListFragment 주입 인터페이스입니다.
 */
public interface FilterSheetInjector {

    /**
     * HiltFilterSheetFragment.inject() calls this once, on the first attach.
     */
    void injectFilterSheet();
}
