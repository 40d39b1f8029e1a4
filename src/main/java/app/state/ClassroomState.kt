/*
 * Classroom screen state: empty, or loaded with a possibly null class.
 */
package app.state

import com.xeropan.student.model.classroom.*

sealed class ClassroomState {
	object Empty : ClassroomState()
	data class Loaded(val classroomClass: ClassroomClass?) : ClassroomState()
}
