package web

/** The Hilt base of `WebViewFragment`, named here as the fragment's callers name it. */
typealias WebBaseFragment = app.web.WebViewFragmentBase
