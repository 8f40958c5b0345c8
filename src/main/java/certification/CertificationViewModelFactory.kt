/*
 * Creates a CertificationViewModel bound to one theme id.
 */
package certification

interface CertificationViewModelFactory {
    fun createViewModel(themeId: Int): CertificationViewModel
}
