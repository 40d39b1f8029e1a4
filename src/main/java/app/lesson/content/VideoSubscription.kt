package app.lesson.content

import kotlinx.coroutines.flow.filterNotNull
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment

class VideoSubscription(private val contentFragment: LessonContentFragment) {
    suspend fun subscribe() {
        // VideoCollector initializes the player for each video that is not null.
        contentFragment.viewModel.getYouTubeVideo().filterNotNull().collect(VideoCollector(contentFragment))
    }
}
