package ro.calmero.android.cleancode.login.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "mfa" part of a login answer with code 409: the customer that must confirm the login and
 * the methods the code can be sent by.
 */
data class MFADataEntity(
    @SerializedName("customer_id")
    val customerId: Int? = null,
    @SerializedName("methods")
    val methods: List<MFAMethodEntity>? = null,
    @SerializedName("cooldown")
    val cooldown: Int? = null
) : Serializable
