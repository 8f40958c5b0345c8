/*
 * Stores the signed-in user as a UserTable row through UserDao, converting field by field between
 * User and UserTable. getUser and getCurrentUser both return getLocalUser's result, and
 * saveLocalUser writes through saveUser, so each pair reads or writes the same row.
 */
package app.datasource

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.table.user.UserTable
import com.jalnelia.mangolingo.db.UserDao
import com.jalnelia.mangolingo.db.UserRealName

class UserDataSourceImpl(private val userDao: UserDao) : UserDataSource {
    override suspend fun getUser(): User? = getLocalUser()

    /**
     * Returns null when the DAO has no row; otherwise copies its five fields.
     */
    override suspend fun getLocalUser(): User? =
        userDao.getUser()?.let { User(it.id, it.nickname, it.sessionToken, it.email, it.realName) }

    override suspend fun getCurrentUser(): User? = getLocalUser()

    override suspend fun saveUser(user: User) =
        userDao.saveUser(UserTable(user.id, user.nickname, user.sessionToken, user.email, user.realName))

    override suspend fun saveLocalUser(user: User) = saveUser(user)

    override suspend fun clearLocalUser() = userDao.deleteAll()

    /**
     * A null realName is passed to the DAO as an empty string.
     */
    override suspend fun updateLocalRealName(user: User) =
        userDao.updateRealName(UserRealName(user.id, user.realName.orEmpty()))
}
