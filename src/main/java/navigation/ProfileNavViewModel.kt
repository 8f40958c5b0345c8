package navigation

/** Navigation inside the profile tab: screens post destinations, ProfileContainerFragment navigates. */
class ProfileNavViewModel : NavigationHelper() {
    fun navigate(destinationId: Int) = navigate(this, destinationId)
}
