/*
 * Serializable type with no fields; GeniusOrderValueDomain.create only checks whether one is
 * present.
 */
package ro.calmero.android.cleancode.cart_new.components.genius_slider

import java.io.Serializable

class GeniusOrderValue : Serializable
