package viewmodel

import app.problem2.ProblemViewModel
import app.problem2.requestShowDictationHint

/** The dictation's hint button: shows some of the words once (ProblemViewModel.requestShowDictationHint). */
suspend fun requestUpShowHint(viewModel: ProblemViewModel) = viewModel.requestShowDictationHint()
