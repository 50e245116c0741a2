/*
 * A dialog where the user picks a region, then one of its localities, and, when opened for pickup,
 * one of that locality's pickup points. Each spinner pick launches a coroutine that loads the next
 * level from the delivery gateway and fills the next spinner. The lists regions, localities and
 * points hold the data behind each spinner's positions. Save stores the pickup point first, then
 * the favourite region and locality in the gateway, and last the local favourite location. The
 * result is posted and the dialog closed only when that last write completes.
 */
package ro.calmero.android.cleancode.delivery_v2._location.presentation

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.data_sdk.delivery.location.domain.Locality
import ro.calmero.android.data_sdk.delivery.location.domain.LocationRequest
import ro.calmero.android.data_sdk.delivery.location.domain.GetRegions
import ro.calmero.android.data_sdk.delivery.location.domain.Region
import ro.calmero.android.data_sdk.delivery.location.domain.SetFavoriteLocalityRequest
import ro.calmero.android.data_sdk.delivery.location.domain.SetFavoriteRegionRequest
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetPickupPointsForLocalityAndRegion
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPoint
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality as FavLocality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region as FavRegion

/**
 * The delivery location picker: a region, one of its localities and, for the favourite pickup point, one of that
 * locality's pickup points, from the delivery data. Save keeps the choice as the favourite (the data SDK's, the
 * server's pickup point, and the location that the home card and the product page read), then hands the region and
 * locality to the screen that opened it.
 */
class DeliveryLocationPicker : AppCompatDialogFragment() {

    /**
     * Lazy because requireContext works only once the fragment is attached. It is first used from
     * onViewCreated.
     */
    private val gateway by lazy {
        EntryPointAccessors.fromApplication(requireContext(), DeliveryEntryPoint::class.java).deliveryGatewayApi()
    }
    /**
     * Injected through Koin and disposed in onDestroyView.
     */
    private val setFavLocationTask: SetFavLocationTask by inject()
    /**
     * Each list backs the spinner of the same kind, and a spinner position indexes straight into
     * it. So each list must be replaced just before the adapter is.
     */
    private var regions = emptyList<Region>()
    private var localities = emptyList<Locality>()
    private var points = emptyList<PickupPoint>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_delivery_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Chooses whether the pickup-point level is used. Without it, the points spinner is hidden
        // and the points list stays empty.
        val pickup = requireArguments().getBoolean(KEY_PICKUP)
        val regionsView = ViewCompat.requireViewById<Spinner>(view, R.id.spRegion)
        val localitiesView = ViewCompat.requireViewById<Spinner>(view, R.id.spLocality)
        val pointsView = ViewCompat.requireViewById<Spinner>(view, R.id.spPickupPoint).apply { isVisible = pickup }
        val error = ViewCompat.requireViewById<TextView>(view, R.id.tvError)
        // Each region pick loads every locality and keeps those whose region id matches. For
        // example, picking position 2 filters by regions[2].id.
        regionsView.onSelected { position ->
            val region = regions[position]
            gateway.getLocalities(LocationRequest()).onSuccess { all ->
                // an answer for a region picked before the one now shown (the spinner's first pick) comes too late
                if (regionsView.selectedItemPosition != position) return@onSuccess
                localities = all.filter { it.region?.id == region.id }
                // The new adapter makes the spinner select its first item, which in pickup mode
                // starts the pickup-point load.
                localitiesView.show(localities.map { it.name })
            }
        }
        // Registered only in pickup mode. A locality without a region sends region id 0.
        if (pickup) localitiesView.onSelected { position ->
            val locality = localities[position]
            gateway.getPickupPointsForLocalityAndRegion(
                GetPickupPointsForLocalityAndRegion(locality.id, locality.region?.id ?: 0, null)
            ).onSuccess {
                // Same guard as for localities: a result for a locality no longer selected is
                // dropped.
                if (localitiesView.selectedItemPosition != position) return@onSuccess
                // A null list becomes empty, which leaves Save doing nothing in pickup mode.
                points = it.pickupPoints.orEmpty()
                pointsView.show(points.map { point -> point.name })
            }
        }
        ViewCompat.requireViewById<View>(view, R.id.btnSave).setOnClickListener {
            // With no adapter, selectedItemPosition is -1, which getOrNull turns into null. So
            // Save does nothing until both a region and a locality are loaded.
            val region = regions.getOrNull(regionsView.selectedItemPosition) ?: return@setOnClickListener
            val locality = localities.getOrNull(localitiesView.selectedItemPosition) ?: return@setOnClickListener
            val point = points.getOrNull(pointsView.selectedItemPosition)
            // In pickup mode a point is required. Otherwise the hidden spinner has no adapter and
            // point is null.
            if (pickup && point == null) return@setOnClickListener
            viewLifecycleOwner.lifecycleScope.launch {
                // The pickup point is saved first. A failure stops here with an error text and
                // leaves the region, locality and local favourite unchanged.
                if (point != null && gateway.setFavPickupPoint(SetFavPickupPoint(point)).isFailure) {
                    error.setText(R.string.delivery_pickup_point_not_saved)
                    return@launch
                }
                gateway.setFavoriteRegion(SetFavoriteRegionRequest(region))
                gateway.setFavoriteLocality(SetFavoriteLocalityRequest(locality))
                // The data SDK models are converted to the app's own Region and Locality, which
                // the result bundle and the repository take.
                val favRegion = FavRegion(region.id, region.name)
                val favLocality = FavLocality(locality.id, locality.name, favRegion)
                // Only onComplete posts the result and closes the dialog, so the screen that
                // opened it hears nothing until the local write has finished.
                setFavLocationTask.execute(KtDisposableCompletableObserver(onComplete = {
                    setFragmentResult(RESULT, bundleOf(KEY_REGION to favRegion, KEY_LOCALITY to favLocality))
                    dismissAllowingStateLoss()
                }), SetFavLocationTask.Params(favLocality, favRegion))
            }
        }
        // Loads the regions once per view. The spinner's automatic first selection then starts the
        // locality load.
        viewLifecycleOwner.lifecycleScope.launch {
            gateway.getRegions(GetRegions).onSuccess {
                regions = it
                regionsView.show(it.map { region -> region.name })
            }
        }
    }

    override fun onDestroyView() {
        // Disposes a pending save so its callback does not run after the view is gone.
        setFavLocationTask.dispose()
        super.onDestroyView()
    }

    /** A picked item runs load in the view's scope. */
    private fun Spinner.onSelected(load: suspend (position: Int) -> Unit) {
        // Each selection launches a new coroutine, and earlier ones keep running. That is why the
        // loaders compare positions before using a result.
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                viewLifecycleOwner.lifecycleScope.launch { load(position) }
            }

            // Clearing the selection keeps the lists as they were.
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun Spinner.show(items: List<String>) {
        // Setting a new adapter replaces all items. Callers update the backing list first so that
        // positions match.
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, items)
    }

    companion object {
        /**
         * Serves both as the dialog's tag and as the fragment-result key.
         */
        private const val RESULT = "delivery_location"
        private const val KEY_PICKUP = "pickup"
        private const val KEY_REGION = "region"
        private const val KEY_LOCALITY = "locality"

        /** Opens the picker of a region and locality over fragment; onPicked gets the saved choice. */
        fun pick(fragment: Fragment, onPicked: (FavRegion, FavLocality) -> Unit) {
            // The listener sits on the host's child manager, where the picker is shown, and is
            // tied to the host's view lifecycle. So pick must be called while that view exists.
            fragment.childFragmentManager.setFragmentResultListener(RESULT, fragment.viewLifecycleOwner) { _, result ->
                @Suppress("DEPRECATION")
                onPicked(result.getSerializable(KEY_REGION) as FavRegion, result.getSerializable(KEY_LOCALITY) as FavLocality)
            }
            show(fragment.childFragmentManager, false)
        }

        /** Opens the picker that ends in the favourite pickup point, over the screen of context. */
        fun pickPickupPoint(context: Context) = show(
            generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().first()
                .supportFragmentManager, true
        )

        /**
         * Both entry points share this. The pickup flag travels in the arguments, so it survives
         * the fragment being recreated.
         */
        private fun show(fragmentManager: FragmentManager, pickup: Boolean) =
            DeliveryLocationPicker().apply { arguments = bundleOf(KEY_PICKUP to pickup) }.show(fragmentManager, RESULT)
    }
}
