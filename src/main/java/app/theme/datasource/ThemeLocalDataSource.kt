/*
 * Implements ThemeDataSource on top of four DAOs and converts between the domain types and the
 * table rows. Reads pass on a null from the DAO and otherwise copy each row into a new domain
 * object. Writes convert in the other direction, mostly by hand, except for main themes, which go
 * through mainThemeMapper.
 */
package app.theme.datasource

import app.data.mapping.EntityMapper
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import com.jalnelia.mangolingo.data.table.SubThemeTable
import com.jalnelia.mangolingo.data.table.ThemePatternInfoTable
import com.jalnelia.mangolingo.data.table.user.UserThemeTable
import com.jalnelia.mangolingo.db.MainThemeDao
import com.jalnelia.mangolingo.db.SubThemeDao
import com.jalnelia.mangolingo.db.ThemePatternDao
import com.jalnelia.mangolingo.db.UserThemeDao

class ThemeLocalDataSource(
    private val userThemeDao: UserThemeDao,
    private val mainThemeDao: MainThemeDao,
    private val subThemeDao: SubThemeDao,
    private val themePatternDao: ThemePatternDao
) : ThemeDataSource {
    private val userThemeMapper = EntityMapper(null)
    /**
     * Both insertMainThemeList and updateMainThemeList use this mapper, so a change to its
     * conversion changes inserts and updates alike.
     */
    private val mainThemeMapper = EntityMapper(null)
    override suspend fun getUserTheme(): UserTheme? {
        // If no user-theme row exists, the result is null rather than a default theme.
        val table = userThemeDao.getUserTheme() ?: return null
        return UserTheme(
            currentThemeId = table.currentThemeId,
            nextThemeId = table.nextThemeId
        )
    }

    override suspend fun getMainThemeList(): List<MainTheme>? {
        // A null list from the DAO is returned as null, and an empty list maps to an empty list.
        val table = mainThemeDao.getAll() ?: return null
        return table.map {
            MainTheme(
                id = it.id,
                index = it.index,
                title = it.title,
                description = it.description,
                tags = it.tags,
                patternCount = it.patternCount,
                colorCode = it.colorCode,
                imageUrl = it.imageUrl,
                updatedAt = it.updatedAt,
                certified = it.certified
            )
        }
    }

    private val subThemeMapper = EntityMapper(null)
    override suspend fun getSubThemeList(mainThemeId: Int): List<SubTheme>? {
        val table = subThemeDao.getSubThemes(mainThemeId) ?: return null
        return table.map {
            // A null description on the row becomes an empty string here, so callers never see
            // null. Saving the sub-theme later writes that empty string back.
            SubTheme(
                id = it.id,
                index = it.index,
                title = it.title,
                description = it.description ?: "",
                patterns = it.patterns
            )
        }
    }

    override suspend fun saveSubThemeList(subTheme: List<SubTheme>, mainThemeId: Int) {
        // Each row gets the caller's mainThemeId, which is the key getSubThemeList filters on. The
        // list must therefore be saved under the id it will be read back by.
        val table = subTheme.map {
            SubThemeTable(
                id = it.id,
                mainThemeId = mainThemeId,
                index = it.index,
                title = it.title,
                description = it.description,
                patterns = it.patterns
            )
        }
        subThemeDao.insertSubThemes(table)
    }

    override suspend fun insertMainThemeList(mainTheme: List<MainTheme>) {
        val table = mainTheme.map { mainThemeMapper.toMainThemeTable(it) }
        mainThemeDao.insertAll(table)
    }

    /**
     * Pattern info is stored and returned as the table type itself, with no mapping step.
     */
    override suspend fun savePatternInfo(item: ThemePatternInfoTable) {
        themePatternDao.insertThemePatternInfo(item)
    }

    override suspend fun getPatternInfo(id: Int): ThemePatternInfoTable? {
        return themePatternDao.getThemePatternInfo(id)
    }

    override suspend fun updateMainThemeList(mainTheme: List<MainTheme>) {
        val table = mainTheme.map { mainThemeMapper.toMainThemeTable(it) }
        mainThemeDao.updateAll(table)
    }

    override suspend fun saveUserTheme(userTheme: UserTheme) {
        val table = UserThemeTable(
            currentThemeId = userTheme.currentThemeId,
            nextThemeId = userTheme.nextThemeId,
        )
        userThemeDao.setUserTheme(table)
    }

    /**
     * The four deletes run one after another as separate calls. If one of them throws, the tables
     * after it keep their rows.
     */
    override suspend fun deleteAllThemeData() {
        mainThemeDao.deleteAll()
        subThemeDao.deleteAllSubThemes()
        userThemeDao.deleteAll()
        themePatternDao.deleteAllThemePatterns()
    }

}
