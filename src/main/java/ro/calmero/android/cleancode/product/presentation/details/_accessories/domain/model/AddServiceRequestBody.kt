/*
 * An empty serializable class with no fields of its own.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model

import java.io.Serializable

class AddServiceRequestBody : Serializable
