/*
 * Asks for all of the user's favourite lists and carries no parameters.
 */
package ro.calmero.android.data_sdk.favorites.domain

class GetFavoriteListsRequest : FavoritesRequest()
