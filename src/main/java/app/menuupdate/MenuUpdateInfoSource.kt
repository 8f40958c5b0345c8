/*
 * Contract for fetching a user's updated review-library item count, with optional from and to
 * bounds.
 */
package app.menuupdate

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.response.ReviewLibraryUpdatedItemCountResponse

interface MenuUpdateInfoSource {

    suspend fun fetchUpdatedItemCount(user: User, from: Long?, to: Long?): ReviewLibraryUpdatedItemCountResponse
}
