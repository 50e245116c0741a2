/*
 * A body with no fields; the remote source refuses it by throwing.
 */
package ro.calmero.android.cleancode.favorites.domain.model.request

import java.io.Serializable

class MoveProductsFromFavoriteListRequestBody : Serializable
