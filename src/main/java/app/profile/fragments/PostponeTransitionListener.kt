/*
 * A Glide request listener that releases the profile main fragment's postponed enter transition
 * once an image load ends, whether it failed or succeeded.
 */
package app.profile.fragments

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment

class PostponeTransitionListener(
    val fragment: ProfileMainFragment,
) :
    RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean,
    ): Boolean {
        // Without a photo the page shows all the same.
        fragment.startPostponedEnterTransition()
        // Returning false lets Glide go on with its default failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        fragment.startPostponedEnterTransition()
        // False again, so Glide still puts the loaded drawable into the target.
        return false
    }
}
