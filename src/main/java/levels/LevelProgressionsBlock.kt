/*
 * Computes which of six levels are reached from the stored current level of client 100; the !!
 * throws if that user is missing.
 */
package levels

import com.xeropan.student.feature.dashboard.level_chooser.*
import kotlinx.coroutines.flow.*

class LevelProgressionsBlock(val viewModel: LevelChooserViewModel) : suspend () -> Unit {
	override suspend fun invoke() {
		val level = viewModel.userRepository.getUserFlow(100L).first()!!.currentLevel
		// Levels 1 to 6 map to true up to the current level, so level 2 gives [true, true, false,
		// false, false, false].
		viewModel.levelProgressions.value = (1..6).map { it <= level }
	}
}
