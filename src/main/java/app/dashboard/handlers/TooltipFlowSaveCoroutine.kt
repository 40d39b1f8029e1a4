package app.dashboard.handlers

import preferences.PreferenceKey
import kotlinx.coroutines.flow.collect

/**
 * Saves the practice-components tooltip-shown preference as true. The save flow goes through the
 * view model's collectFlow with a case-0 ActionCallbackHandler and is collected to completion,
 * with emitted values ignored.
 */
class TooltipFlowSaveCoroutine(
    private val viewModel: PracticeExpressionsViewModelImpl
) {

    suspend fun run() {
        viewModel.collectFlow(
            flow = viewModel.preferences.save(
                preferences = mapOf(PreferenceKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN to true)
            ),
            collector = ActionCallbackHandler(viewModel, caseId = 0)
        ).collect()
    }
}
