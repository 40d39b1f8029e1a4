package app.dashboard.handlers

import kotlin.collections.J_2
import preferences.PreferenceKey
import td.d

class TooltipFlowSaveCoroutine(
    private val viewModel: PracticeExpressionsViewModelImpl
) {

    suspend fun run() {
        // Saves a single preference, tooltip flow shown = true. ActionCallbackHandler case 0
        // collects, relaunching the named update.
        viewModel.collectFlow(
            flow = PracticeExpressionsViewModelImpl.preferencesOf(viewModel).save(
                preferences = J_2.b(PreferenceKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN to true)
            ),
            collector = ActionCallbackHandler(viewModel, caseId = 0)
        ).d()
    }
}
