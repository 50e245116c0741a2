/*
 * Reads one courier's delivery intervals out of a delivery estimations response and derives values
 * from them. Four getters follow the same chain of calls down to that courier's schedule estimate,
 * and each picks one kind of interval. getMinETAInterval merges all four kinds to find the
 * earliest start. The tax helpers work on domain intervals: one stamps a has-tax flag on each
 * interval, and the other takes the lowest tax among the flagged ones. No state is kept between
 * calls.
 */
package ro.calmero.android.utils;

import java.util.ArrayList;
import java.util.List;

import ro.calmero.android.cleancode.delivery.estimation.data.model.ScheduledDeliveryEtaIntervalEntity;
import ro.calmero.android.cleancode.delivery.estimation.domain.model.ScheduledDeliveryEtaInterval;
import ro.calmero.android.holders.Address;
import ro.calmero.android.holders.DeliveryEstimate;
import ro.calmero.android.responses.GetDeliveryEstimationsResponse;

public final class CheckoutDeliveryUtils {

    private CheckoutDeliveryUtils() {
    }

    /**
     * Walks from the response through the estimates data, the estimates and the courier list at
     * courierIndex, to the schedule estimate and its default intervals. A null link anywhere, or
     * an index outside the list (including a negative one), is caught and printed. The caller then
     * gets a new empty list instead of an exception, so the result is never null.
     */
    public static List<ScheduledDeliveryEtaIntervalEntity> getCourierDefaultDeliveryETAsList(GetDeliveryEstimationsResponse deliveryEstimationsResponse, int courierIndex) {
        List<ScheduledDeliveryEtaIntervalEntity> courierEtaDeliveryAvailableEtaltList = null;

        try {

            courierEtaDeliveryAvailableEtaltList = ((DeliveryEstimate.CourierEstimate) deliveryEstimationsResponse.getDeliveryEstimatesData().getDeliveryEstimates()
                    .getCourierEstimate().get(courierIndex)).getDeliveryScheduleEstimate().getDefaultDeliveryIntervals();

        } catch (IndexOutOfBoundsException | NullPointerException e){
            e.printStackTrace();
        }


        return (courierEtaDeliveryAvailableEtaltList != null)?
                courierEtaDeliveryAvailableEtaltList : new ArrayList<ScheduledDeliveryEtaIntervalEntity>();
    }

    /**
     * Uses the same chain and empty-list fallback as the default-interval getter, ending at the
     * scheduled intervals.
     */
    public static List<ScheduledDeliveryEtaIntervalEntity> getCourierScheduledDeliveryETAsList(GetDeliveryEstimationsResponse deliveryEstimationsResponse, int courierIndex) {
        List<ScheduledDeliveryEtaIntervalEntity> courierEtaDeliveryAvailableEtaltList = null;

        try {
            courierEtaDeliveryAvailableEtaltList = ((DeliveryEstimate.CourierEstimate) deliveryEstimationsResponse.getDeliveryEstimatesData().getDeliveryEstimates()
                    .getCourierEstimate().get(courierIndex)).getDeliveryScheduleEstimate().getScheduledDeliveryIntervals();
        } catch (IndexOutOfBoundsException | NullPointerException e){
            e.printStackTrace();
        }

        return (courierEtaDeliveryAvailableEtaltList != null)?
                courierEtaDeliveryAvailableEtaltList : new ArrayList<ScheduledDeliveryEtaIntervalEntity>();
    }

    /**
     * Uses the same chain and fallback, ending at the flexible intervals.
     */
    public static List<ScheduledDeliveryEtaIntervalEntity> getCourierFlexibleDeliveryETAsList(GetDeliveryEstimationsResponse deliveryEstimationsResponse, int courierIndex) {
        List<ScheduledDeliveryEtaIntervalEntity> courierEtaDeliveryAvailableEtaltList = null;

        try {
            courierEtaDeliveryAvailableEtaltList = ((DeliveryEstimate.CourierEstimate) deliveryEstimationsResponse.getDeliveryEstimatesData().getDeliveryEstimates()
                    .getCourierEstimate().get(courierIndex)).getDeliveryScheduleEstimate().getFlexibleDeliveryIntervals();
        } catch (IndexOutOfBoundsException | NullPointerException e){
            e.printStackTrace();
        }

        return (courierEtaDeliveryAvailableEtaltList != null)?
                courierEtaDeliveryAvailableEtaltList : new ArrayList<ScheduledDeliveryEtaIntervalEntity>();
    }

    /**
     * Uses the same chain and fallback, ending at the same-day intervals.
     */
    public static List<ScheduledDeliveryEtaIntervalEntity> getCourierSameDayDeliveryETAsList(GetDeliveryEstimationsResponse deliveryEstimationsResponse, int courierIndex) {
        List<ScheduledDeliveryEtaIntervalEntity> courierEtaDeliveryAvailableEtaltList = null;

        try {
            courierEtaDeliveryAvailableEtaltList = ((DeliveryEstimate.CourierEstimate) deliveryEstimationsResponse.getDeliveryEstimatesData().getDeliveryEstimates()
                    .getCourierEstimate().get(courierIndex)).getDeliveryScheduleEstimate().getSameDayDeliveryIntervals();
        } catch (IndexOutOfBoundsException | NullPointerException e){
            e.printStackTrace();
        }

        return (courierEtaDeliveryAvailableEtaltList != null)?
                courierEtaDeliveryAvailableEtaltList : new ArrayList<ScheduledDeliveryEtaIntervalEntity>();
    }

    /**
     * Returns the interval whose start string sorts lowest, or null when the courier has no
     * intervals of any kind. Starts are compared as plain strings, so the result is chronological
     * only if they share one fixed-width format.
     */
    public static ScheduledDeliveryEtaIntervalEntity getMinETAInterval(GetDeliveryEstimationsResponse deliveryEstimationsResponse, int courierIndex) {
        List<ScheduledDeliveryEtaIntervalEntity> courierEtaDeliveryList = new ArrayList<>();

        // The order of concatenation matters because on equal starts the earlier element is kept.
        // Default intervals therefore win ties over same-day ones, then scheduled, then flexible.
        courierEtaDeliveryList.addAll(getCourierDefaultDeliveryETAsList(deliveryEstimationsResponse, courierIndex));
        courierEtaDeliveryList.addAll(getCourierSameDayDeliveryETAsList(deliveryEstimationsResponse, courierIndex));
        courierEtaDeliveryList.addAll(getCourierScheduledDeliveryETAsList(deliveryEstimationsResponse, courierIndex));
        courierEtaDeliveryList.addAll(getCourierFlexibleDeliveryETAsList(deliveryEstimationsResponse, courierIndex));

        if (courierEtaDeliveryList.isEmpty()) {
            return null;
        }

        int index = 0;
        ScheduledDeliveryEtaIntervalEntity startETA = courierEtaDeliveryList.get(index);
        String dateK = null;
        String dateL = null;

        // Trace with starts [null, "b", "a"]: at i=1 the current start is null, so "b" is taken;
        // at i=2 "b" sorts after "a", so "a" is taken. A null candidate never replaces a non-null
        // start. If every start is null, each step replaces the current pick, and the last element
        // is returned.
        for (int i = 1; i < courierEtaDeliveryList.size(); i++) {
            dateK = startETA.getStart();
            dateL = courierEtaDeliveryList.get(i).getStart();

            if (dateK == null || (dateL != null && dateK.compareTo(dateL) > 0)) {
                startETA = courierEtaDeliveryList.get(i);
            }
        }

        return startETA;
    }

    /**
     * Overwrites the flag on each interval in the list with the same value.
     */
    public static void setHasTaxFlag(List<ScheduledDeliveryEtaInterval> eta_intervals, boolean hasTax){
        for(ScheduledDeliveryEtaInterval eta_interval : eta_intervals){
            eta_interval.setHasTax(hasTax);
        }
    }

    public static double getMinimumTaxFromIntervals(List<ScheduledDeliveryEtaInterval> eta_intervals){

        // -1 marks that no taxed interval has been seen yet, and unflagged intervals are ignored
        // whatever their tax. Example: taxes 5 (flagged), 3 (unflagged) and 4 (flagged) give 4.
        double minimumTax = -1;
        for(ScheduledDeliveryEtaInterval eta_interval : eta_intervals){
            if(eta_interval.getHasTax() && (minimumTax == -1 || eta_interval.getTax() < minimumTax)){
                minimumTax = eta_interval.getTax();
            }
        }

        // With no flagged interval, including an empty list, 0 is returned instead of the marker.
        if(minimumTax == -1){
            minimumTax = 0;
        }

        return minimumTax;
    }

    /**
     * Returns true only when an address is given and its locality is non-null; an empty locality
     * string still counts.
     */
    public static boolean checkAddressHasLocality(Address address){
        return address != null && address.getLocality() != null;
    }
}
