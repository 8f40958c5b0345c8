/*
 * Posts an empty-bundle fragment result under the "complete_level_test" key to the description
 * fragment's parent, and does nothing when it has no parent.
 */
package app.level

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment

/** 부모 Fragment에 레벨 테스트 완료 결과를 전달한다. */
internal class CompleteLevelTestJob(private val fragment: LevelDescriptionFragment) {
    suspend fun execute() {
        fragment.parentFragment?.setFragmentResult("complete_level_test", Bundle())
    }
}
