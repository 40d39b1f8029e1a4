package app.dashboard.handlers

import td.e
import td.s_2

class ExpressionStatisticsCoroutine(
    private val viewModel: PracticeExpressionsViewModelImpl
) {

    suspend fun run() {
        val mapper = ExpressionStatisticsLoader(viewModel)
        val pipeline = s_2(
            mapper,
            PracticeExpressionsViewModelImpl.repositoryOf(viewModel).expressionFlow()
        )
        // EventDispatcher case 0 is the collector, launching the named getExpressionStatistics
        // block on each scope it receives.
        viewModel.collectFlow(
            flow = pipeline,
            collector = EventDispatcher(viewModel, caseId = 0)
        ).e(ExpressionStatisticsCollector(viewModel))
    }
}
