/*
 * A Serializable class that declares no properties or members of its own.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import java.io.Serializable

class ReviewTag : Serializable
