/*
 * A postal code that Gson reads from the postal_code key and that acts as a DeliveryLocation whose
 * name is the code itself.
 */
package ro.calmero.android.cleancode.localities.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ro.calmero.android.holders.DeliveryLocation

data class PostalCode(
    @SerializedName("postal_code") val value: String? = null
) : DeliveryLocation(), Serializable {

    override fun getName(): String? =
        value

    companion object {
        private const val serialVersionUID = -5242419207930008242L
    }

}
