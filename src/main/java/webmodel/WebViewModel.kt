package webmodel

import androidx.lifecycle.ViewModel

/** The activity-wide model the web page screens share; it holds nothing of its own yet. */
class WebViewModel : ViewModel()
