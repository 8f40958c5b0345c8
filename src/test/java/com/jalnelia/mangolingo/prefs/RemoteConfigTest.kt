package com.jalnelia.mangolingo.prefs

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {
    /** Before a fetch has saved `non_subs_topic_list` (or when the server has none) no sub-topic is free. */
    @Test
    fun aTopicListNeverSavedNamesNoFreeTopic() {
        assertEquals(0, RemoteConfig(RuntimeEnvironment.getApplication()).getTopicListForNonSubs().size)
    }
}
