/*
 * Captures the generic List<MainTheme> type so Gson can deserialize theme lists despite type
 * erasure.
 */
package theme

import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme

class MainThemeList : com.google.gson.reflect.TypeToken<List<MainTheme>>()
