/*
 * Memory exercise helpers: one callback re-enables the solution list, and the lazy initializer
 * builds the fragment's binding from its view, which must already exist.
 */
package app.exercise

import app.databinding.*
import com.xeropan.student.feature.dashboard.learning.exercise.memory.*

class ExerciseCallback(val fragment: MemoryExerciseFragment, val kind: Int) : () -> Unit {
	override fun invoke() { fragment.binding.solutionRecyclerView.isEnabled = true }
}

interface ExerciseLazyOwner {
	companion object {
		fun initialize(owner: ExerciseLazyOwner): Any? = FragmentMemoryExerciseBinding((owner as MemoryExerciseFragment).requireView())
	}
}
