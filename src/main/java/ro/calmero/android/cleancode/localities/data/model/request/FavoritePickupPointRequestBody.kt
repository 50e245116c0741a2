/*
 * Request body type with no fields; it is Serializable but carries no data.
 */
package ro.calmero.android.cleancode.localities.data.model.request

import java.io.Serializable

class FavoritePickupPointRequestBody : Serializable
