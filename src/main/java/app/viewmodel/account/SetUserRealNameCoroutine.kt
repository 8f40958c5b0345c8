package app.viewmodel.account

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel

internal suspend fun LiveDataScope<Result<Boolean>>.setUserRealNameCoroutine(
    viewModel: AccountViewModel,
    realName: String
) {
        // Emits the sessionManager result for realName without changing it.
        emit(viewModel.sessionManager.invoke(realName))
}
