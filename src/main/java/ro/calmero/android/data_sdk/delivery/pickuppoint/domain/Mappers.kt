package ro.calmero.android.data_sdk.delivery.pickuppoint.domain

import ro.calmero.android.data_sdk.delivery.location.domain.Locality
import ro.calmero.android.data_sdk.delivery.location.domain.Region
import ro.calmero.android.data_sdk.delivery.location.domain.toDomain
import ro.calmero.android.data_sdk.delivery.location.domain.toLocal
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.CostDeliveryEstimate
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.DailyInterval
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.DeliveryEstimationInterval
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.DeliveryEstimationIntervalTexts
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.DeliveryEstimationIntervals
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.GeolocationPickupPointsData
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.GeolocationPickupPointsResponse
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.GetNearestPickupPointData
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.NearestPickupPointDataExtraInfo
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPointInfoResponse
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPointsResponse
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.WeeklySchedule
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.DailyIntervalLocalEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointLocalEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointLocalEntityData
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.WeeklyScheduleLocalEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.CostDeliveryEstimateRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.DailyIntervalRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.DeliveryEstimationIntervalRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.DeliveryEstimationIntervalsRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.DeliveryEstimationTextsRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.FavoritePickupPointResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GeolocationPickupPointsDataRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GeolocationPickupPointsResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.GetNearestPickupPointResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.NearestPickupPointExtraInfoRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointInfoResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.PickupPointsResponseRemoteEntity
import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models.WeeklyScheduleRemoteEntity

fun PickupPointRemoteEntity.toDomain(): PickupPoint {
    // Region falls back in two steps: the remote region if present, else the region of a default
    // Locality, else a default Region, so the domain region is never null here. A missing
    // coordinates object puts the point at 0.0, 0.0. isActive is true only when _isActive is
    // exactly 1; 0, any other number or null all give false. isBusy is passed through unchanged.
    return PickupPoint(
        id = this.id ?: "",
        name = this.name ?: "",
        address = this.address ?: "",
        latitude = this.coordinates?.latitude ?: 0.0,
        longitude = this.coordinates?.longitude ?: 0.0,
        weeklySchedule = this.schedule?.toDomain(),
        locality = this.locality?.toDomain() ?: Locality(),
        region = this.region?.toDomain() ?: Locality().region ?: Region(),
        type = this.type ?: "",
        group = this.group ?: "",
        code = this.code ?: "",
        commonKey = this.commonKey ?: "",
        isActive = this._isActive == 1,
        isBusy = this.isBusy,
    )
}

/**
 * A null list from the server becomes an empty list, so the response always carries a list.
 */
fun PickupPointsResponseRemoteEntity.toDomain() = PickupPointsResponse(
    pickupPoints = this.pickupPoints?.map { it.toDomain() }.orEmpty(),
)

/**
 * The stored list is non-null and is mapped with no empty fallback.
 */
fun PickupPointLocalEntityData.toDomain() = PickupPointsResponse(
    pickupPoints = this.pickupPoints.map { it.toDomain() }
)
fun PickupPointLocalEntity.toDomain(): PickupPoint {
    // Unlike the remote mapper, no defaults are filled in, so a null stored locality or region
    // stays null in the domain model.
    return PickupPoint(
        id = this.id,
        name = this.name,
        address = this.address,
        latitude = this.latitude,
        longitude = this.longitude,
        weeklySchedule = this.weeklySchedule?.toDomain(),
        locality = this.locality?.toDomain(),
        region = this.region?.toDomain(),
        type = this.type,
        group = this.group,
        code = this.code,
        commonKey = this.commonKey,
        isActive = this.isActive,
        isBusy = this.isBusy,
    )
}

fun GeolocationPickupPointsResponseRemoteEntity.toDomain() = GeolocationPickupPointsResponse(
    data = this.data.run {
        // Inside run the receiver is the nullable data, so a null data still yields a
        // GeolocationPickupPointsData with empty items and null flags rather than a null data
        // field. The field rules match the data-entity mapper that follows.
        GeolocationPickupPointsData(
            items = this?.items?.map { it.toDomain() }.orEmpty(),
            isDispersed = this?.isDispersed,
            eligiblePickupPointTypes = this?.eligiblePickupPointTypes
        )
    }
)

/**
 * Items use the remote pickup-point mapper, so each point gets the same empty-string and 0.0
 * defaults.
 */
fun GeolocationPickupPointsDataRemoteEntity.toDomain() = GeolocationPickupPointsData(
    items = this.items?.map { it.toDomain() }.orEmpty(),
    isDispersed = this.isDispersed,
    eligiblePickupPointTypes = this.eligiblePickupPointTypes
)

fun GetNearestPickupPointResponseRemoteEntity.toDomain() = GetNearestPickupPointData(
    pickupPoint = this.data?.pickupPoint?.toDomain(),
    estimationIntervals = this.data?.estimationIntervals?.toDomain(),
    extraInfo = this.data?.extraInfo?.toDomain()
)

/**
 * A missing interval list becomes an empty list, so callers can iterate all four without null
 * checks.
 */
fun DeliveryEstimationIntervalsRemoteEntity.toDomain() = DeliveryEstimationIntervals(
    defaultIntervals = this.defaultIntervals?.map {
        it.toDomain()
    }.orEmpty(),
    sameDayIntervals = this.sameDayIntervals?.map {
        it.toDomain()
    }.orEmpty(),
    scheduledIntervals = this.scheduledIntervals?.map {
        it.toDomain()
    }.orEmpty(),
    courier6hIntervals = this.courier6hIntervals?.map {
        it.toDomain()
    }.orEmpty()
)

/**
 * Null text fields become "". isWeekendDelivery and tax are kept as they are, and cost and texts
 * stay null when the server leaves them out.
 */
fun DeliveryEstimationIntervalRemoteEntity.toDomain() = DeliveryEstimationInterval(
    start = this.start.orEmpty(),
    stop = this.stop.orEmpty(),
    isWeekendDelivery = this.isWeekendDelivery,
    tax = this.tax,
    cost = this.cost?.toDomain(),
    texts = this.texts?.toDomain(),
    processedPrefix = this.processedPrefix.orEmpty(),
    processedLabel = this.processedLabel.orEmpty(),
    costDisclaimer = this.costDisclaimer.orEmpty(),
)

/**
 * total, initialTotal, discount and additional pass through as they are, while geniusCost and
 * shippingTaxBeforeDiscount default to 0.0 and formulaType defaults to "".
 */
fun CostDeliveryEstimateRemoteEntity.toDomain() = CostDeliveryEstimate(
    total = this.total,
    initialTotal = this.initialTotal,
    discount = this.discount,
    additional = this.additional,
    formulaType = this.formulaType.orEmpty(),
    geniusCost = this.geniusCost ?: 0.0,
    shippingTaxBeforeDiscount = this.shippingTaxBeforeDiscount ?: 0.0,
)

/**
 * Both texts default to "" so a present texts object never carries null strings.
 */
fun DeliveryEstimationTextsRemoteEntity.toDomain() = DeliveryEstimationIntervalTexts(
    title = this.title.orEmpty(),
    description = this.description.orEmpty()
)

fun NearestPickupPointExtraInfoRemoteEntity.toDomain() = NearestPickupPointDataExtraInfo(
    promoBadgeImageUrl = this.promoBadgeImageUrl
)

/**
 * Null when the response has no favorite point; otherwise the point gets the same defaults as any
 * remote pickup point.
 */
fun FavoritePickupPointResponseRemoteEntity.toDomain(): PickupPoint? {
    return this.favoritePickUpPoint?.toDomain()
}

fun PickupPointInfoResponseRemoteEntity.toDomain(): PickupPointInfoResponse {
    // The wrapper is always created, even when the inner info is missing and maps to null.
    return PickupPointInfoResponse(
        pickupPointInfo = this.pickupPointInfo?.toDomain()
    )
}

fun WeeklyScheduleRemoteEntity.toDomain(): WeeklySchedule {
    // Days map independently; a day absent from the server stays null and is not filled with an
    // empty interval.
    return WeeklySchedule(
        monday = this.monday?.toDomain(),
        tuesday = this.tuesday?.toDomain(),
        wednesday = this.wednesday?.toDomain(),
        thursday = this.thursday?.toDomain(),
        friday = this.friday?.toDomain(),
        saturday = this.saturday?.toDomain(),
        sunday = this.sunday?.toDomain()
    )
}

fun DailyIntervalRemoteEntity.toDomain(): DailyInterval {
    // Both ends go through removeMsFromInterval, so domain times are shorter than the server's
    // eight-character form.
    return DailyInterval(
        start = removeMsFromInterval(this.start),
        end = removeMsFromInterval(this.end),
    )
}

// Cuts the trailing ":ss" from an "HH:mm:ss" time, leaving "HH:mm".
fun removeMsFromInterval(interval: String?): String? {
    // Only a string of exactly eight characters is cut: "09:30:00" becomes "09:30", while "09:30"
    // or null pass through unchanged. The length check alone decides, so any other eight-character
    // value also loses its last three characters. A null interval fails the comparison, which lets
    // the next line use it as non-null.
    return if (interval?.length == 8) {
        interval.substring(0, interval.length - 3)
    } else {
        interval
    }
}

fun PickupPoint.toLocal(): PickupPointLocalEntity{
    // Copies every field for storage. Schedule times were already trimmed when read from remote,
    // so they are stored in their short form.
    return PickupPointLocalEntity(
        id = this.id,
        name = this.name,
        address = this.address,
        latitude = this.latitude,
        longitude = this.longitude,
        weeklySchedule = this.weeklySchedule?.toLocal(),
        locality = this.locality?.toLocal(),
        region = this.region?.toLocal(),
        type = this.type,
        group = this.group,
        code = this.code,
        commonKey = this.commonKey,
        isActive = this.isActive,
        isBusy = this.isBusy,
    )
}

fun WeeklySchedule.toLocal(): WeeklyScheduleLocalEntity {
    // Each day converts on its own, and a null day is stored as null.
    return WeeklyScheduleLocalEntity(
        monday = this.monday?.toLocal(),
        tuesday = this.tuesday?.toLocal(),
        wednesday = this.wednesday?.toLocal(),
        thursday = this.thursday?.toLocal(),
        friday = this.friday?.toLocal(),
        saturday = this.saturday?.toLocal(),
        sunday = this.sunday?.toLocal()
    )
}

fun DailyInterval.toLocal(): DailyIntervalLocalEntity {
    // Times are stored exactly as they are held in the domain model, with no further trimming.
    return DailyIntervalLocalEntity(
        start = this.start,
        end = this.end
    )
}

fun WeeklyScheduleLocalEntity.toDomain(): WeeklySchedule {
    // The mirror of WeeklySchedule.toLocal, so a schedule saved and read back keeps the same days.
    return WeeklySchedule(
        monday = this.monday?.toDomain(),
        tuesday = this.tuesday?.toDomain(),
        wednesday = this.wednesday?.toDomain(),
        thursday = this.thursday?.toDomain(),
        friday = this.friday?.toDomain(),
        saturday = this.saturday?.toDomain(),
        sunday = this.sunday?.toDomain()
    )
}

fun DailyIntervalLocalEntity.toDomain(): DailyInterval {
    // No trimming on this path, since stored times went through removeMsFromInterval before they
    // were saved.
    return DailyInterval(
        start = this.start,
        end = this.end
    )
}
