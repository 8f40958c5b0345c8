package com.jalnelia.mangolingo.viewmodels.version

import androidx.lifecycle.ViewModel
import app.version.VersionRepository

/**
 * Exposes no members of its own; MinVersionLoader reads versionRepository.
 */
class VersionViewModel(val versionRepository: VersionRepository) : ViewModel()
