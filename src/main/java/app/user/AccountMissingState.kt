package app.user

/**
 * Sign-up gave no account back.
 */
class AccountMissingState : Exception()
