/*
 * Declares the view model contract for lesson content screens, combining video, flash-card, base
 * and action-provider capabilities with content state flows and playback and session commands.
 */
package app.lesson.content

import actions.ActionProvider
import base.BaseViewModel
import app.flashcard.FlashCardViewModel
import app.video.VideoPlayerViewModel
import com.xeropan.student.model.learning.lesson.LessonContent
import kotlinx.coroutines.flow.StateFlow

interface LessonContentView :
    VideoPlayerViewModel,
    FlashCardViewModel,
    BaseViewModel,
    ActionProvider<LessonContentViewModel.Event> {
    fun getContentType() : StateFlow<ContentTypeState>
    fun showContent(content: LessonContent)
    fun getLessonContent(): StateFlow<LessonContent?>

    /**
     * A StateFlow gives each new collector the current value first.
     */
    fun isFlashCardShowing() : StateFlow<Boolean>
    fun isVideoShowing() : StateFlow<Boolean>

    fun close()
    fun pause()
    fun playVideo()
    fun onSessionEnded()
}
