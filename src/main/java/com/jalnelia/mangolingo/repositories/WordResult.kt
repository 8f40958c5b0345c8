/*
 * Carries a word lookup's success flag, its Word entry, or the error.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.Word

class WordResult(
  success: Boolean = false,
  word: Word? = null,
  error: Throwable? = null
) : RepositoryResult<Word>(success, word, error)
