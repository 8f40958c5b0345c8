package app.user

/**
 * No usable account came back for a signed-in user; the app then starts sign-up.
 */
class AccountExistsState : Exception()
