/*
 * Reads users through the DAO; expressionFlow follows client 100's learned-expression count and
 * skips emissions where that user is missing.
 */
package user

import app.persistence.*
import com.xeropan.student.model.user.*
import kotlinx.coroutines.flow.*

class UserRepository(val dao: DatabaseDao) {
	fun getUserFlow(clientId: Long): Flow<User?> = dao.getUserFlow(clientId)
	fun expressionFlow() = getUserFlow(100L).filterNotNull().map { it.learnedExpressions }
}
