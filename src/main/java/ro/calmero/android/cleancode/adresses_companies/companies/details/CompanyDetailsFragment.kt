/*
 * Builds a company form whose text boxes come from the fields listed in CompanyDetailsVM's state,
 * and sends their values back on Save. The view model is made through its assisted factory, using
 * the CompaniesArgs that newInstance stores. While the view is started, each state rebuilds the
 * boxes when needed, refreshes both spinners and shows the error. It closes the form once the
 * company is saved.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.cleancode.adresses_companies.companies.CompaniesArgs
import ro.calmero.android.data_sdk.user.company.domain.Company

/**
 * The company form: one text box per field that the server names, filled from the edited company.
 */
@AndroidEntryPoint
class CompanyDetailsFragment : Hilt_CompanyDetailsFragment() {

    private val viewModel: CompanyDetailsVM by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<CompanyDetailsVM.Factory> {
            // Reads the arguments set by newInstance; a fragment built any other way has none, and
            // requireArguments throws.
            it.create(requireArguments().getSerializable(KEY_ARGS) as CompaniesArgs)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_company_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fields = ViewCompat.requireViewById<LinearLayout>(view, R.id.llFields)
        val regions = ViewCompat.requireViewById<Spinner>(view, R.id.spRegion)
        val localities = ViewCompat.requireViewById<Spinner>(view, R.id.spLocality)
        val error = ViewCompat.requireViewById<TextView>(view, R.id.tvError)
        ViewCompat.requireViewById<View>(view, R.id.btnSave).setOnClickListener {
            // Each box's tag holds its field name, so the map sent pairs field names with typed
            // text, for example "name" to "Acme" and "bank" to "First".
            viewModel.save((0 until fields.childCount).map { fields.getChildAt(it) as EditText }
                .associate { it.tag as String to it.text.toString() })
        }
        regions.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) =
                viewModel.selectRegion(viewModel.state.value.regions[position])

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and restarts when it starts again, receiving
            // the current state once more.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (fields.childCount != state.fields.size) {
                        fields.removeAllViews()
                        state.fields.forEach { field ->
                            fields.addView(EditText(requireContext()).apply {
                                tag = field.name
                                hint = field.label
                                // Initial text comes from the edited company through valueOf, not
                                // from later states.
                                setText(viewModel.company.valueOf(field.name))
                            })
                        }
                    }
                    regions.show(state.regions.map { it.name })
                    localities.show(state.localities.map { it.name })
                    error.text = state.error
                    if (state.saved) parentFragmentManager.popBackStack()
                }
            }
        }
    }

    /** A new list (another region's localities, even as many) replaces the adapter; the same one keeps the selection. */
    private fun Spinner.show(items: List<String>) {
        // Compares the items the spinner shows with the new names. An empty spinner and an empty
        // list are equal, so no adapter is set.
        if ((0 until count).map { getItemAtPosition(it) } != items)
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, items)
    }

    /**
     * Maps the server's field names to the company's values; a field name not listed here starts
     * empty.
     */
    private fun Company.valueOf(field: String) = when (field) {
        "name" -> name
        "fiscal_code" -> fiscalCode
        "registration_number" -> registrationNumber
        "bank" -> bank
        "iban" -> iban
        else -> ""
    }

    companion object {
        private const val KEY_ARGS = "companies_args"

        fun newInstance(args: CompaniesArgs) = CompanyDetailsFragment().apply { arguments = bundleOf(KEY_ARGS to args) }
    }
}
