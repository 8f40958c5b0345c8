/*
 * Declares FileDownloadService as an interface with no members.
 */
package com.jalnelia.mangolingo.rest

interface FileDownloadService
