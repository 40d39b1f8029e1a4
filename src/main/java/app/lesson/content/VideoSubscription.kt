package app.lesson.content

import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment

class VideoSubscription(private val contentFragment: LessonContentFragment) {
    suspend fun subscribe() {
        // VideoCollector initializes the player for each value td.W_2 forwards.
        contentFragment.viewModel.getYouTubeVideo().collect(td.W_2(VideoCollector(contentFragment)))
    }
}
