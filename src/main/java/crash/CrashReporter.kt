package crash

import android.util.Log

class CrashReporter {
	fun report(error: Throwable) { Log.e("CrashReporter", error.message, error) }
}
