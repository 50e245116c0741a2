/*
 * Converts nullable remote delivery-estimation entities into domain models. Missing strings become
 * empty text, missing lists become empty lists and some missing costs become zero, while absent
 * nested objects stay null. Each mapper calls the mappers of its children, so the tree is mapped
 * top-down from the response wrapper. Locality and region use mappers from the location package. A
 * few predicates read the mapped cost and weekend fields.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import ro.calmero.android.data_sdk.delivery.estimation.remote.data.CostDeliveryEstimateRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryAggregatedCostRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimateNewRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimateRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimatesNewRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimatesRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimationIntervalRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimationIntervalsRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.DeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.FastDeliveryEstimationRemoteDataEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.FastDeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.GetDeliveryEstimationRemoteDataEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.NewDeliveryEstimationDataRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.NewDeliveryEstimationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.PickupRecommendationRemoteEntity
import ro.calmero.android.data_sdk.delivery.estimation.remote.data.TextsRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.domain.toDomain

/**
 * The whole payload is null when the response carries no data.
 */
fun DeliveryEstimationRemoteEntity.toDomain() = DeliveryEstimation(this.data?.toDomain())

fun GetDeliveryEstimationRemoteDataEntity.toDomain() = GetDeliveryEstimationData(
    isError = isError,
    hasTax = hasTax,
    hasCost = hasCost,
    estimates = estimates.toDomain(),
    sortOrder = sortOrder ?: listOf(),
    hasEasybox = hasEasybox
)

/**
 * Declared on a nullable receiver so the data mapper above can call it without a null check; a
 * null input yields two empty lists rather than null.
 */
fun DeliveryEstimatesRemoteEntity?.toDomain(): DeliveryEstimates = DeliveryEstimates(
    courierEstimates = this?.courierEstimates?.map { it.toDomain() } ?: listOf(),
    pickupEstimates = this?.pickupEstimates?.map { it.toDomain() } ?: listOf()
)

fun DeliveryEstimateRemoteEntity.toDomain() = DeliveryEstimate(
    locality = locality?.toDomain(),
    region = region?.toDomain(),
    pickupPoint = pickupPoint,
    hasWeekend = hasWeekend,
    weekendDeliveryLabel = weekendDeliveryLabel.orEmpty(),
    vendor = vendor,
    estimationIntervals = estimationIntervals?.toDomain(),
    preferredDeliveryMethod = preferredDeliveryMethod.orEmpty(),
    highDemand = highDemand,
    pickupRecommendation = pickupRecommendation?.toDomain()
)

/**
 * Any nonzero hasWeekend counts as weekend delivery, not only one.
 */
fun DeliveryEstimate.hasWeekendDelivery() = hasWeekend != 0

fun DeliveryEstimationIntervalsRemoteEntity.toDomain() = DeliveryEstimationIntervals(
    defaultIntervals = defaultIntervals?.map { it.toDomain() } ?: listOf(),
    sameDayIntervals = sameDayIntervals?.map { it.toDomain() } ?: listOf(),
    scheduledIntervals = this.scheduledIntervals?.map { it.toDomain() } ?: listOf(),
    courier6hIntervals = this.courier6hIntervals?.map { it.toDomain() } ?: listOf()
)

fun DeliveryEstimationIntervalRemoteEntity.toDomain() = DeliveryEstimationInterval(
    start = start.orEmpty(),
    stop = stop.orEmpty(),
    isWeekendDelivery = isWeekendDelivery,
    tax = tax,
    cost = cost?.toDomain(),
    texts = texts?.toDomain(),
    processedPrefix = processedPrefix.orEmpty(),
    processedLabel = processedLabel.orEmpty(),
    costDisclaimer = costDisclaimer.orEmpty()
)

fun TextsRemoteEntity.toDomain() = Texts(title.orEmpty(), description.orEmpty())

fun PickupRecommendationRemoteEntity.toDomain() = PickupRecommendation(
    pickupPoint = pickupPoint,
    estimation = estimation.orEmpty(),
    estimationFormatted = estimationFormatted.orEmpty()
)

/**
 * Missing geniusCost and shippingTaxBeforeDiscount become 0.0, which hasFreeGeniusCost then treats
 * as a free cost; total, initialTotal, discount and additional pass through unchanged.
 */
fun CostDeliveryEstimateRemoteEntity.toDomain() = CostDeliveryEstimate(
    total = total,
    initialTotal = initialTotal,
    discount = discount,
    additional = additional,
    formulaType = formulaType.orEmpty(),
    geniusCost = geniusCost ?: 0.0,
    shippingTaxBeforeDiscount = shippingTaxBeforeDiscount ?: 0.0
)

fun CostDeliveryEstimate.hasDiscount() = discount > 0

/**
 * True only when the genius cost is exactly 0.0 and the initial total is positive, so geniusCost
 * 0.0 with initialTotal 15.0 gives true, but initialTotal 0.0 gives false.
 */
fun CostDeliveryEstimate.hasFreeGeniusCost() = (geniusCost == 0.0) && (initialTotal > 0.0)

/**
 * Requires a positive initial total that exceeds the current total, so initialTotal 20 with total
 * 15 gives true, while initialTotal 15 with total 15 gives false.
 */
fun CostDeliveryEstimate.hasValidInitialPrice() = initialTotal > 0 && (initialTotal - total > 0)

/**
 * The formula type must match exactly, case included; an absent formula type was mapped to empty
 * text and so never matches.
 */
fun CostDeliveryEstimate.hasFreeCampaign() =
    formulaType == "EOS_FREE_CAMPAIGN"

//--Fast
fun FastDeliveryEstimationRemoteEntity.toDomain() = FastDeliveryEstimation(
    data?.toDomain()
)

/**
 * Every key of the estimates map is kept: a null interval becomes a default
 * DeliveryEstimationInterval instead of the entry being dropped, and a null map becomes an empty
 * map.
 */
fun FastDeliveryEstimationRemoteDataEntity.toDomain() = FastDeliveryEstimationData(
    estimates = estimates?.mapValues { it.value?.toDomain() ?: DeliveryEstimationInterval() }.orEmpty()
)


fun NewDeliveryEstimationRemoteEntity.toDomain() = NewDeliveryEstimation(
    data?.toDomain()
)

/**
 * Unlike the older data mapper, estimates stay null here when absent rather than becoming empty
 * lists.
 */
fun NewDeliveryEstimationDataRemoteEntity.toDomain() = NewDeliveryEstimationData(
    isError = isError,
    estimates = estimates?.toDomain(),
    message = message.orEmpty(),
    hasTax = hasTax,
    hasCost = hasCost,
    hasEasybox = hasEasybox,
    sortOrder = sortOrder ?: listOf(),
    promoBadgeUrl = promoBadgeUrl.orEmpty(),
    fastestDelivery = fastestDelivery?.toDomain(),
    aggregatedCost = aggregatedCost?.toDomain()
)

fun DeliveryEstimatesNewRemoteEntity.toDomain() = DeliveryEstimatesNew(
    courierEstimates = courierEstimates?.map { it.toDomain() } ?: listOf(),
    pickupEstimates = pickupEstimates?.map { it.toDomain() } ?: listOf()
)

fun DeliveryAggregatedCostRemoteEntity.toDomain() = DeliveryAggregatedCost(
    pickup = pickup?.toDomain()
)

fun DeliveryEstimateNewRemoteEntity.toDomain() = DeliveryEstimateNew(
    offerIds = offerIds ?: listOf(),
    deliveryEstimations = deliveryEstimations?.map { it.toDomain() } ?: listOf(),
    vendor = vendor,
    deliveryType = deliveryType.orEmpty()
)
