/*
 * Launch helper bound to a view model: every block runs in viewModelScope, and any Throwable it
 * throws is caught and passed to fail together with the launch name.
 */
package viewmodel

import androidx.lifecycle.*
import base.*
import kotlinx.coroutines.*

interface ViewModelHost {
	val scope: Scope
	class Scope(val viewModel: BaseViewModelImpl) {
		fun launch(block: suspend () -> Unit): Job = launchNamed("", block)
		fun launchNamed(name: String, block: suspend () -> Unit): Job = viewModel.viewModelScope.launch {
			try {
				block()
			} catch (e: Throwable) {
				// The retry lambda relaunches the same block under the same name, so a retried
				// failure goes through this same error path again.
				viewModel.fail(name, e) { launchNamed(name, block) }
			}
		}
	}
}
