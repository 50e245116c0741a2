package ro.calmero.android.responses

import java.io.Serializable

/**
 * The "estimate" object of a product delivery estimate; nothing reads its fields yet.
 */
class DeliveryETAInterval : Serializable
