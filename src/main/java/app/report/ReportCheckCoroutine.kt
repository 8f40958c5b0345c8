/*
 * Checks the report dialog's radio choice against the problem the shared problem view model
 * currently holds, then submits the report and closes the dialog. The fragment is captured at
 * construction and only read on invoke, so its binding and adapter must still exist when this
 * runs.
 */
package app.report

import androidx.lifecycle.viewModelScope
import app.popup.getProblemViewModel
import app.problem2.reportProblem
import app.support.AppHelpers
import app.ui.common.showToast
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.launch

class ReportCheckCoroutine(private val f: ReportProblemFragment) {
    operator fun invoke() {
        val adapter = f.binding.list.adapter as ReportProblemFragment.RadioButtonAdapter
        f.getProblemViewModel(false) {
            // Returns silently when there is no current problem or no id can be derived from it.
            val id = currentProblemLiveData.value?.let {
                AppHelpers.getProblemInfo(it)?.id
            } ?: return@getProblemViewModel
            val reportedItemCount = adapter.items.size
            val selectedIndex = adapter.selectedIndex
            // The adapter starts at -1, so with nothing picked the user gets a prompt toast; with
            // 5 items only 0 to 4 pass.
            if (selectedIndex !in 0 until reportedItemCount) {
                f.showToast(f.getString(R.string.toast_report_check_item))
                return@getProblemViewModel
            }
            viewModelScope.launch { reportProblem(id, selectedIndex) }
            // The toast and dismiss run at once, without waiting for the launched report call to
            // finish.
            f.showToast(f.getString(R.string.toast_report_complete))
            f.dismiss()
        }
    }
}
