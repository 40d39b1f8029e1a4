/*
 * Room database with two tables, user and lesson, and one DAO. The hand-written open delegate
 * creates the tables and Room's master table, seeds one user row on first creation and accepts any
 * existing schema. The DAO is built on the first dao() call and reused after that.
 */
package com.xeropan.student.persistence

import androidx.room.*
import androidx.sqlite.*
import app.chatbot.*
import app.persistence.*

abstract class XeropanDatabase : RoomDatabase() {
	abstract fun dao(): DatabaseDao
}

class XeropanDatabase_Impl : XeropanDatabase() {
	/**
	 * lazy builds the DAO once, on first access, and every later caller gets the same instance.
	 */
	private val _dao = lazy { ChatbotActionFunction(this, 8).invoke() as DatabaseDao }
	/**
	 * Schema version 1, with the same hash passed as both the identity hash and the legacy hash.
	 */
	override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
		override fun createAllTables(connection: SQLiteConnection) {
			connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`clientId` INTEGER NOT NULL, `targetLanguageCode` TEXT NOT NULL, `isPro` INTEGER NOT NULL, `currentLevel` INTEGER NOT NULL, `learnedExpressions` INTEGER NOT NULL, `classroomId` INTEGER, PRIMARY KEY(`clientId`))")
			connection.execSQL("CREATE TABLE IF NOT EXISTS `lesson` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `level` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
			// Room's master table stores the identity hash, which Room compares against on later
			// opens.
			connection.execSQL(RoomMasterTable.CREATE_QUERY)
			connection.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
		}
		override fun dropAllTables(connection: SQLiteConnection) {
			connection.execSQL("DROP TABLE IF EXISTS `user`")
			connection.execSQL("DROP TABLE IF EXISTS `lesson`")
		}
		override fun onCreate(connection: SQLiteConnection) {
			// Seeds client 100 with language 'en', not pro, level 1, no learned expressions and no
			// classroom; the repository and view models read this client id.
			connection.execSQL("INSERT INTO `user` VALUES (100, 'en', 0, 1, 0, NULL)")
		}
		override fun onOpen(connection: SQLiteConnection) { internalInitInvalidationTracker(connection) }
		override fun onPreMigrate(connection: SQLiteConnection) {}
		override fun onPostMigrate(connection: SQLiteConnection) {}
		// Accepts any existing schema without checking it.
		override fun onValidateSchema(connection: SQLiteConnection) = RoomOpenDelegate.ValidationResult(true, null)
	}
	/**
	 * Both tables are observed, so flows that read them query again after writes that go through
	 * Room.
	 */
	override fun createInvalidationTracker() = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "user", "lesson")
	/**
	 * Deletes the rows of both tables; the false flag tells Room the schema has no foreign keys.
	 */
	override fun clearAllTables() { super.performClear(false, "user", "lesson") }
	override fun dao(): DatabaseDao = _dao.value
	private companion object {
		const val IDENTITY_HASH = "3f6a1c0e9b7d4e2a8c5b1d0f7e6a9c32"
	}
}
