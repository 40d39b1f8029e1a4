/*
 * Suspends for the first value of the user flow and stores it, even if null, in the view model's
 * user.
 */
package classroom

import com.xeropan.student.feature.classroom.class_list.*
import kotlinx.coroutines.flow.*

class RefreshUserBlock(val viewModel: ClassListViewModel) : suspend () -> Unit {
	override suspend fun invoke() {
		viewModel.user.value = viewModel.userRepository.getUserFlow(100L).first()
	}
}
