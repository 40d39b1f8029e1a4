/*
 * Classroom and teacher records; both are Serializable, so a class can be put into a Bundle whole.
 */
package com.xeropan.student.model.classroom

import java.io.*

data class ClassroomClass(val id: Long, val name: String, val dktInfo: String?, val teacher: Teacher?) : Serializable
data class Teacher(val name: String?) : Serializable
