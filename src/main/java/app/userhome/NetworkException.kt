package app.userhome

/**
 * The server refused a new round because the current one is not finished.
 */
class NetworkException : Exception()
