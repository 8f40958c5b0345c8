package com.jalnelia.mangolingo.viewmodels.version

import androidx.lifecycle.ViewModel
import app.version.VersionRepository

/**
 * Keeps versionRepository private and exposes no members of its own.
 */
class VersionViewModel(private val versionRepository: VersionRepository) : ViewModel()
