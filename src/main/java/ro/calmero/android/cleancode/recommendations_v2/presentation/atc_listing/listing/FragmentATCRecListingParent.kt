/*
 * Hosts a tabbed pager of recommendation listings that all share one ATCRecVM, and switches
 * between a tab view and an empty-state layout. The model must be assigned before the view
 * callbacks run, because every observer reads it. LiveData from the model drives the screen: the
 * loading flag shows the spinner, recDataLoaded attaches the pager adapter, and displayEmptyScreen
 * swaps the toolbar title and which layout is visible. The adapter builds one
 * FragmentATCRecListing per page and gives each the same model.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.listing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.NavigatingEmagFragment
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.ATCRecVM
import ro.calmero.android.databinding.FragmentAtcRecListingParentBinding

class FragmentATCRecListingParent : NavigatingEmagFragment() {
    private var _binding: FragmentAtcRecListingParentBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because onDestroyView
     * sets the backing field back to null.
     */
    private val binding get() = _binding!!

    /**
     * A lateinit field, so the creator must set it before onViewCreated or setupView touch it, or
     * an UninitializedPropertyAccessException is thrown.
     */
    lateinit var model: ATCRecVM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAtcRecListingParentBinding.inflate(inflater, container, false)
        return super.onCreateView(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this stops the fragment from keeping the destroyed view hierarchy alive while
        // the fragment instance itself outlives its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the value is true, the title becomes continue_shopping, the empty layout is shown
        // and the tabs are hidden. False restores the frequently-bought title and the tabs.
        model.displayEmptyScreen.observe(viewLifecycleOwner) { displayEmptyScreen ->
            binding.toolbar.toolbar.title =
                    if (displayEmptyScreen) {
                        context?.getString(R.string.continue_shopping)
                    } else {
                        context?.getString(R.string.freq_bought_products)
                    }

            binding.layEmptyScreen.visibility = if (displayEmptyScreen) View.VISIBLE else View.GONE
            binding.tabLayout.visibility = if (displayEmptyScreen) View.GONE else View.VISIBLE
        }
    }

    override fun setupView(view: View) {
        super.setupView(view)

        model.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loading.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        binding.toolbar.toolbar.apply {
            title = context.getString(R.string.freq_bought_products)
            setNavigationIcon(R.drawable.ic_close_black_24dp)
        }

        // The tabs take their labels from the adapter's getPageTitle once an adapter is attached.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The pager adapter is attached only once, after the recommendations are loaded
        model.recDataLoaded.observe(viewLifecycleOwner) {
            // Later emissions keep the existing adapter. If the context is null at that moment,
            // the adapter stays null and the next emission tries again.
            if (binding.viewPager.adapter == null) {
                binding.viewPager.adapter =
                        context?.let { PagerAdapter(childFragmentManager, it, model) }
            }
        }
    }

    class PagerAdapter(
            fm: FragmentManager,
            private val context: Context,
            private val model: ATCRecVM
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // Each page gets its position plus the shared model, so every page reads from the same
            // loaded data.
            return FragmentATCRecListing.newInstance(position).apply {
                this.model = this@PagerAdapter.model
            }
        }

        override fun getCount() = model.getTotalPages()

        override fun getPageTitle(position: Int): String {
            // A position with no recommendation entry, or one whose title is null, falls back to
            // the extra-warranties label.
            return model.getRecsByPosition(position)?.title
                    ?: context.getString(R.string.extra_warranties_and_services)
        }
    }

    companion object {
        val layout = R.layout.fragment_atc_rec_listing_parent

        fun newInstance(): FragmentATCRecListingParent {
            return FragmentATCRecListingParent()
        }
    }
}
