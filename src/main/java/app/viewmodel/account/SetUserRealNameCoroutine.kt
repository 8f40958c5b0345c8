package app.viewmodel.account

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel

internal suspend fun SetUserRealNameCoroutine(
    viewModel: AccountViewModel,
    realName: String
): com.jalnelia.mangolingo.data.entity.User? {
        // Returns the sessionManager result for realName (null when the save failed) without changing it.
        return viewModel.sessionManager.invoke(realName)
}
