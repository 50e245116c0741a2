/*
 * Abstract Room database whose members are two DAO getters, one for vouchers and one for
 * personalized benefits.
 */
package ro.calmero.android.data_sdk.order

import androidx.room.RoomDatabase
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsDao
import ro.calmero.android.data_sdk.order.voucher.local.VoucherDao

abstract class OrderGatewayDB : RoomDatabase() {
    abstract fun voucherDao(): VoucherDao

    abstract fun personalizationDao(): PersonalizedBenefitsDao
}
