package exception

/**
 * HTTP 422 from the server: the request was understood but refused (e.g. a bookmark that exists).
 */
class UnprocessableEntityException(cause: Throwable) : Exception(cause)
