/*
 * Shared view model base with named error routing. Subclasses register handlers through
 * registerErrorHandlers. fail looks up a handler by name and falls back to the any-error handler.
 * When neither exists, it reports the cause to the crash reporter; otherwise it publishes a
 * Failure to error carrying the current group, params and a retry function.
 */
package base

import androidx.lifecycle.*
import com.xeropan.student.*
import crash.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import user.*
import viewmodel.*

interface BaseViewModel {
	class ErrorHandlers {
		private val named = HashMap<String, ErrorHandler>()
		private var anyError: ErrorHandler? = null
		var groupName: String? = null
			private set
		var currentParams: Map<String, String> = emptyMap()
			private set
		fun onAnyError(handler: ErrorHandler) { anyError = handler }
		/**
		 * A second handler for the same key replaces the first.
		 */
		fun onError(key: String, handler: ErrorHandler) { named[key] = handler }
		fun setGroup(name: String) { groupName = name }
		fun setParams(params: Map<String, String>) { currentParams = params }
		fun handlerFor(name: String) = named[name] ?: anyError
	}
}

open class ErrorHandler(val owner: Any?)

data class Failure(
	val name: String,
	val cause: Throwable,
	val handler: ErrorHandler,
	val group: String?,
	val params: Map<String, String>,
	val retry: (Any?) -> Any?
)

abstract class BaseViewModelImpl(
	val crashReporter: CrashReporter,
	val userRepository: UserRepository
) : ViewModel(), BaseViewModel, ViewModelHost {
	/**
	 * The no-argument constructor needs App.instance to be set.
	 */
	constructor() : this(App.instance.crashReporter, App.instance.userRepository)
	val errorHandlers = BaseViewModel.ErrorHandlers()
	val error = MutableStateFlow<Failure?>(null)
	override val scope by lazy { ViewModelHost.Scope(this) }
	fun registerErrorHandlers(setup: (Any?) -> Any?) { setup(errorHandlers) }
	fun fail(name: String, cause: Throwable, retry: (Any?) -> Any?) {
		// Cancellation is rethrown so coroutine cancellation still propagates and is never shown
		// as a failure.
		if (cause is CancellationException) throw cause
		val handler = errorHandlers.handlerFor(name) ?: return crashReporter.report(cause)
		// Group and params are captured at failure time; later setGroup or setParams calls do not
		// change this Failure.
		error.value = Failure(name, cause, handler, errorHandlers.groupName, errorHandlers.currentParams, retry)
	}
	fun <T> handleErrors(flow: Flow<T>, callback: (Any?) -> Any?): Flow<T> = flow.catch { callback(it) }
	/**
	 * Failures get the empty name, so they use a handler registered under "" or the any-error
	 * handler; retry reruns collector with scope.
	 */
	fun <T> collectFlow(flow: Flow<T>, collector: (Any?) -> Any?): Flow<T> =
		flow.catch { fail("", it) { collector(scope) } }
}
