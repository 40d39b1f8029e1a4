/*
 * Single success callback that takes an untyped result.
 */
package callbacks

interface ResultCallback {
	fun onSuccess(o: Any?)
}
