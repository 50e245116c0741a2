package ro.calmero.android.cleancode._common.data

/**
 * Converts between a data-layer entity [E] and its domain model [D], one at a time or a whole
 * collection.
 */
interface DataDomainMapper<E, D> {
    fun fromEntity(type: E?): D?

    fun fromEntity(typeList: Collection<E>): List<D?>

    fun toEntity(type: D?): E?

    fun toEntity(typeList: Collection<D>): List<E?>
}
