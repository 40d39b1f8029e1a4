package com.xeropan.student.model.learning.lesson

import app.lesson.content.*

data class LessonContent(val type: LessonContentType, val text: String, val videoId: String?)
