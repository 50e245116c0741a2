/*
 * Connects the query field and the suggestion list to SearchVM. The starting query and every later
 * edit go to vm.search, with blank text sent as null, and searchDataFlow refills the list while
 * the view is at least STARTED. Picking a row or submitting the field goes through open. open
 * first saves the item as a past search, then follows its deeplink, or opens the product listing
 * for its text when there is no deeplink.
 */
package ro.calmero.android.cleancode.search.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.error.AllAsGenericNotificationCallback
import ro.calmero.android.cleancode._common.error.DefaultErrorHandler
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.search.domain.model.SearchSuggestionItem
import ro.calmero.android.cleancode.search.presentation.SearchVM
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.utils.objects.tracking.constants.ScreenName

/**
 * The search screen: the query field, filled with the args' query, and what [SearchVM] suggests for it (the past
 * searches while it is empty). A suggestion or the submitted query opens its results and is kept as a past search;
 * a past search can be deleted.
 */
class FragmentSearch : EmagFragment() {

    override var screenName: ScreenName = ScreenName.Search

    /**
     * Built on first use; missing or foreign arguments give SearchArgs(null, null), so both query
     * and ref may be null.
     */
    private val args by lazy { SearchArgs.fromBundle(arguments) }

    private val vm: SearchVM by viewModel {
        // When the host is not an EmagActivity, the view model gets null in place of an error
        // handler.
        parametersOf((activity as? EmagActivity)?.let { DefaultErrorHandler(AllAsGenericNotificationCallback(it, it), it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_search)

    override fun setupView(view: View) {
        val adapter = LiveAdapter<SearchSuggestionItem>().withDelegator(SuggestionRows())
        view.requireViewById<RecyclerView>(R.id.rvSearchSuggestions).run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val queryField = view.requireViewById<EditText>(R.id.etSearchQuery)
        // Set before the text listener is attached, so it starts no search on its own; the
        // explicit vm.search below handles the starting query.
        queryField.setText(args.query)
        queryField.doAfterTextChanged { vm.search(it.toString().ifBlank { null }) }
        // Returns true, consuming the action, only for a non-empty trimmed query; an empty submit
        // does nothing here.
        queryField.setOnEditorActionListener { field, _, _ ->
            val query = field.text.toString().trim()
            // A typed query has no deeplink, so it opens the listing for its trimmed text and is
            // saved under that text.
            if (query.isNotEmpty()) open(SearchSuggestionItem(query, null, query, false))
            query.isNotEmpty()
        }
        vm.search(args.query?.ifBlank { null })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops when the view drops below STARTED and starts again when it
                // returns to STARTED.
                vm.searchDataFlow.collect { adapter.submitList(it) }
            }
        }
    }

    /** Opens a suggestion's results (its link, or the listing of its text) and keeps it as a past search. */
    private fun open(item: SearchSuggestionItem) {
        vm.saveDeleteSuggestion(item, true)
        // Both branches pass args.ref on, so the results keep where the search came from.
        item.deeplink?.let { DeepLinkHandler.open(requireContext(), it, refParameter = args.ref) }
            ?: findBottomNavigator().navigateUsing(
                requireContext(), BottomDestination.ProductListing, ProductListingArgs(query = item.value, ref = args.ref).toBundle()
            )
    }

    /** A suggestion's row: its text opens it; a past search's row also deletes it. */
    private inner class SuggestionRows : VHDelegator<SearchSuggestionItem>() {
        override fun create(parent: ViewGroup) = object : LiveVH<SearchSuggestionItem>(parent.newView(R.layout.item_search_suggestion)) {
            override fun bind(data: SearchSuggestionItem, payloads: List<Any>?) {
                itemView.requireViewById<TextView>(R.id.tvSearchSuggestion).run {
                    text = data.value
                    setOnClickListener { open(data) }
                }
                itemView.requireViewById<View>(R.id.btnSearchSuggestionDelete).run {
                    // Only past searches show the delete button; visibility is set on every bind
                    // because row views are reused.
                    isVisible = data.isLocal
                    // false asks the view model to delete this row instead of saving it.
                    setOnClickListener { vm.saveDeleteSuggestion(data, false) }
                }
            }
        }

        /**
         * Claims every SearchSuggestionItem, so this single delegator draws every row.
         */
        override fun matchesViewType(item: Any) = item is SearchSuggestionItem
    }
}
