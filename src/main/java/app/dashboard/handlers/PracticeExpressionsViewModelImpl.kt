/*
 * Holds the learned-expression count and a loading flag for practice expressions. The loader
 * raises loading as loading starts, and the collector stores each received count and then clears
 * the flag.
 */
package app.dashboard.handlers

import base.*
import kotlinx.coroutines.flow.*
import preferences.*

class PracticeExpressionsViewModelImpl(val preferences: UserPreferences) : BaseViewModelImpl() {
	val statistics = MutableStateFlow<Int?>(null)
	val loading = MutableStateFlow(false)
	val tooltipShown = preferences.values
	init {
		EventDispatcher(this, 0).invoke(scope)
	}
	fun onTooltipFlowShown() = ActionCallbackHandler(this, 0).invoke(scope)
}

class ExpressionStatisticsLoader(val viewModel: PracticeExpressionsViewModelImpl) : suspend (FlowCollector<Int>) -> Unit {
	override suspend fun invoke(collector: FlowCollector<Int>) {
		viewModel.loading.value = true
	}
}

class ExpressionStatisticsCollector(val viewModel: PracticeExpressionsViewModelImpl) : suspend (Int) -> Unit {
	override suspend fun invoke(learnedExpressions: Int) {
		// For a count of 42, statistics becomes 42 first and then loading becomes false, so the
		// count is in place before loading ends.
		viewModel.statistics.value = learnedExpressions
		viewModel.loading.value = false
	}
}
