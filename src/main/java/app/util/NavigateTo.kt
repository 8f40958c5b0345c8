package app.util

import android.os.Bundle
import androidx.navigation.NavController

/** Navigates to [destinationId] of the current graph, as the screens' `navController.navigateTo(R.id.x)` calls. */
fun NavController.navigateTo(destinationId: Int, args: Bundle? = null) = navigate(destinationId, args)
