/*
 * A separate DBNoDataException subtype, so callers can catch missing WelbeVel data on its own.
 */
package app.welbevel

import com.jalnelia.mangolingo.db.DBNoDataException

class WelbeVelNoDataException : DBNoDataException()
