package results

class SuccessHandler(private val onSuccess: (Any?) -> Unit) {
    fun invoke(result: Any?) = onSuccess(result)
}
