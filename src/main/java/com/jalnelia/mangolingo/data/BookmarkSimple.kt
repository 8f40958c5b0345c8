/*
 * Memberless marker type implemented by BookmarkTopicItem and BookmarkWord.
 */
package com.jalnelia.mangolingo.data

interface BookmarkSimple
