/*
 * Shows the companies from CompaniesListingVM in a list with an empty-state view, rebuilding the
 * adapter on each emission while the view is at least started. A row or the add button replaces
 * this fragment with CompanyDetailsFragment on the back stack, passing either that company or
 * empty arguments.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.cleancode.adresses_companies.companies.CompaniesArgs
import ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsFragment
import ro.calmero.android.data_sdk.user.company.domain.Company

/**
 * The user's billing companies; a row opens it for editing, the button opens an empty form.
 */
@AndroidEntryPoint
class CompaniesListingFragment : Hilt_CompaniesListingFragment() {

    /**
     * Built through the Hilt-aware default factory that the base class supplies.
     */
    private val viewModel: CompaniesListingVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_companies_listing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.rvCompanies)
        val empty = ViewCompat.requireViewById<View>(view, R.id.tvEmpty)
        list.layoutManager = LinearLayoutManager(requireContext())
        ViewCompat.requireViewById<View>(view, R.id.btnAddCompany).setOnClickListener { openDetails(CompaniesArgs()) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while started; on restart the StateFlow replays its latest list, so
            // the view is rebuilt from current data.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null list means no answer yet, so neither view is touched; an empty list shows
                // tvEmpty over an empty adapter.
                viewModel.companies.collect { companies ->
                    if (companies == null) return@collect
                    empty.visibility = if (companies.isEmpty()) View.VISIBLE else View.GONE
                    // A new adapter is made for each emitted list instead of updating the old one.
                    list.adapter = CompaniesAdapter(companies)
                }
            }
        }
    }

    private fun openDetails(args: CompaniesArgs) {
        // id is the container this fragment sits in, so the details replace the list there; the
        // back-stack entry lets Back return to the list.
        parentFragmentManager.beginTransaction()
            .replace(id, CompanyDetailsFragment.newInstance(args))
            .addToBackStack(null)
            .commit()
    }

    private inner class CompaniesAdapter(private val companies: List<Company>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Rows use the platform two-line layout, with the name in text1 and the fiscal code in
         * text2.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val company = companies[position]
            ViewCompat.requireViewById<TextView>(holder.itemView, android.R.id.text1).text = company.name
            ViewCompat.requireViewById<TextView>(holder.itemView, android.R.id.text2).text = company.fiscalCode
            // The listener captures this row's company, so the details screen opens with it for
            // editing.
            holder.itemView.setOnClickListener { openDetails(CompaniesArgs(company)) }
        }

        override fun getItemCount() = companies.size
    }
}
