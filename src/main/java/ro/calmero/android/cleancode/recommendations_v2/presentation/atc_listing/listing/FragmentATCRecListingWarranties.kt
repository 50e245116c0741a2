/*
 * Shows the extra-services view for add-to-cart recommendations and forwards add and delete taps
 * to a shared ATCRecVM. The host must assign that model before the view is created. Each time the
 * model's displayable data changes, the first ExtraServicesUIModel in it binds the view and
 * re-registers the click handlers. Adding a protect-plus item opens a services form for result.
 * The tapped item is kept in a field until the result arrives, and only RESULT_OK passes it to
 * onAddServiceClick with true.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.listing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ActivityServices
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ServiceArgs
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.ATCRecVM
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.services.ExtraServicesUIModel
import ro.calmero.android.databinding.FragmentAtcRecListingWarrantiesBinding
import ro.calmero.android.holders.ServiceItem

class FragmentATCRecListingWarranties : EmagFragment() {
    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * NullPointerException.
     */
    private var _binding: FragmentAtcRecListingWarrantiesBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the protect-plus item tapped before the form was launched, so onActivityResult knows
     * which item to add; any non-OK result clears it.
     */
    private var currentEProtectSelectedItem: ServiceItem? = null

    /**
     * Read in onViewCreated, so it must be assigned first or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var model: ATCRecVM

    /**
     * Defaults to 0 when the fragment has no arguments.
     */
    private val position: Int by lazy {
        arguments?.getInt(keyPosition) ?: 0
    }

    companion object {
        private const val keyPosition = "keyPosition"

        private const val requestCodeEprotectForm = 1000

        fun newInstance(
            position: Int,

            ): FragmentATCRecListingWarranties {
            return FragmentATCRecListingWarranties().apply {
                arguments = Bundle().apply {
                    // The Int is boxed and stored as Serializable; getInt still reads it because
                    // the stored value is an Integer.
                    putSerializable(keyPosition, position)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the form's request code is handled here; every other code goes to the superclass.
        if (requestCode == requestCodeEprotectForm) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    currentEProtectSelectedItem?.let {
                        model.onAddServiceClick(it, true)
                    }
                }

                else -> {
                    currentEProtectSelectedItem = null
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAtcRecListingWarrantiesBinding.inflate(inflater, container, false)
        // The base fragment receives the binding and produces the root view.
        return super.onCreateView(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding once the view is destroyed stops the fragment holding on to the old
        // view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.getDisplayableData().observe(viewLifecycleOwner) {
            // Only the first ExtraServicesUIModel in the emitted list is used; if there is none,
            // the view keeps its previous state.
            val data = it.find { it is ExtraServicesUIModel } as? ExtraServicesUIModel
            data?.let { data ->
                setClickListeners(data)
                binding.extraServicesView.bind(data)
            }
        }
    }

    private fun setClickListeners(data: ExtraServicesUIModel) {
        binding.extraServicesView.setOnAddServiceItem { serviceItem ->
            model.onAddServiceClick(serviceItem)
        }
        binding.extraServicesView.setOnDeleteServiceItem { serviceItem ->
            model.onDeleteServiceClick(serviceItem)
        }
        binding.extraServicesView.setOnAddProtectPlusItem {
            this.currentEProtectSelectedItem = it
            val intent = ActivityServices.getStartIntent(
                requireContext(),
                ServiceArgs.create(
                    data.protectPlus?.copy(serviceItem = it)!!,
                    data.offerId,
                    true
                )
            )
            startActivityForResult(intent, requestCodeEprotectForm)
        }
        binding.extraServicesView.setOnDeleteProtectPlusItem { serviceItem ->
            model.onDeleteServiceClick(serviceItem, true)
        }
    }
}
