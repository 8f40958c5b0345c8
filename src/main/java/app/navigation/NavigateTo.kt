package app.navigation

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding

/** Navigates with the NavController that hosts this binding's root view. */
fun ViewBinding.navigateTo(destinationId: Int, args: Bundle? = null) = root.findNavController().navigate(destinationId, args)
