/*
 * Prepares the level description screen from a loaded user level result. It always starts the
 * screen's bind job, then stops for a null result or a success with no level. Otherwise it takes
 * the first matching branch: the onSuccess check logs a visit and fills the study plan text, or a
 * network error shows a connection-lost toast.
 */
package app.level

import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import app.util.isNetworkError
import app.util.onSuccess
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 불러온 사용자 레벨 결과로 레벨 설명 화면을 준비합니다.
 */
class LevelDataPrepareAction(private val fragment: LevelDescriptionFragment, private val result: Result<UserLevel?>?) {
    suspend fun run() {
        result?.getOrNull()?.initTestCount
        // Launched without being awaited, so binding runs alongside the steps below whatever the
        // result is.
        fragment.lifecycleScope.launch {
            LevelDescriptionBindJob(fragment).execute()
        }
        // A failed result is let through here, so the error branch below can run for it.
        if (result == null || (result.isSuccess && result.getOrNull() == null)) {
            return
        }
        when {
            result.onSuccess(null) -> {
                // The index is fixed at 0, so this always gives "test_result_000".
                val suffix = String.format(Locale.US, "test_result_%03d", 0)
                Analytics.logEventWithSuffix("visit", suffix)

                val data = fragment.visitViewModel.getPlacementReportInfo()
                // A null report sets the text to null instead of keeping the old text.
                fragment.binding.studyPlan.text = data?.comment
            }
            result.isNetworkError() -> {
                val context = fragment.requireContext()
                // 이미 표시 중인 토스트 작업이 있으면 새로 띄우지 않음
                val job = ToastJobHolder.job
                if (job == null || !job.isActive) {
                    // The job runs in a new Main scope rather than the fragment's, so it can
                    // outlive the fragment, and the context is read before launching.
                    ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                        ConnectionLostToast(context, -1).show()
                    }
                }
            }
        }
    }
}
