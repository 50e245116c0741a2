/*
 * Shows an address form and passes its button clicks to AddressDetailsVM. The address to edit
 * reaches the view model through the fragment arguments under KEY_ADDRESS: newInstance sets them
 * and the view model's SavedStateHandle reads them. Each click rebuilds an Address from the text
 * boxes. The view model answers through its state LiveData; that state fills the error line, and
 * its done flag closes the form.
 */
package ro.calmero.android.cleancode.adresses_companies.addresses.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ro.calmero.android.R
import ro.calmero.android.cleancode.user_v2._address.data.model.Address

/**
 * The address form: one text box per field of the address, filled from the edited address; Check asks the server
 * whether it is valid, Save keeps it, Delete (of a saved address) removes it.
 */
class AddressDetailsFragment : Fragment() {

    private val viewModel: AddressDetailsVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fun field(id: Int) = ViewCompat.requireViewById<EditText>(view, id)
        val name = field(R.id.etName)
        val phone = field(R.id.etPhone)
        val locality = field(R.id.etLocality)
        val street = field(R.id.etStreet)
        val postalCode = field(R.id.etPostalCode)
        val error = ViewCompat.requireViewById<TextView>(view, R.id.tvError)
        // The boxes are filled only on first creation. After a recreation the EditTexts restore
        // the text the user typed, and filling them again would overwrite it.
        if (savedInstanceState == null) with(viewModel.address) {
            name.setText(this.name)
            phone.setText(this.phone)
            locality.setText(this.locality)
            street.setText(this.street)
            postalCode.setText(this.postalCode)
        }
        // The id is not read from the form; validate and save set it from viewModel.address before
        // sending.
        fun edited() = Address(null, name.text.toString(), phone.text.toString(), locality.text.toString(),
            street.text.toString(), postalCode.text.toString())
        ViewCompat.requireViewById<View>(view, R.id.btnCheck).setOnClickListener { viewModel.validate(edited()) }
        ViewCompat.requireViewById<View>(view, R.id.btnSave).setOnClickListener { viewModel.save(edited()) }
        ViewCompat.requireViewById<View>(view, R.id.btnDelete).apply {
            // Only an address with an id has something saved that can be deleted.
            isVisible = viewModel.address.id != null
            setOnClickListener { viewModel.delete() }
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            error.text = if (state.valid) getString(R.string.address_valid) else state.error
            // Popping returns to whatever screen put the form on the back stack, such as the
            // address list.
            if (state.done) parentFragmentManager.popBackStack()
        }
    }

    companion object {
        internal const val KEY_ADDRESS = "address"

        fun newInstance(address: Address?) = AddressDetailsFragment().apply { arguments = bundleOf(KEY_ADDRESS to address) }
    }
}
