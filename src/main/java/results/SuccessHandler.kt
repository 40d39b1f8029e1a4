/*
 * Wraps a callback and passes each result straight to it.
 */
package results

class SuccessHandler(val onSuccess: (Any?) -> Unit) {
	fun invoke(result: Any?) = onSuccess(result)
}
