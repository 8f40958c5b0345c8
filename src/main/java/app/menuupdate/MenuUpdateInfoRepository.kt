/*
 * Implements MenuUpdateInfoSource by passing the user and the optional from and to bounds
 * unchanged to the API call and returning its response.
 */
package app.menuupdate

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.response.ReviewLibraryUpdatedItemCountResponse
import com.jalnelia.mangolingo.rest.MenuUpdateInfoApi

class MenuUpdateInfoRepository(private val api: MenuUpdateInfoApi) : MenuUpdateInfoSource {
    override suspend fun fetchUpdatedItemCount(
        user: User,
        from: Long?,
        to: Long?
    ): ReviewLibraryUpdatedItemCountResponse = api.getReviewLibraryUpdatedItemCount(user, from, to)
}
