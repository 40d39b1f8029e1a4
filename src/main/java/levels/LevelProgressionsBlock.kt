package levels

import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserViewModel
import kotlinx.coroutines.flow.first

class LevelProgressionsBlock(private val viewModel: LevelChooserViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val level = viewModel.userRepository.getUserFlow(100L).first()!!.currentLevel
        viewModel.levelProgressions.value = (1..LEVELS).map { it <= level }
    }

    private companion object {
        const val LEVELS = 6
    }
}
