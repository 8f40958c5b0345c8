package app.user

/**
 * The server refused the login (HTTP 401): the account is not made yet, so the app starts sign-up.
 */
class AccountPendingState : Exception()
