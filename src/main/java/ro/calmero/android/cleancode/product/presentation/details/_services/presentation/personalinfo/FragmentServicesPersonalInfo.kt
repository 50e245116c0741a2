/*
 * Shows a form for first name, last name, personal ID and a confirmation checkbox for a service,
 * and moves on to the terms screen once all of them pass. Each text watcher copies its field's
 * text into one ItemServiceInfo held by the fragment, and next() reads that object to check it and
 * pass it on. Field hints, label texts and the deductible info come from the easyCareInfo LiveData
 * of ServicesInfoVM, and its loading events show or hide the loading layout. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.presentation.personalinfo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.NavigatingEmagFragment
import ro.calmero.android.cleancode._common.extensions.hideIme
import ro.calmero.android.cleancode._common.extensions.makeLinksFocusable
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.cleancode._common.vm.EventObserver
import ro.calmero.android.cleancode.product.presentation.details._services.domain.model.ItemServiceInfo
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ServiceArgs
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.utils.getServicesTitle
import ro.calmero.android.databinding.FragmentServicePersonalInfoBinding

class FragmentServicesPersonalInfo : NavigatingEmagFragment() {

    /**
     * Parsed from the fragment arguments the first time it is read. Both toolbarTitle and the view
     * model factory need it, so arguments must be set before either runs.
     */
    private val args: ServiceArgs by lazy { ServiceArgs.fromBundle(arguments) }

    /**
     * Koin hands args to the ServicesInfoVM constructor, whose init starts the data request.
     */
    private val model: ServicesInfoVM by viewModel { parametersOf(args) }
    private var _binding: FragmentServicePersonalInfoBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    val binding: FragmentServicePersonalInfoBinding get() = checkNotNull(_binding)

    /**
     * This is a fragment field, not part of the view, so it is not reset in onDestroyView. The
     * watchers write to it and next() reads it.
     */
    private val personalInfo = ItemServiceInfo()


    /**
     * Uses the service's own title when it is not null, otherwise the string resource chosen by
     * getServicesTitle.
     */
    override fun toolbarTitle(): String =
        args.service.title ?: getString(args.service.getServicesTitle())

    override fun displayOptionsMenu() = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentServicePersonalInfoBinding.inflate(inflater, container, false)
        return super.onCreateView(_binding!!)
    }


    override fun setupView(view: View) {
        super.setupView(view)

        // The whole current text is copied on every change, so personalInfo always matches the
        // field. A null sequence is stored as an empty string.
        binding.tiedFirstName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                personalInfo.firstName = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tiedLastName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                personalInfo.lastName = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tiedPersonalId.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                personalInfo.personalId = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.btnContinue.setOnClickListener { next() }
        // Any toggle, checked or unchecked, clears the error that next() may have set on the
        // checkbox.
        binding.cbInfo.setOnCheckedChangeListener { _, _ -> binding.cbInfo.error = null }

        // Each value is applied only when it is not null, so a missing field keeps the hint or
        // text the view already has.
        model.easyCareInfo.observe(viewLifecycleOwner) { data ->
            data.formFields?.lastName?.let { binding.tilLastName.hint = it }
            data.formFields?.firstName?.let { binding.tilFirstName.hint = it }
            data.formFields?.personalIdentityCode?.let { binding.tilPersonalId.hint = it }
            data.personalIdentityCodeInfo?.let { binding.tvPersonalIdInfo.text = it }
            data.checkInfo?.let { binding.cbInfo.text = it }
            binding.tvServiceFranchiseInfo.setTextAndVisibility(data.deductibleInfo?.fromHtml())
            // Runs after every update, because setTextAndVisibility replaces the text just before.
            binding.tvServiceFranchiseInfo.makeLinksFocusable()
        }
        model.loading.observe(viewLifecycleOwner, EventObserver { isLoading ->
            binding.loadingLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        })

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up item is handled as a back press, and returning true marks the event as
        // consumed.
        if (item.itemId == android.R.id.home) {
            runWithActivity { it.onBackPressed() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment keeps no reference to a destroyed view.
        _binding = null
    }


    /**
     * Every field is checked on each tap, so all errors appear together. For example, with a valid
     * first name and an unchecked box, the first-name error is cleared, the checkbox gets an error
     * and takes focus, and no navigation happens.
     */
    private fun next() {
        val infoState = binding.cbInfo.isChecked
        binding.tilFirstName.setErrorIf(personalInfo.isFirsNameValid(), R.string.service_mandatory_field)
        binding.tilLastName.setErrorIf(personalInfo.isLastNameValid(), R.string.service_mandatory_field)
        binding.tilPersonalId.setErrorIf(personalInfo.isPersonalIdValid(), R.string.service_mandatory_personal_id)
        binding.cbInfo.error = if (infoState) null else getString(R.string.service_mandatory_field)
        if (binding.cbInfo.error != null) binding.cbInfo.requestFocusFromTouch()
        // Moving on needs both isInfoValid and the checked box. The collected info goes to the
        // terms screen inside a copy of args.
        if (personalInfo.isInfoValid() && infoState) {
            view?.hideIme()
            findNavController().navigate(
                R.id.action_servicesInfo_to_terms, args.copy(personalInfo = personalInfo).toBundle()
            )
        }
    }

    /**
     * If correctState is true, the error is disabled and set to null. If it is false, the error is
     * enabled and shows the given string resource.
     */
    private fun TextInputLayout.setErrorIf(correctState: Boolean, error: Int) {
        isErrorEnabled = !correctState
        this.error = if (correctState) null else getString(error)
    }

    override fun inflateOptionMenu() = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

}
