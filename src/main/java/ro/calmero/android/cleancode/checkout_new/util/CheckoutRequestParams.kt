package ro.calmero.android.cleancode.checkout_new.util

import android.os.Parcel
import android.os.Parcelable
import ro.calmero.android.cleancode._common.extensions.putIfNotNull
import ro.calmero.android.cleancode._common.extensions.toEnglishString

/**
 * Container for custom parameters used when performing API calls.
 */
class CheckoutRequestParams(
    val parameters: Map<String, String>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutRequestParams> = Creator()

        /**
         * Default parameters for checkout API calls.
         */
        fun getDefault(): CheckoutRequestParams = BaseBuilder().apply { step { 0 } }.build()

        /**
         * Creates new params for user.
         *
         * @param lambda Used to add/change parameters.
         * @return The checkout request params.
         */
        fun userBuilder(
            lambda: UserParamsBuilder.() -> Unit
        ) = UserParamsBuilder().apply(lambda).build()

        /**
         * Creates new params for delivery.
         *
         * @param lambda Used to add/change parameters.
         * @return The checkout request params.
         */
        fun deliveryBuilder(
            lambda: DeliveryParamsBuilder.() -> Unit
        ) = DeliveryParamsBuilder().apply(lambda).build()

        /**
         * Creates new params for billing.
         *
         * @param lambda Used to add/change parameters.
         * @return The checkout request params.
         */
        fun billingBuilder(
            lambda: BillingParamsBuilder.() -> Unit
        ) = BillingParamsBuilder().apply(lambda).build()

        /**
         * Creates new params for payment.
         *
         * @param lambda Used to add/change parameters.
         * @return The checkout request params.
         */
        fun paymentBuilder(
            lambda: PaymentParamsBuilder.() -> Unit
        ) = PaymentParamsBuilder().apply(lambda).build()
    }

    /**
     * Used to add additional params to existing one.
     */
    operator fun plus(other: CheckoutRequestParams): CheckoutRequestParams {
        // Insertion order is kept: this object's keys come first, then new keys from other.
        return LinkedHashMap<String, String>().apply {
            putAll(this@CheckoutRequestParams.parameters)
            // On a duplicate key the right-hand value wins, e.g. {step=0} + {step=2} gives
            // {step=2}.
            putAll(other.parameters)
        }.let(::CheckoutRequestParams)
    }

    /**
     *
     * Common key/value pairs used in checkout requests.
     */
    open class BaseBuilder {

        /**
         * Insertion-ordered map. build() passes this same instance without copying, so a builder
         * is built once and then dropped, as the companion factories do.
         */
        protected val params = mutableMapOf<String, String>()

        /**
         * Sets the request step.
         *
         * @param lambda A function that returns the request step.
         */
        fun step(lambda: () -> Int) {
            // The step is sent as its decimal string, e.g. 2 becomes "2".
            params["step"] = lambda().toString()
        }

        /**
         * Sets custom key/value pairs.
         *
         * @param lambda A function that returns the key/value pairs.
         */
        fun dynamicParams(lambda: () -> Map<String, String>) {
            // Overwrites keys already set, and is overwritten by any setter called after it, so
            // call order decides which value is sent.
            params.putAll(lambda.invoke())
        }

        fun build(): CheckoutRequestParams {
            return CheckoutRequestParams(params)
        }

        companion object {

            private const val keyStep = "step"
        }
    }

    /**
     *
     * Key/value pairs used for user parameters.
     */
    class UserParamsBuilder internal constructor() : BaseBuilder() {

        fun gender(lambda: () -> String) {
            params.putIfNotNull(keyUserGender, lambda.invoke())
        }

        fun username(lambda: () -> String) {
            params.putIfNotNull(keyUserName, lambda.invoke())
        }

        fun phone(lambda: () -> String) {
            params.putIfNotNull(keyUserPhone, lambda.invoke())
        }

        /**
         * Sets a value indicating whether mobile phone users will receive an sms notification concerning the order
         * status.
         *
         * @param lambda A function that returns notification preferences.
         */
        fun notifyBySms(lambda: () -> Boolean) {
            // Sent as "true" or "false".
            params.putIfNotNull(keyNotifyBySms, lambda.invoke().toString())
        }

        companion object {

            private const val keyUserGender = "user_gender"

            private const val keyUserName = "user_name"

            private const val keyUserPhone = "user_phone"

            private const val keyNotifyBySms = "user_phone_send_sms"
        }
    }

    /**
     *
     * Key/value pairs used for delivery parameters.
     */
    class DeliveryParamsBuilder internal constructor() : BaseBuilder() {

        fun pickupPointName(lambda: () -> String) {
            params.putIfNotNull(keyPickupPointName, lambda.invoke())
        }

        fun pickupPointLocalityName(lambda: () -> String) {
            params.putIfNotNull(keyPickupPointLocalityName, lambda.invoke())
        }

        fun pickupPointId(lambda: () -> String) {
            params.putIfNotNull(keyPickupPointId, lambda.invoke())
        }

        fun pickupPointRegionId(lambda: () -> Int?) {
            // Non-positive ids are not sent
            val value = lambda.invoke()?.takeIf { it > 0 }?.toString()
            params.putIfNotNull(keyPickupPointRegionId, value)
        }

        /**
         * @param lambda A function that returns the address ID.
         */
        fun addressId(lambda: () -> Int?) {
            // Same rule as pickupPointRegionId: null, 0 and negative ids are left out of the
            // request.
            val value = lambda.invoke()?.takeIf { it > 0 }?.toString()
            params.putIfNotNull(keyAddressId, value)
        }

        fun addressPostcode(lambda: () -> String) {
            params.putIfNotNull(keyAddressPostcode, lambda.invoke())
        }

        @Deprecated("")
        fun optionsSameDay(lambda: () -> Boolean) {
            params.putIfNotNull(keyOptionsSameDay, lambda.invoke().toString())
        }

        @Deprecated("")
        fun optionsTwoHours(lambda: () -> Boolean) {
            params.putIfNotNull(keyOptionsTwoHours, lambda.invoke().toString())
        }

        fun optionsType(lambda: () -> String) {
            params.putIfNotNull(keyOptionsType, lambda.invoke())
        }

        fun optionsInterval(lambda: () -> String) {
            params.putIfNotNull(keyOptionsInterval, lambda.invoke())
        }

        companion object {

            private const val keyPickupPointName = "delivery_showroom_name"

            private const val keyPickupPointLocalityName = "delivery_showroom_locality"

            private const val keyPickupPointId = "pickup_point_id"

            private const val keyPickupPointRegionId = "region_id"

            private const val keyAddressId = "delivery_user_adress_id"

            private const val keyAddressPostcode = "delivery_postcode"

            private const val keyOptionsSameDay = "delivery_same_day"

            private const val keyOptionsTwoHours = "delivery_2h"

            private const val keyOptionsType = "delivery_type"

            private const val keyOptionsInterval = "delivery_interval"
        }
    }

    /**
     *
     * Key/value pairs used for billing parameters.
     */
    class BillingParamsBuilder internal constructor() : BaseBuilder() {

        fun type(lambda: () -> String) {
            params.putIfNotNull(keyType, lambda.invoke())
        }

        /**
         * @param lambda A function that returns the company ID.
         */
        fun companyId(lambda: () -> Int?) {
            // Any non-null id is sent, including 0 and negative values.
            params.putIfNotNull(keyCompanyId, lambda.invoke()?.toString())
        }

        /**
         * @param lambda A function that returns the address ID.
         */
        fun addressId(lambda: () -> Int?) {
            // Unlike the delivery addressId, 0 and negative ids are sent as they are. Only null is
            // dropped.
            params.putIfNotNull(keyAddressId, lambda.invoke()?.toString())
        }

        companion object {

            private const val keyType = "invoice_type"

            private const val keyAddressId = "invoice_user_address_id"

            private const val keyCompanyId = "invoice_company_id"
        }
    }

    /**
     *
     * Key/value pairs used for payment parameters.
     */
    class PaymentParamsBuilder internal constructor() : BaseBuilder() {

        fun method(lambda: () -> String) {
            params.putIfNotNull(keyMethod, lambda.invoke())
        }

        fun rateFinancingId(lambda: () -> String) {
            params.putIfNotNull(keyRateFinancingId, lambda.invoke())
        }

        fun rateDatePeriod(lambda: () -> String) {
            params.putIfNotNull(keyRateDataPeriod, lambda.invoke())
        }

        /**
         * @param lambda A function that returns the number of installments selected.
         */
        fun installments(lambda: () -> Int?) {
            params.putIfNotNull(keyInstallments, lambda.invoke()?.toString())
        }

        fun hasAgreedToTerms(lambda: () -> Boolean) {
            // Uses toEnglishString, unlike the other boolean setters, which use toString.
            params.putIfNotNull(keyAgreeTerms, lambda.invoke().toEnglishString())
        }

        fun emagClickId(lambda: () -> String) {
            params.putIfNotNull(keyEmagClickId, lambda.invoke())
        }

        /**
         * @param lambda A function that returns the token ID.
         */
        fun tokenId(lambda: () -> String) {
            params.putIfNotNull(keyTokenId, lambda.invoke())
        }

        /**
         * @param lambda A function that returns the token ID.
         */
        fun bnplTokenId(lambda: () -> String) {
            params.putIfNotNull(keyBnplTokenId, lambda.invoke())
        }

        fun browserParams(lambda: () -> String) {
            params.putIfNotNull(keyBrowserParams, lambda.invoke())
        }

        fun currency(lambda: () -> String) {
            params.putIfNotNull(keyCurrency, lambda.invoke())
        }

        fun exchangeRate(lambda: () -> Double) {
            // Double.toString uses scientific notation below 0.001 and from 10^7 up, e.g. 4.97
            // gives "4.97" but 0.0002 gives "2.0E-4".
            params.putIfNotNull(keyExchangeRate, lambda.invoke().toString())
        }

        /**
         * @param lambda A function that returns the token type.
         */
        fun tokenType(lambda: () -> String) {
            params.putIfNotNull(keyTokenType, lambda.invoke())
        }

        /**
         * @param lambda A function that returns the Google Pay token.
         */
        fun googlePayToken(lambda: () -> String) {
            params.putIfNotNull(googlePayToken, lambda.invoke())
        }

        companion object {

            private const val keyMethod = "payment_method"

            private const val keyRateFinancingId = "payment_rate_financing_id"

            private const val keyRateDataPeriod = "payment_rate_data_period"

            private const val keyInstallments = "installments"

            private const val keyAgreeTerms = "agree_terms"

            private const val keyEmagClickId = "emag_click_id"

            private const val keyTokenId = "cc_token_id"

            private const val keyBnplTokenId = "bnpl_token_id"

            private const val keyBrowserParams = "browser_params"

            private const val keyCurrency = "currency"

            private const val keyExchangeRate = "fx_rate"

            private const val keyTokenType = "cc_token_type"

            private const val googlePayToken = "google_pay_token"

            /**
             * The only non-private constant here. It is a value for tokenType, not a key.
             */
            const val tokenTypeTemporary = "temporary_token"

            private const val keyAppliedForTrial = "applied_for_trial"
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is the entry count, then key and value strings alternating. createFromParcel
        // reads them back in exactly this order.
        dest.writeInt(parameters.size)
        for ((key, value) in parameters) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    class Creator : Parcelable.Creator<CheckoutRequestParams> {

        override fun createFromParcel(parcel: Parcel): CheckoutRequestParams {
            val size = parcel.readInt()
            // Sized to the entry count and insertion-ordered, so the map keeps the order in which
            // the entries were written.
            val map = LinkedHashMap<String?, String?>(size)
            // Runs size times, and zero times for a size of 0 or less.
            repeat((0 until size).count()) {
                val key = parcel.readString()
                val value = parcel.readString()
                map[key] = value
            }
            // The cast holds for parcels written by writeToParcel, which only writes non-null keys
            // and values.
            @Suppress("UNCHECKED_CAST")
            return CheckoutRequestParams(map as Map<String, String>)
        }

        override fun newArray(size: Int): Array<CheckoutRequestParams?> {
            return arrayOfNulls(size)
        }
    }
}
