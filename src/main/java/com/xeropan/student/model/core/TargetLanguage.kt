/*
 * Wraps a target language code in its own type.
 */
package com.xeropan.student.model.core

data class TargetLanguage(val code: String)
