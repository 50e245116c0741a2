/*
 * Contract pairing a checkout screen's view and presenter for choosing a pickup point on a map.
 * The presenter receives user actions, map readiness, map animation start and stop, location
 * choices and sort requests. It drives the view's loading indicators, markers, list, details
 * panel, location label and pickup estimate. The view hands back its Context and reports the point
 * the user chose.
 */
package ro.calmero.android.utils.objects.contracts;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import ro.calmero.android.cleancode._common.rx.RxBasePresenter;
import ro.calmero.android.cleancode.delivery.estimation.domain.model.ScheduledDeliveryEtaInterval;
import ro.calmero.android.cleancode.localities.data.model.PostalCode;
import ro.calmero.android.holders.Locality;
import ro.calmero.android.holders.PickupPoint;
import ro.calmero.android.holders.PickupPointUiModel;
import ro.calmero.android.holders.Region;
import ro.calmero.android.utils.objects.BaseView;

public interface ContractCheckoutPickupPointSelectionDelivery {

    /**
     * Shared string key whose value matches its own name.
     */
    String PART_NUMBER_KEY = "PART_NUMBER_KEY";

    interface View extends BaseView<Presenter> {

        void showPickupPointDetails(PickupPointUiModel pickupPoint);

        void onClosePickupPointDetails();

        void showChangePickupFavoriteDialog(String title, String message);

        Context getContext();

        void onPickupPointChoose(PickupPoint pickupPoint);

        void showLoadingIndicatorForScreen(boolean show);

        void showLoadingIndicatorForPickupPointsList(boolean show);

        void updateChoosePickupPointText(int titleId);

        void showBottomSheetContent(boolean show);

        /**
         * The flag here is named for home delivery, while the list method below takes a pickup
         * flag; callers must pass the meaning each name states.
         */
        void showMarkersOnMap(List<PickupPointUiModel> pickupPointList, boolean isHomeDelivery);

        void showPickupPointsList(List<PickupPointUiModel> pickupPointList, boolean isPickup);

        /**
         * Called with the list already ordered, with the flag telling the view which direction it
         * was sorted in.
         */
        void onSortedPickupPointsList(List<PickupPointUiModel> pickupPointList, boolean isAscending);

        void showLocationLabel(String locality, String region);

        void showLocationChooser();

        void showLocationErrorMsg();

        void showLocalityChooser(Region region);

        void updatePickupEstimate(ScheduledDeliveryEtaInterval eta);
    }

    interface Presenter extends RxBasePresenter {

        void selectPickupPoint(PickupPointUiModel pickupPoint);

        void closePickupPoint();

        void onPickupPointChoose(boolean isReadyForPickup);

        void markFavoritePickupAsSelected();

        PickupPointUiModel getCurrentSelectedPickupPoint();

        void onLocationSelected(Region region, Locality locality, PostalCode postalCode);

        void onMapReady(GoogleMap googleMap);

        void onAnimationStarted();

        void onAnimationStopped();

        void updateCurrentSelectedPickupPoint(PickupPointUiModel pickupPoint);

        void updateCurrentSelectedPickupPointWithUserLocation(LatLng userLocation);

        void retrievePickupPointDeliveryEstimate();

        /**
         * The flag says whether userLocation is meant to be used, so callers can pass a location
         * argument without it being applied.
         */
        void updateSortPickupPointsList(List<PickupPointUiModel> pickupPointList, LatLng userLocation, boolean hasUserLocationParameter);
    }

}
