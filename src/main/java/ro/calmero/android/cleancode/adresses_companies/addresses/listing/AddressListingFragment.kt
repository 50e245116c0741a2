/*
 * Lists the user's addresses from AddressListingVM and opens AddressDetailsFragment, either for a
 * tapped row or for a new address. Each time the view is created it observes the addresses
 * LiveData and calls load. Coming back from the form recreates this view, so the list is read
 * again. Every emitted list gets a fresh adapter and shows or hides the empty message.
 */
package ro.calmero.android.cleancode.adresses_companies.addresses.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.adresses_companies.addresses.details.AddressDetailsFragment
import ro.calmero.android.cleancode.user_v2._address.data.model.Address

/**
 * The user's delivery addresses; a row opens it for editing, the button opens an empty form.
 */
class AddressListingFragment : Fragment() {

    private val viewModel: AddressListingVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_listing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.rvAddresses)
        val empty = ViewCompat.requireViewById<View>(view, R.id.tvEmpty)
        list.layoutManager = LinearLayoutManager(requireContext())
        ViewCompat.requireViewById<View>(view, R.id.btnAddAddress).setOnClickListener { openDetails(null) }
        viewModel.addresses.observe(viewLifecycleOwner) { addresses ->
            empty.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = AddressesAdapter(addresses)
        }
        viewModel.load()
    }

    private fun openDetails(address: Address?) {
        // Replaces this fragment in its own container, whose id the fragment carries. The step
        // goes on the back stack so the form's popBackStack brings the list back.
        parentFragmentManager.beginTransaction()
            .replace(id, AddressDetailsFragment.newInstance(address))
            .addToBackStack(null)
            .commit()
    }

    private inner class AddressesAdapter(private val addresses: List<Address>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * An anonymous subclass is needed because ViewHolder is abstract; the platform two-line
         * row supplies text1 and text2.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val address = addresses[position]
            ViewCompat.requireViewById<TextView>(holder.itemView, android.R.id.text1).text = address.name
            ViewCompat.requireViewById<TextView>(holder.itemView, android.R.id.text2).text =
                listOfNotNull(address.street, address.locality).joinToString(", ")
            holder.itemView.setOnClickListener { openDetails(address) }
        }

        override fun getItemCount() = addresses.size
    }
}
