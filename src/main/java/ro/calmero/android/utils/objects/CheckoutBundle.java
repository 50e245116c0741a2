/*
 * Holds the state of a checkout flow so it can be handed between screens. toBundle and fromBundle
 * copy a subset of the fields to and from an Android Bundle under fixed string keys. The nested
 * CourierBundle keeps the delivery address and the chosen delivery option. Its setters leave
 * exactly one option flag raised, together with only that option's interval. Its parcel form
 * carries only part of that state, so passing through toBundle loses the rest.
 */
package ro.calmero.android.utils.objects;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ro.calmero.android.cleancode.cart.data.model.CartData;
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity;
import ro.calmero.android.cleancode.delivery.estimation.domain.model.ScheduledDeliveryEtaInterval;
import ro.calmero.android.cleancode.delivery_v2.utils.WeekendDelivery;
import ro.calmero.android.holders.Address;
import ro.calmero.android.holders.CompanyDetails;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.Payment;
import ro.calmero.android.holders.PickupPoint;
import ro.calmero.android.responses.CartDefaultsResponse;
import ro.calmero.android.responses.GetCardInfoResponse;
import ro.calmero.android.responses.PaymentListTokensResponse;
import ro.calmero.android.utils.CheckoutDeliveryType;
import ro.calmero.android.utils.Preconditions;
import ro.calmero.android.views.checkout.delivery.FragmentDeliveryDetails;

public class CheckoutBundle implements Serializable {

    @Nullable
    public String mGuestEmail;

    /**
     * Guest name and phone are not copied by toBundle or fromBundle, so both are null after a
     * bundle round trip.
     */
    @Nullable
    public String mGuestName;

    @Nullable
    public String mGuestPhone;

    /**
     * Stays non-null because both the constructor and fromBundle put a CourierBundle here, a fresh
     * one when none is stored.
     */
    @NonNull
    public CourierBundle mCourierBundle;

    @Nullable
    public PickupPoint mSelectedPickupPoint;

    @Nullable
    public Payment mSelectedPayment;

    /**
     * Like the fragment type, the billing company and isNewCardSelected, this is not part of the
     * bundle round trip and comes back with its default value.
     */
    @Nullable
    public Address mSelectedBillingAddress;

    public CartData mCartData;

    public CartDefaultsResponse.CartDefaultsData mCartDefaultsData;

    public Notifications mCartNotifications;

    public FragmentDeliveryDetails.FragmentType mFragmentType;

    /**
     * Kept as a String and copied unchanged under "cart_is_legal_confirm".
     */
    public String mIsLegalConfirmSelected;

    public CompanyDetails mSelectedBillingCompany;

    /**
     * Reached here only through the bundle methods, under the "delivery_options" key.
     */
    private CheckoutDeliveryType mTabToOpen;

    @Nullable
    public PaymentListTokensResponse mPaymentCardsResponse;

    @Nullable
    public PaymentCardEntity mSelectedPaymentCard;

    @Nullable
    public GetCardInfoResponse.Installment mSelectedPaymentCardInstallment;

    public boolean isNewCardSelected = false;

    public CheckoutBundle() {
        mCourierBundle = new CourierBundle();
    }

    /**
     * Changing this value makes instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -4124715680433667468L;

    /**
     * Rebuilds the object from a Bundle written by toBundle, so the keys must match those used
     * there exactly. A missing key leaves its field null, and a value of another type fails the
     * cast with ClassCastException.
     */
    public static CheckoutBundle fromBundle(Bundle bundle) {
        // The bundle must be non-null, and this is checked before any read.
        Preconditions.checkNotNull(bundle, "Bundle cannot be null");

        CheckoutBundle checkoutBundle = new CheckoutBundle();
        checkoutBundle.mGuestEmail = bundle.getString("guest_email");
        // getParcelable rebuilds the courier state through CourierBundle.CREATOR, so only the
        // parcelled subset comes back.
        checkoutBundle.mCourierBundle = getNonNullCourierBundle((CourierBundle) bundle.getParcelable("delivery_courier"));
        checkoutBundle.mSelectedPickupPoint = (PickupPoint) bundle.getSerializable("delivery_pickup_point");
        checkoutBundle.mCartDefaultsData = (CartDefaultsResponse.CartDefaultsData) bundle.getSerializable("cart_defaults");
        checkoutBundle.mCartData = (CartData) bundle.getSerializable("cart_data");
        checkoutBundle.mCartNotifications = (Notifications) bundle.getSerializable("cart_notifications");
        checkoutBundle.mIsLegalConfirmSelected = bundle.getString("cart_is_legal_confirm");
        checkoutBundle.mTabToOpen = (CheckoutDeliveryType) bundle.getSerializable("delivery_options");
        checkoutBundle.mPaymentCardsResponse = (PaymentListTokensResponse) bundle.getSerializable("payment_cards_response");
        checkoutBundle.mSelectedPayment = (Payment) bundle.getSerializable("payment_method");
        checkoutBundle.mSelectedPaymentCard = (PaymentCardEntity) bundle.getSerializable("selectedPaymentCard");
        checkoutBundle.mSelectedPaymentCardInstallment = (GetCardInfoResponse.Installment) bundle.getSerializable("card_option_installment");

        return checkoutBundle;
    }

    /**
     * Mirrors fromBundle: any new field needs the same key added in both methods.
     */
    public static Bundle toBundle(CheckoutBundle checkoutBundle) {
        Preconditions.checkNotNull(checkoutBundle, "CheckoutBundle cannot be null");
        Bundle bundle = new Bundle();
        bundle.putString("guest_email", checkoutBundle.mGuestEmail);
        // Stored as a Parcelable, not as a Serializable, so writeToParcel decides which courier
        // fields survive.
        bundle.putParcelable("delivery_courier", checkoutBundle.mCourierBundle);
        bundle.putSerializable("delivery_pickup_point", checkoutBundle.mSelectedPickupPoint);
        bundle.putSerializable("cart_defaults", checkoutBundle.mCartDefaultsData);
        bundle.putSerializable("delivery_options", checkoutBundle.mTabToOpen);
        bundle.putSerializable("cart_data", checkoutBundle.mCartData);
        bundle.putSerializable("cart_notifications", checkoutBundle.mCartNotifications);
        bundle.putString("cart_is_legal_confirm", checkoutBundle.mIsLegalConfirmSelected);
        bundle.putSerializable("payment_cards_response", checkoutBundle.mPaymentCardsResponse);
        bundle.putSerializable("payment_method", checkoutBundle.mSelectedPayment);
        bundle.putSerializable("selectedPaymentCard", checkoutBundle.mSelectedPaymentCard);
        bundle.putSerializable("card_option_installment", checkoutBundle.mSelectedPaymentCardInstallment);

        return bundle;
    }

    /**
     * Keeps mCourierBundle's non-null contract when the bundle holds no courier entry.
     */
    @NonNull
    private static CourierBundle getNonNullCourierBundle(@Nullable CourierBundle courierBundle) {
        if (courierBundle == null) {
            return new CourierBundle();
        }
        return courierBundle;
    }

    /**
     *  holds all data regarding courier delivery (billing address, delivery options and address)
     */
    public static class CourierBundle implements Serializable, Parcelable {

        /**
         * Changing this value breaks deserialization of courier state serialized with the old
         * value.
         */
        private static final long serialVersionUID = -2059983619811513279L;

        private Address mSelectedAddress = null;

        // whether the billing address is the same as the delivery address
        private boolean mUseSameAddressForBilling = false;

        // holds the state of the deprecated 2h delivery option
        private boolean mIsDelivery2h = false;

        /**
         * Option flags. Each set*DeliveryOption method raises exactly one of these and clears the
         * others, together with the 2h flag.
         */
        private boolean mIsScheduled = false;
        private boolean mIsSameDay = false;
        private boolean mIsStandard = false;
        private boolean mIsFlexible = false;


        // holds the info on the states of the weekend deliveries available
        public final WeekendDelivery weekendDeliveryHolder = new WeekendDelivery();

        // selected date interval for each delivery option; only the one of the current option is kept
        private ScheduledDeliveryEtaInterval mDefaultDeliveryEtaInterval = null;
        private ScheduledDeliveryEtaInterval mSelectedSameDayDeliveryEtaInterval = null;

        private ScheduledDeliveryEtaInterval mSelectedScheduledDeliveryEtaInterval = null;
        private ScheduledDeliveryEtaInterval mSelectedFlexibleDeliveryEtaInterval = null;

        // standard delivery price, -1 until set
        private double mStandardDeliveryPrice = -1;

        // set default values
        public CourierBundle() {
        }

        /**
         * Reads values in the exact order writeToParcel writes them: address, billing flag, 2h
         * flag, scheduled flag, scheduled interval. The same-day, standard and flexible flags,
         * their intervals, the standard price and the weekend holder are not in the parcel. They
         * keep their field defaults instead: false, null, -1 and a fresh holder.
         */
        protected CourierBundle(Parcel in) {
            mSelectedAddress = (Address) in.readSerializable();
            mUseSameAddressForBilling = in.readByte() != 0;
            mIsDelivery2h = in.readByte() != 0;
            mIsScheduled = in.readByte() != 0;
            mSelectedScheduledDeliveryEtaInterval = (ScheduledDeliveryEtaInterval) in.readSerializable();
        }

        /**
         * Android rebuilds instances through this CREATOR, and newArray only allocates an array of
         * nulls.
         */
        public static final Creator<CourierBundle> CREATOR = new Creator<CourierBundle>() {
            @Override
            public CourierBundle createFromParcel(Parcel in) {
                return new CourierBundle(in);
            }

            @Override
            public CourierBundle[] newArray(int size) {
                return new CourierBundle[size];
            }
        };

        /**
         * Resets every option flag, every interval and the weekend holder. The address, the
         * billing choice and the standard price are kept. Afterwards
         * getCurrentSelectedDeliveryInterval returns null.
         */
        public void clearDeliveryOptionsData(){
            mIsDelivery2h = false;
            mIsScheduled = false;
            mIsSameDay = false;
            mIsStandard = false;
            mIsFlexible = false;

            weekendDeliveryHolder.clear();

            mDefaultDeliveryEtaInterval = null;
            mSelectedSameDayDeliveryEtaInterval = null;
            mSelectedScheduledDeliveryEtaInterval = null;
            mSelectedFlexibleDeliveryEtaInterval = null;
        }

        public Address getSelectedAddress() {
            return mSelectedAddress;
        }

        public void setSelectedAddress(Address mSelectedAddress) {
            this.mSelectedAddress = mSelectedAddress;
        }

        public double getStandardDeliveryPrice(){
            return mStandardDeliveryPrice;
        }

        /**
         * No check is made on the value, and it is not written to the parcel.
         */
        public void setStandardDeliveryPrice(double price){
            mStandardDeliveryPrice = price;
        }

        public boolean isUseSameAddressForBilling() {
            return mUseSameAddressForBilling;
        }

        public void setUseSameAddressForBilling(boolean useSameAddressForBilling) {
            mUseSameAddressForBilling = useSameAddressForBilling;
        }

        @Deprecated
        public boolean isTwoHoursDeliverySelected(){
            return mIsDelivery2h;
        }

        public boolean isScheduledDeliverySelected() {
            return mIsScheduled;
        }

        public boolean isSameDayDeliverySelected() {
            return mIsSameDay;
        }

        public boolean isStandardDeliverySelected() {
            return mIsStandard;
        }

        public boolean isFlexibleDeliverySelected() {
            return mIsFlexible;
        }

        public ScheduledDeliveryEtaInterval getDefaultDeliveryInterval(){
            return mDefaultDeliveryEtaInterval;
        }

        public ScheduledDeliveryEtaInterval getSelectedScheduledDeliveryInterval() {
            return mSelectedScheduledDeliveryEtaInterval;
        }

        public ScheduledDeliveryEtaInterval getSelectedSameDayDeliveryInterval(){
            return mSelectedSameDayDeliveryEtaInterval;
        }

        public ScheduledDeliveryEtaInterval getSelectedFlexibleDeliveryInterval(){
            return mSelectedFlexibleDeliveryEtaInterval;
        }

        /**
         * Checks the flags in a fixed order: standard, same-day, scheduled, flexible. When the
         * flags were set through the setters only one is raised, so the order does not matter.
         * Returns null when none of the four is set.
         */
        public ScheduledDeliveryEtaInterval getCurrentSelectedDeliveryInterval(){
            if(mIsStandard){
                return getDefaultDeliveryInterval();
            }
            else if(mIsSameDay){
                return getSelectedSameDayDeliveryInterval();
            }
            else if(mIsScheduled){
                return getSelectedScheduledDeliveryInterval();
            }
            else if(mIsFlexible){
                return getSelectedFlexibleDeliveryInterval();
            }

            return null;
        }

        /**
         * Makes the standard interval the only one kept. Switching to another option afterwards
         * needs that option's interval to be supplied again.
         */
        public void setStandardDeliveryOption(@NonNull ScheduledDeliveryEtaInterval option) {
            this.mIsDelivery2h = false;
            this.mIsScheduled = false;
            this.mIsSameDay = false;
            this.mIsStandard = true;
            this.mIsFlexible = false;

            this.mDefaultDeliveryEtaInterval = option;

            this.mSelectedScheduledDeliveryEtaInterval = null;
            this.mSelectedSameDayDeliveryEtaInterval = null;
            this.mSelectedFlexibleDeliveryEtaInterval = null;
        }

        /**
         * The scheduled interval is the only interval that writeToParcel keeps, so this selection
         * alone survives parcelling.
         */
        public void setScheduledDeliveryOption(@NonNull ScheduledDeliveryEtaInterval option) {
            this.mIsDelivery2h = false;
            this.mIsScheduled = true;
            this.mIsSameDay = false;
            this.mIsStandard = false;
            this.mIsFlexible = false;

            this.mSelectedScheduledDeliveryEtaInterval = option;

            this.mSelectedSameDayDeliveryEtaInterval = null;

            this.mDefaultDeliveryEtaInterval = null;

            this.mSelectedFlexibleDeliveryEtaInterval = null;
        }

        /**
         * Keeps only the flexible interval; that choice is lost when the object is parcelled.
         */
        public void setFlexibleDeliveryOption(@NonNull ScheduledDeliveryEtaInterval option) {
            this.mIsDelivery2h = false;
            this.mIsScheduled = false;
            this.mIsSameDay = false;
            this.mIsStandard = false;
            this.mIsFlexible = true;

            this.mSelectedScheduledDeliveryEtaInterval = null;

            this.mSelectedSameDayDeliveryEtaInterval = null;

            this.mDefaultDeliveryEtaInterval = null;

            this.mSelectedFlexibleDeliveryEtaInterval = option;
        }

        /**
         * Keeps only the same-day interval; that choice is lost when the object is parcelled.
         */
        public void setSameDayDeliveryOption(@NonNull ScheduledDeliveryEtaInterval option) {
            this.mIsDelivery2h = false;
            this.mIsScheduled = false;
            this.mIsSameDay = true;
            this.mIsStandard = false;
            this.mIsFlexible = false;

            this.mDefaultDeliveryEtaInterval = null;

            this.mSelectedScheduledDeliveryEtaInterval = null;

            this.mSelectedSameDayDeliveryEtaInterval = option;

            this.mSelectedFlexibleDeliveryEtaInterval = null;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of writes must match the reads in the Parcel constructor; changing one
            // side alone shifts every later value.
            dest.writeSerializable(mSelectedAddress);
            dest.writeByte((byte) (mUseSameAddressForBilling ? 1 : 0));
            dest.writeByte((byte) (mIsDelivery2h ? 1 : 0));
            dest.writeByte((byte) (mIsScheduled ? 1 : 0));
            dest.writeSerializable(mSelectedScheduledDeliveryEtaInterval);
        }
    }
}
