/*
 * Room database type for user data with one abstract accessor per DAO, for addresses, companies
 * and form fields; UserGatewayDB_Impl fills them in.
 */
package ro.calmero.android.data_sdk.user

import androidx.room.RoomDatabase
import ro.calmero.android.data_sdk.user.address.local.AddressDao
import ro.calmero.android.data_sdk.user.company.local.CompanyDao
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldDao

abstract class UserGatewayDB : RoomDatabase() {
    abstract fun addressDao(): AddressDao
    abstract fun companyDao(): CompanyDao
    abstract fun formFieldDao(): FormFieldDao
}
