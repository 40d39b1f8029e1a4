package app.dashboard.handlers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

/**
 * Loads expression statistics. The repository's expression flow gets an ExpressionStatisticsLoader
 * onStart step and goes through the view model's collectFlow with a case-0 EventDispatcher.
 * ExpressionStatisticsCollector then collects it latest-wins, so each new emission cancels
 * unfinished handling of the previous one.
 */
class ExpressionStatisticsCoroutine(
    private val viewModel: PracticeExpressionsViewModelImpl
) {

    suspend fun run() {
        val mapper = ExpressionStatisticsLoader(viewModel)
        val pipeline = viewModel.userRepository.expressionFlow()
            .onStart(mapper)
        viewModel.collectFlow(
            flow = pipeline,
            collector = EventDispatcher(viewModel, caseId = 0)
        ).collectLatest(ExpressionStatisticsCollector(viewModel))
    }
}
