/*
 * Holds the classroom to join as state and, on a join click, writes that class's id into the
 * stored user.
 */
package app.classroom

import app.state.*
import app.ui.callbacks.*
import base.*
import com.xeropan.student.model.classroom.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

enum class ClassroomAction { Finish, OpenMenu, OpenShop }
class ClassroomJoinViewModel : BaseViewModelImpl() {
	val classroomState = MutableStateFlow<ClassroomState>(ClassroomState.Empty)
	fun showClassroom(classroomClass: ClassroomClass) { classroomState.value = ClassroomState.Loaded(classroomClass) }
	fun onJoinButtonClicked() {
		registerErrorHandlers(ActionFunction1(this, 6))
		scope.launchNamed("onJoinButtonClicked") {
			// showClassroom must run first: an Empty state fails the cast, and a null class fails
			// the not-null assertion.
			val classroomClass = (classroomState.value as ClassroomState.Loaded).classroomClass!!
			// The blocking DAO write runs on the IO dispatcher, off the caller's thread.
			withContext(Dispatchers.IO) { userRepository.dao.updateClassroom(classroomClass.id) }
		}
	}
	class JoinHandlers {
		class JoinError(continuation: Any?, viewModel: ClassroomJoinViewModel) : ErrorHandler(viewModel)
	}
}
