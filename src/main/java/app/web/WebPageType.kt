/*
 * Names each page the web views can show, mapped to its address.
 */
package app.web

enum class WebPageType {
    FAQ,
    FAQ_AUDIO,
    TERMS_OF_USE,
    OPEN_SOURCE,
    PRIVACY_POLICY,
    LANGUAGE_REQUEST
}
