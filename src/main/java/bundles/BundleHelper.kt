/*
 * Points the bundle's class loader at argsClass's loader, then reports whether key is present.
 */
package bundles

import android.os.*

object BundleHelper {
	fun containsArgument(bundle: Bundle, paramName: String, argsClass: Class<*>, key: String): Boolean {
		bundle.classLoader = argsClass.classLoader
		return bundle.containsKey(key)
	}
}
