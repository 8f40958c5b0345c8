package app.navigation

import androidx.fragment.app.Fragment

/**
 * One page of the main screen's pager: [tabId] is the container's id (R.id.homeContainerFragment
 * ...), [create] makes its fragment.
 */
class TabContainer(val tabId: Int, val create: () -> Fragment)
