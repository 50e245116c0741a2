/*
 * Lists the showrooms where the offer can be reserved and reserves it at the one tapped. The view
 * model comes from its assisted factory, fed with the arguments ActivityReserveInShowroom passed
 * in and an error handler bound to the hosting activity. A tap calls reserve, and the reservation
 * event opens the thank you page with the order id and showroom, then closes the activity.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.error.AllAsGenericNotificationCallback
import ro.calmero.android.cleancode._common.error.DefaultErrorHandler
import ro.calmero.android.cleancode._common.vm.EventObserver
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ActivityThankYouPage
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageArgs
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.adapter.AdapterShowrooms

/**
 * The showrooms where the offer waits; the one chosen is asked to keep it, and the reservation's number is shown on
 * the thank you page.
 */
@AndroidEntryPoint
class FragmentReserveInShowroom : Hilt_FragmentReserveInShowroom() {

    /**
     * The creation callback runs only when no view model of this type is stored yet. After a
     * recreation the stored one is reused, with the arguments it was first built from.
     */
    private val viewModel: ReserveInShowroomVM by viewModels(extrasProducer = {
        val activity = requireActivity() as EmagActivity
        defaultViewModelCreationExtras.withCreationCallback<ReserveInShowroomVM.Factory> {
            // The arguments must be present under KEY_ARGS; a missing bundle makes
            // requireArguments throw.
            it.create(
                requireArguments().getSerializable(ActivityReserveInShowroom.KEY_ARGS) as ArgsReserveInShowroom,
                DefaultErrorHandler(AllAsGenericNotificationCallback(activity, activity), activity)
            )
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reserve_in_showroom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.rvShowrooms).apply {
            layoutManager = LinearLayoutManager(context)
            // showrooms is fixed when the view model is built, so the adapter takes the list once
            // and never needs refreshing.
            adapter = AdapterShowrooms(viewModel.showrooms) { viewModel.reserve(it) }
        }
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.reservedEvent.observe(viewLifecycleOwner, EventObserver {
            startActivity(ActivityThankYouPage.getStartIntent(requireContext(), ThankYouPageArgs(isPaymentSuccessful = true, showroomDeliveryInfo = it)))
            // Finishing the activity means Back from the thank you page does not return to the
            // showrooms list.
            requireActivity().finish()
        })
    }
}
