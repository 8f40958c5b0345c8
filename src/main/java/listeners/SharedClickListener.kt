package listeners

import android.view.View
import android.widget.Toast
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment

/**
 * Click listener of the settings screen rows that have no listener class of their own, picked by
 * kind. 10 is the restore-purchase row: it asks the subscription repository again and tells the
 * result.
 */
class SharedClickListener(private val fragment: SettingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 10) return
        fragment.userSubscribeViewModel.isValidSubscribeInfo().observe(fragment.viewLifecycleOwner) { valid ->
            val message = if (valid == true) R.string.restore_purchase_done else R.string.restore_purchase_none
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
