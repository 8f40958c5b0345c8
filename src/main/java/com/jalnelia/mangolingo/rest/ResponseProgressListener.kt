/*
 * It declares no members, so it serves only as a type marker.
 */
package com.jalnelia.mangolingo.rest

interface ResponseProgressListener
