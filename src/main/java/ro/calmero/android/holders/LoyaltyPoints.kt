/*
 * A serializable type with no fields, holding no data itself.
 */
package ro.calmero.android.holders

import java.io.Serializable

class LoyaltyPoints : Serializable
