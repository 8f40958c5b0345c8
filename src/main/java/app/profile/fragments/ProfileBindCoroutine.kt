/*
 * Builds the coroutine block that binds the profile screen. It loads the user's provider photo
 * into the profile image with a cross-fade, trying a second URL and then the default icon when
 * loading fails. It then starts observing account info and subscription validity, and each
 * observer handles the values it receives.
 */
package app.profile.fragments

import app.injection.LiveDataObserver
import app.injection.ProfileObserver
import app.util.getProviderPhotoUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.ProfileFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Clipping to the outline lets the container's shape mask the photo. Both observers are tied to
 * viewLifecycleOwner, so they stop receiving updates once the fragment's view is destroyed.
 */
fun ProfileFragment.bindAction(): suspend CoroutineScope.() -> Unit = {
   binding.profileImageContainer.clipToOutline = true
   val urls: Array<String>? = getProviderPhotoUrls()
   val photoUrl: String? = urls?.firstOrNull()
   val options: RequestOptions = RequestOptions().circleCrop().centerCrop()
   // The second photo URL backs up the first one, with the default user icon as last resort.
   val request = Glide.with(requireContext())
      .load(photoUrl)
      .error(Glide.with(requireContext()).load(urls?.getOrNull(1)).error(R.drawable.ic_user))
   val transition = DrawableTransitionOptions()
   transition.crossFade()
   request.transition(transition).apply(options).into(binding.profileImage)

   // The second argument selects the observer's handler.
   accountViewModel.getUserInfo().observe(viewLifecycleOwner, LiveDataObserver(this@bindAction, 8))
   userSubscribeViewModel.isValidSubscribeInfo().observe(viewLifecycleOwner, ProfileObserver(this@bindAction, 3))
}
