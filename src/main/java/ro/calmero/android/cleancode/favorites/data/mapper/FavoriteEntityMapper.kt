/*
 * Turns FavoriteEntity objects into Favorite models for the presentation layer by handing each
 * conversion to Favorite.create, either for one nullable entity or for a whole collection.
 */
package ro.calmero.android.cleancode.favorites.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoriteEntity
import ro.calmero.android.cleancode.favorites.presentation.model.Favorite

object FavoriteEntityMapper : DataDomainMapper<FavoriteEntity, Favorite?> {

    /**
     * A null entity yields null rather than a Favorite, because of the safe call before run.
     */
    override fun fromEntity(type: FavoriteEntity?): Favorite? =
            type?.run { Favorite.create(this) }

    override fun fromEntity(typeList: Collection<FavoriteEntity>): List<Favorite> =
            typeList.map { Favorite.create(it) }

    override fun toEntity(type: Favorite?): FavoriteEntity {
        throw IllegalAccessError("Not implemented")
    }

    override fun toEntity(typeList: Collection<Favorite?>): List<FavoriteEntity> {
        throw IllegalAccessError("Not implemented")
    }
}
