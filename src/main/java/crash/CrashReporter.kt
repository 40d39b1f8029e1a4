/*
 * Logs an error with its message and stack trace at error level under the CrashReporter tag.
 */
package crash

import android.util.*

class CrashReporter {
	fun report(error: Throwable) { Log.e("CrashReporter", error.message, error) }
}
