/*
 * Room data access for the user and lesson tables: the interface lists queries, updates and
 * transactions, and the implementation runs them as prepared SQLite statements. Queries return
 * flows that are re-run when their listed table changes, while updates and transactions run
 * blocking on the calling thread. Every statement is closed in a finally block, so a failure while
 * binding or reading still releases it.
 */
package app.persistence

import androidx.room.*
import androidx.room.coroutines.*
import androidx.room.util.*
import androidx.sqlite.*
import app.practice.*
import app.ui.callbacks.*
import com.xeropan.student.model.user.*
import java.util.concurrent.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.Flow

interface DatabaseDao {
	fun getUserFlow(clientId: Long): Flow<User?>
	fun observeLessons(level: Int, type: String): Flow<List<PracticeLessonItem>>
	fun updateTargetLanguage(targetLanguageCode: String)
	fun updateLevel(level: Int)
	fun updateClassroom(classroomId: Long)
	fun <T> runInTransaction(body: Callable<T>): T
	fun <T> runInTransaction(body: () -> T): T
}

class DatabaseDao_Impl(val __db: RoomDatabase) : DatabaseDao {
	override fun getUserFlow(clientId: Long): Flow<User?> =
		createFlow(__db, false, arrayOf("user")) { _connection ->
			val _stmt = _connection.prepare("SELECT * FROM user WHERE clientId = ?")
			try {
				// Statement parameters are 1-based, so index 1 is the single placeholder.
				_stmt.bindLong(1, clientId)
				// No row gives null. Columns are read by position: a nonzero column 2 becomes
				// true, and a NULL column 5 becomes a null value.
				if (!_stmt.step()) null else User(
					_stmt.getLong(0), _stmt.getText(1), _stmt.getLong(2) != 0L, _stmt.getLong(3).toInt(),
					_stmt.getLong(4).toInt(), if (_stmt.isNull(5)) null else _stmt.getLong(5)
				)
			} finally {
				_stmt.close()
			}
		}
	override fun observeLessons(level: Int, type: String): Flow<List<PracticeLessonItem>> =
		createFlow(__db, false, arrayOf("lesson")) { _connection ->
			val _stmt = _connection.prepare("SELECT * FROM lesson WHERE level = ? AND type = ? ORDER BY id")
			try {
				_stmt.bindLong(1, level.toLong())
				_stmt.bindText(2, type)
				buildList {
					// Rows come back in id order, and no match gives an empty list.
					while (_stmt.step()) add(PracticeLessonItem(_stmt.getLong(0), _stmt.getText(1), _stmt.getLong(2).toInt(), _stmt.getText(3)))
				}
			} finally {
				_stmt.close()
			}
		}
	override fun updateTargetLanguage(targetLanguageCode: String) {
		performBlocking(__db, false, true, SafeDispatcher1(targetLanguageCode, 12))
	}
	/**
	 * Both updates touch only the row with clientId 100, the client the dashboard observes.
	 */
	override fun updateLevel(level: Int) = update("UPDATE user SET currentLevel = ? WHERE clientId = 100", level.toLong())
	override fun updateClassroom(classroomId: Long) = update("UPDATE user SET classroomId = ? WHERE clientId = 100", classroomId)
	private fun update(sql: String, value: Long) {
		performBlocking(__db, false, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(sql)
			try {
				_stmt.bindLong(1, value)
				_stmt.step()
			} finally {
				_stmt.close()
			}
		}
	}
	override fun <T> runInTransaction(body: Callable<T>): T = performBlocking(__db, false, true, SafeDispatcher1(body, 8)) as T
	override fun <T> runInTransaction(body: () -> T): T = performBlocking(__db, false, true, SafeDispatcher1(body, 9)) as T
}
