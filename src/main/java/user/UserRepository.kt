package user

import app.persistence.DatabaseDao
import com.xeropan.student.model.user.User
import kotlinx.coroutines.flow.*

class UserRepository(val dao: DatabaseDao) {
	fun getUserFlow(clientId: Long): Flow<User?> = dao.getUserFlow(clientId)
	fun expressionFlow() = getUserFlow(100L).filterNotNull().map { it.learnedExpressions }
}
