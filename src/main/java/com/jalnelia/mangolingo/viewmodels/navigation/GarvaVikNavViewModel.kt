/*
 * Declares a navigation view model that adds nothing to NavigationHelper.
 */
package com.jalnelia.mangolingo.viewmodels.navigation

import navigation.NavigationHelper

class GarvaVikNavViewModel : NavigationHelper()
