/*
 * A marker exception with no message or cause, preserved through shrinking by @Keep.
 */
package com.jalnelia.mangolingo.activities

import androidx.annotation.Keep

@Keep
class PurchasesUpdatedListenerException: Exception()
