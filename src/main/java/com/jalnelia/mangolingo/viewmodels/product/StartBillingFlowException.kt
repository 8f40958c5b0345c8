/*
 * Exception type with no message or cause; @Keep stops minification removing it.
 */
package com.jalnelia.mangolingo.viewmodels.product

import androidx.annotation.Keep

@Keep
class StartBillingFlowException : Exception()
