package app.popup

import androidx.fragment.app.Fragment
import app.problem2.ProblemViewModel

/** getProblemViewModel called with the fragment as argument (isPeriodic = restart on failure). */
fun getProblemViewModel(
    viewModelBase: Fragment,
    isPeriodic: Boolean = true,
    work: (ProblemViewModel.() -> Unit)? = null,
): ProblemViewModel? = viewModelBase.getProblemViewModel(isPeriodic, work)
