/*
 * Shows a full-screen, transparent dialog that pages through the carousel entries loaded for one
 * CAROUSELTYPE and reports back to whoever opened it. showCarouselGuideByType adds this fragment
 * with the type in its arguments and registers result listeners. onCreateView reads that type and
 * calls bind, which observes the view model and rebuilds the pager on each emission. Closing goes
 * back through the parent fragment manager: a button press sends "dismiss_" plus the type name,
 * and a cancel sends "cancel_" plus the type name. The opener's listeners must use those same
 * keys.
 */
package carousel

import analytics2.Analytics
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentCarouselParentBinding
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE
import com.jalnelia.mangolingo.viewmodels.carousel.CarouselData
import com.jalnelia.mangolingo.viewmodels.carousel.CarouselViewModel
import kotlinx.coroutines.launch
import util.eventName

class CarouselParentFragment : HiltSecondaryFragment() {

    private val viewModel: CarouselViewModel by viewModels()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var binding: FragmentCarouselParentBinding by autoCleared()

    /**
     * Sends nothing when the arguments hold no type, so the opener's cancel callback never runs in
     * that case.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (arguments?.get(CAROUSEL_TYPE_KEY) as CAROUSELTYPE?)?.let { carouselType ->
            parentFragmentManager.setFragmentResult("cancel_${carouselType.name}", bundleOf())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without a type in the arguments, bind is skipped and the pager stays without an adapter.
        binding = FragmentCarouselParentBinding.inflate(inflater)
        // Load carousel data if carousel type is available
        val carouselType = arguments?.get(CAROUSEL_TYPE_KEY) as CAROUSELTYPE?
        if (carouselType != null) {
            bind(carouselType)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Transparent, full-screen dialog window without dimming
        lifecycleScope.launchWhenResumed {
            dialog?.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setDimAmount(0.0f)
            }
        }
    }

    private fun bind(carouselType: CAROUSELTYPE) {
        // Each emission replaces the whole adapter, so a new list resets the pages instead of
        // merging with the old ones.
        viewModel.collectCarouselFlow(carouselType).observe(viewLifecycleOwner) { carouselList ->
            lifecycleScope.launch {
                val pager = binding.pager
                pager.adapter = CarouselPagerAdapter(this@CarouselParentFragment, carouselList)
                // Sets the limit to the page count, so every page fragment is kept alive while the
                // user swipes.
                pager.offscreenPageLimit = carouselList.size
                binding.pageIndicator.count = carouselList.size
                // Register PageChangeCallback to monitor page changes
                pageChangeCallback?.let { pager.unregisterOnPageChangeCallback(it) }
                pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        binding.pageIndicator.setSelected(position)
                        // With three pages, lastIndex is 2: positions 0 and 1 show Skip, and
                        // position 2 shows OK instead.
                        val isEndOfCarousel = position == carouselList.lastIndex
                        binding.ok.isVisible = isEndOfCarousel
                        binding.skip.isVisible = !isEndOfCarousel
                        // Log event when carousel page is displayed
                        Analytics.logEventWithSuffix(
                            eventName = "visit",
                            suffix = eventName(carouselType.eventString, position)
                        )
                    }
                }.also { pageChangeCallback = it })
            }
        }
        // Label rules: TRAINING gets the training label in mixed case, LESSON gets the start label
        // in mixed case, and every other type gets OK in all caps.
        val isTraining = carouselType == CAROUSELTYPE.TRAINING
        binding.ok.text = if (isTraining) getString(R.string.carousel_ok_training) else getString(R.string.ok)
        binding.ok.isAllCaps = !isTraining
        // For lessons, the start label replaces the label set above
        if (carouselType == CAROUSELTYPE.LESSON) {
            binding.ok.text = getString(R.string.start)
            binding.ok.isAllCaps = false
        }
        // Set click listeners
        listOf(binding.ok, binding.skip).forEach { button ->
            button.setOnClickListener {
                lifecycleScope.launch {
                    parentFragmentManager.setFragmentResult("dismiss_${carouselType.name}", bundleOf())
                    dismiss()
                }
            }
        }
    }

    /** ThemeEventObserver's case 1: shows a loaded page list in the pager, as bind() does; a null list changes nothing. */
    fun bindCarouselCoroutine(list: List<*>?, type: CAROUSELTYPE) {
        // Drops any element that is not CarouselData. Unlike bind, it registers no page callback,
        // so the indicator selection and OK/Skip visibility are not updated on swipes.
        val pages = list?.filterIsInstance<CarouselData>() ?: return
        binding.pager.adapter = CarouselPagerAdapter(this, pages)
        binding.pager.offscreenPageLimit = pages.size
        binding.pageIndicator.count = pages.size
    }

    class CarouselPagerAdapter(
        fragment: Fragment,
        private val carouselItems: List<CarouselData>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return carouselItems.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = CarouselItemFragment()
            // A position outside the list yields a page fragment with no arguments.
            if (position in carouselItems.indices) {
                fragment.arguments = bundleOf(CAROUSEL_DATA_KEY to carouselItems[position])
            }
            return fragment
        }
    }

    companion object {
        private const val CAROUSEL_TYPE_KEY = "carousel_type_key"
        /**
         * Key under which each page fragment receives its CarouselData entry.
         */
        private const val CAROUSEL_DATA_KEY = "carousel_data_key"

        fun Fragment.showCarouselGuideByType(
            carouselType: CAROUSELTYPE,
            onDismiss: (() -> Unit)?,
            onCancel: (() -> Unit)? = null,
            onShown: (() -> Unit)?
        ) {
            // onShown runs before the add is committed. The listeners are registered on the
            // caller's parent fragment manager, which is the same manager the carousel is added to
            // and posts its results to.
            lifecycleScope.launch {
                onShown?.invoke()
                parentFragmentManager.commit {
                    add<CarouselParentFragment>("carousel", args = bundleOf(CAROUSEL_TYPE_KEY to carouselType))
                }
                // Register listeners for dismiss and cancel events using FragmentResult API
                onDismiss?.let {
                    // Keys include the type name, so carousels of different types opened from the
                    // same place do not trigger each other's callbacks.
                    setFragmentResultListener("dismiss_${carouselType.name}") { _, _ -> it() }
                }
                onCancel?.let {
                    setFragmentResultListener("cancel_${carouselType.name}") { _, _ -> it() }
                }
            }
        }
    }
}
