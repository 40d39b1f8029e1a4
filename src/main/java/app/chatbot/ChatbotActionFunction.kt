/*
 * Runs one of several unrelated zero-argument actions, chosen by the integer kind, on a target
 * passed in as Any. Each branch casts the target to the type that kind expects, so a caller that
 * pairs a kind with the wrong target gets a ClassCastException. Kinds 0, 2 and 4 act on views or
 * fragments and return Unit. The other kinds build and return a new object: a ViewModelProvider, a
 * data store file, an array iterator, or a DAO over the database.
 */
package app.chatbot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.animation.AnimationListener
import app.exercise.ExerciseCallback
import app.exercise.ExerciseLazyOwner
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.persistence.DatabaseDao_Impl
import com.xeropan.student.App
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import com.xeropan.student.persistence.XeropanDatabase_Impl

class ChatbotActionFunction(
    private val target: Any,
    private val kind: Int
) : Function0<Any?> {

    /**
     * The return type is Any? because the result depends on the branch: Unit for side-effect
     * kinds, or the created object for the rest.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as ChatbotFragment
                // Kind 0 only forwards the close event to the fragment's view model; the fragment
                // itself is not touched here.
                fragment.viewModel.onChatbotClosed()
                Unit
            }
            1 -> ChatbotLazyOwner.initialize(target as ChatbotLazyOwner)
            2 -> {
                val view = target as View
                (view as? ViewGroup)?.layoutTransition = null
                Unit
            }
            3 -> ExerciseLazyOwner.initialize(target as ExerciseLazyOwner)
            4 -> {
                val fragment = target as MemoryExerciseFragment
                // The memory list is hidden first and then the solution list is animated in.
                // ExerciseCallback(fragment, 1) is reached through the animation listener.
                fragment.binding.memoryRecyclerView.visibility = View.GONE
                fragment.animationRunner.runShowAnimation(
                    fragment.binding.solutionRecyclerView,
                    AnimationListener(ExerciseCallback(fragment, 1))
                )
                Unit
            }
            5 -> ViewModelProvider(target as ViewModelStoreOwner, App.factory)
            // The data store library resolves this name to "default.preferences_pb" in the app's
            // datastore directory.
            6 -> (target as Context).preferencesDataStoreFile("default")
            7 -> (target as Array<Any?>).iterator()
            else -> {
                val database = target as XeropanDatabase_Impl
                // The else branch catches every kind outside 0–7, so an unexpected kind throws
                // ClassCastException unless the target happens to be the database.
                DatabaseDao_Impl(database)
            }
        }
    }
}
