/*
 * User and level-name records; User has one field per column of the user table, and classroomId is
 * its only nullable value.
 */
package com.xeropan.student.model.user

data class User(
	val clientId: Long,
	val targetLanguageCode: String,
	val isPro: Boolean,
	val currentLevel: Int,
	val learnedExpressions: Int,
	val classroomId: Long?
)

data class LevelNameDetails(val level: Int, val name: String)
