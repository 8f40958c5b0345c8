/*
 * Specializes RepositoryResult for a CaptionManager; by default it is unsuccessful, with no value
 * and no error.
 */
package com.jalnelia.mangolingo.repositories

import app.feature.media.caption.manager.CaptionManager

class CaptionManagerResult(success: Boolean = false, result: CaptionManager? = null, throwable: Throwable? = null) :
    RepositoryResult<CaptionManager>(success, result, throwable)
