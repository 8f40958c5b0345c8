package feature

import navigation.NavigationHelper

/**
 * Navigation requests for the home tab's nav host (HomeContainerFragment navigates to each).
 */
class FeatureViewModel : NavigationHelper()
