package topicnav

import androidx.fragment.app.Fragment

/** Base of the topic session's problem pages (DraleDorMiddleFragment) and of the problem graph's empty page. */
abstract class OutroBaseFragment : Fragment()
