package util2

import app.util.onSuccess

/** True for a success that holds a value; [block] then gets the value. */
fun <T> Result<T>.isValid(block: ((T) -> Unit)?): Boolean = onSuccess(block)
