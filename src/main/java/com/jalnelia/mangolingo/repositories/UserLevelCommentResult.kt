/*
 * Wraps the outcome of a placement report info request as a RepositoryResult.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.PlacementReportInfo

class UserLevelCommentResult(success : Boolean = false, info: PlacementReportInfo? = null, error : Throwable? = null)
    : RepositoryResult<PlacementReportInfo>(success, info, error)
