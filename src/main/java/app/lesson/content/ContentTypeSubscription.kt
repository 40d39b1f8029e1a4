/*
 * Collects the view model's lesson content and hands only grammar content on to a
 * ContentTypeCollector for the fragment.
 */
package app.lesson.content

import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment

class ContentTypeSubscription(private val contentFragment: LessonContentFragment) {
    suspend fun subscribe() {
        contentFragment.viewModel.getLessonContent()
            .collect(GrammarContentFilter(ContentTypeCollector(contentFragment)))
    }
}
