/*
 * Adapts that factory to ViewModelProvider, ignoring the requested class and always building a
 * CertificationViewModel for the stored theme id.
 */
package certification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CertificationViewModelProviderFactory(
    private val factory: CertificationViewModelFactory,
    private val themeId: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.createViewModel(themeId) as T
}
