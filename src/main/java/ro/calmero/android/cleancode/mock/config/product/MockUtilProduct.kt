/*
 * Builds debug-only mock data for a product screen and writes it into a real Product when the mock
 * configuration asks for it. The only entry point, mockProductWith, reads MockConfigItemProduct
 * once. For each enabled switch it calls a private builder and puts the result back into the
 * product, usually by copying the offer and turning on the matching offer flag. Most builders
 * return fixed literal content. The price, product and gift ids are random, and the flash-deal end
 * time is relative to now, so two runs give different numbers. ip2locationEnabled and the public
 * builders read the same mock settings and can be called on their own.
 */
package ro.calmero.android.cleancode.mock.config.product

import com.google.gson.Gson
import java.util.Calendar
import java.util.Random
import ro.calmero.android.cleancode.inappnotification.domain.model.InstallmentsNotification
import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.cleancode.product.data.model.Configurator
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.CreditInstallment
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.ECredit
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.ECreditProduct
import ro.calmero.android.holders.Availability
import ro.calmero.android.holders.Buyback
import ro.calmero.android.holders.CartButtonLayout
import ro.calmero.android.holders.ColorHolder
import ro.calmero.android.holders.Currency
import ro.calmero.android.holders.Discount
import ro.calmero.android.holders.Gift
import ro.calmero.android.holders.Image
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.LegalUnit
import ro.calmero.android.holders.Name
import ro.calmero.android.holders.OfferBanner
import ro.calmero.android.holders.OfferFlags
import ro.calmero.android.holders.OfferLoyalty
import ro.calmero.android.holders.Path
import ro.calmero.android.holders.Price
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ProductCampaign
import ro.calmero.android.holders.ProductLabel
import ro.calmero.android.holders.UnifiedBadge
import ro.calmero.android.holders.Url
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.WebViewUrlItemEntity
import ro.calmero.android.holders.bundles.BundleFirst
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct
import ro.calmero.android.utils.DateUtils

/**
 * One single call, whenever needed to mock any stuff with the given [base] Product
 */
fun mockProductWith(base: Product): Product {
    // When mocks are globally disabled, the incoming product comes back untouched, so release
    // paths pay only this one check.
    if (isMockDisabled()) {
        return base
    }
    // Options are read once, so every block below sees the same snapshot even if the settings
    // change during the call.
    val mockOptions = MockConfigItemProduct.get()
    // Every block below edits base in place and the same instance is returned. Each block rebuilds
    // base.offer from the current base.offer, so later blocks keep the changes made by earlier
    // ones.
    if (mockOptions.mockProductData) {

        if (mockOptions.mockUnifiedBadgeTypeOffer) {
            // With no configured campaign type, the badge type falls back to "offer".
            val campaignType = mockOptions.mockCampaignType ?: "offer"
            base.offer = base.offer.copy(
                unifiedBadges = mockUnifiedBadge(
                    base.offer.unifiedBadges,
                    campaignType
                )
            )
        }

        if (mockOptions.mockFlashDeals) {
            // Appends one flash-deal campaign to the existing campaigns. A null list is treated as
            // empty, so the result always holds at least the mocked entry.
            base.campaigns = base.campaigns.orEmpty().toMutableList().apply {
                add(mockFlashDealsCampaign())
            }
        }

        if (mockOptions.mockActiveViewers) {
            // This switch can only turn active viewers on; when it is off, the value already on
            // the product is left as is.
            base.flags.showActiveUsers = true
        }

        // Unlike the switches above, feedback and favorites are always overwritten from the
        // options while product mocking is on, even to false.
        base.flags.allowFeedback = mockOptions.mockAllowFeedback
        base.flags.allowFavorites = mockOptions.mockAllowFavorites

        if (mockOptions.mockBuyBack) {
            // Because the flags are copied with a safe call, an offer whose flags are null keeps
            // null flags, and sellBack is not set. The same holds for every flag copy below.
            base.offer = base.offer.copy(
                buyback = mockBuyBack(),
                flags = base.offer.flags?.copy(sellBack = true)
            )
        }

        if (mockOptions.mockLoyaltyPoints) {
            // The loyalty campaign switch only changes the second loyalty value, from 0 to 10.
            base.offer = base.offer.copy(
                offerLoyalty = mockOfferLoyalty(mockOptions.mockCampaignLoyaltyPoints),
                flags = base.offer.flags?.copy(hasLoyaltyPoints = true)
            )
        }

        if (mockOptions.mockLabels) {
            base.offer = base.offer.copy(
                labels = mockOfferLabels(mockOptions.mockLabelsCount)
            )
        }

        // These three conditions cannot be true at the same time, so at most one banner branch
        // runs. If neither switch is on, the existing banners are kept.
        if (mockOptions.mockCampaignBanners && !mockOptions.mockCampaignBannerOutOfStock) {
            base.offer = base.offer.copy(
                campaignBanners = mockCampaignBanners(mockOptions.mockCampaignBannersCount)
            )
        }
        // Only the out-of-stock banner is mocked here. A null notification text becomes an empty
        // string, so the banner text is never null.
        if(mockOptions.mockCampaignBannerOutOfStock && !mockOptions.mockCampaignBanners) {
            base.offer = base.offer.copy(
                campaignBanners = mockBFoutOfStockCampaignBanners(mockOptions.mockBfNotificationText.orEmpty())
            )
        }
        if(mockOptions.mockCampaignBannerOutOfStock && mockOptions.mockCampaignBanners) {
            // When both switches are on, the regular banners come first and the single
            // out-of-stock banner is appended last. For example, a count of 2 gives three banners.
            val campainBanners = mockCampaignBanners(mockOptions.mockCampaignBannersCount)
            campainBanners.addAll(mockBFoutOfStockCampaignBanners(mockOptions.mockBfNotificationText.orEmpty()))
            base.offer = base.offer.copy(
                campaignBanners = campainBanners
            )
        }


        // The bundle-first object is always built as non-vendor2P, whatever the vendor2P option
        // says.
        if (mockOptions.mockBundleFirst) {
            base.offer = base.offer.copy(
                bundleFirst = mockBundleFirstObject(mockOptions.mockBundleFirstMetro, false),
                flags = base.offer.flags?.copy(isBundleFirst = true)
            )
        }

        if (mockOptions.mockBundles) {
            // The bundle list gets mockBundlesCount regular bundles, then metro bundles if that
            // option is on. The same vendor2P choice is applied to every bundle and to the offer
            // flags.
            base.offer = base.offer.copy(
                bundles = mockBundlesList(
                    mockOptions.mockBundlesCount,
                    mockOptions.mockVendor2P,
                    mockOptions.mockBundlesMetro,
                    mockOptions.mockBundlesMetroCount
                ),
                vendor = base.offer.vendor,
                vendor2p = if (mockOptions.mockVendor2P) Vendor().apply {
                    // A vendor2p object exists only when the vendor2P option is on; otherwise it
                    // is null.
                    name = Name(" Vendor - mock ", "Vendor - mock") } else null,
                flags = base.offer.flags?.copy(isBundle = true, isVendor2P = mockOptions.mockVendor2P)
            )
        }

        if (mockOptions.mockGifts) {
            // Gift i (counting from 0) holds i + 1 products, so a count of 3 gives gifts with 1, 2
            // and 3 products.
            base.offer = base.offer.copy(
                gifts = mockGiftsList(mockOptions.mockGiftsCount),
                flags = base.offer.flags?.copy(isGift = true)
            )
        }

        if (mockOptions.mockEcredit) {
            base.offer = base.offer.copy(eCredit = mockEcredit(),
                flags = base.offer.flags?.copy(hasEcredit = true)
            )
        }

        if (mockOptions.mockUnfairPrice) {
            base.offer = base.offer.copy(
                flags = base.offer.flags?.copy(unfairPrice = true)
            )
        }

        if (mockOptions.mockGeniusFlag) {
            base.offer = base.offer.copy(
                urlGenius = mockOptions.mockGeniusLogoUrl ?: base.offer.urlGenius,
                flags = base.offer.flags?.copy(supportsGenius = true)
            )
        }

        if (mockOptions.mockConfigurator) {
            // Nothing is set when the product has no category.
            base.category?.configurator = mockConfigurator()
        }
        if (mockOptions.mockBfCart) {
            base.cartButtonLayout = mockBfCart()
        }

        if (mockOptions.mockPricePerUnit) {
            base.offer = base.offer.copy(
                legalUnit = mockLegalUnit(mockOptions.mockLegalUnitValue?.toInt() ?: 0),
                flags = base.offer.flags?.copy(hasPricePerUnit = true)
            ).apply {
                this.price?.legal = 30.0
            }
        }

        if (mockOptions.mockShowroomsReservation) {
            base.offer = base.offer.copy(
                showroomAvailability = mockShowroomAvailability(),
                flags = base.offer.flags?.copy(hasShowroomReservation = true)
            )
        }

        if (mockOptions.mockSliceItNotification) {
            base.offer = base.offer.copy(
                sliceItNotification = mockSliceNotification()
            )
        }
        if (mockOptions.mockBnpl2Notification) {
            base.offer = base.offer.copy(
                bnpl2Notification = mockBnpl2Notification()
            )
        }
    }
    return base
}

/**
 * Gives a fresh notification on every call. Its content is identical to the one from
 * mockBnpl2Notification.
 */
fun mockSliceNotification() = InstallmentsNotification(
    true,
    "Comanda Acum si platesti peste 15 zile",
    "Meriti sa ai tot confortul la shoping! Ai 1500 de lei sa iti iei tot ce vrei",
    "Vezi cum functioneaza",
    "emag://home"
)

fun mockBnpl2Notification() = InstallmentsNotification(
    true,
    "Comanda Acum si platesti peste 15 zile",
    "Meriti sa ai tot confortul la shoping! Ai 1500 de lei sa iti iei tot ce vrei",
    "Vezi cum functioneaza",
    "emag://home"
)

/**
 * Returns a configurator that is always visible, with fixed ids, titles and an icon.
 */
fun mockConfigurator() = Configurator(
    id = "/lp/configurator-frigidere",
    isVisible = true,
    category = "config-combine-frigorifice",
    url = Url(uri = "/lp/configurator-frigidere", protocol = "https://www.shop.example"),
    icon = "https://static2.shop.example//layout//ro//static-upload//icon_bec_zoovu.png",
    offTitle = "Nu stii ce sa alegi?",
    onTitle = "Te ajuta asistentul de shopping",
    offCta = "Testeaza-l"
)


/**
 * Outside mock mode this reports true. With mocks on, it reports whatever the configuration says.
 */
fun ip2locationEnabled(): Boolean {
    if (isMockDisabled()) {
        return true
    }
    return MockConfigItemProduct.get().ip2locationEnabled
}

/**
 * A null or empty list becomes a one-element list holding a new badge of the given type. A
 * non-empty list is copied, and only its first badge gets the new type. The argument itself is
 * never modified.
 */
private fun mockUnifiedBadge(
    unifiedBadges: List<UnifiedBadge>?,
    campaignType: String
): List<UnifiedBadge> {
    return if (unifiedBadges.isNullOrEmpty()) {
        unifiedBadges.orEmpty().toMutableList().apply {
            add(mockUnifiedBadgeTypeOffer(campaignType))
        }
    } else {
        unifiedBadges.toMutableList().apply {
            unifiedBadges?.firstOrNull()?.let {
                // The index is that of the first element, so this replaces position 0 with a copy
                // whose type is changed.
                val index = unifiedBadges.indexOf(it)
                set(index, get(index).copy(type = campaignType))
            }
        }
    }
}

/**
 * Every mocked badge shares the same title, an all-zero color and the same logo; only the type
 * varies.
 */
private fun mockUnifiedBadgeTypeOffer(badgeType: String): UnifiedBadge {
    return UnifiedBadge(
        title = "Mocked Black Friday",
        color = mockColorHolder(),
        logo = ImageGallery(mockCampaignLogo(), null),
        type = badgeType
    )
}

/**
 * The campaign is active and visible and ends four hours after the call, so its countdown is
 * always in the future when first shown.
 */
private fun mockFlashDealsCampaign(): ProductCampaign {
    return ProductCampaign(
        active = true, type = "type", end = mockDatePlus4H(), logo = mockCampaignLogo(), visible = true
    )
}

private fun mockColorHolder(
): ColorHolder {
    // The red, green and blue channels are all set to 0. No other channel is set here.
    return ColorHolder().apply {
        r = 0
        g = 0
        b = 0
    }
}

private fun mockDatePlus4H(): String {
    val calendar: Calendar = Calendar.getInstance()
    // Calendar.HOUR added to the current time moves it forward by four hours, rolling over the
    // date when needed.
    calendar.add(Calendar.HOUR, 4)
    // The pattern gives an ISO-like timestamp with a numeric zone offset, for example
    // 2000-01-01T16:00:00+0200 for a call made at noon at UTC+2.
    return DateUtils.getStringFromDateWithFormat(
        "yyyy-MM-dd'T'HH:mm:ssZ",
        calendar.time
    )
}

/**
 * Returns fixed buyback texts and a fixed URL. The delivery offer is the string "1", not a number.
 */
private fun mockBuyBack(): Buyback {
    val mockBuy: Buyback =
        Buyback(
            description = "Ridicarea gratuita a produsului vechi",
            url = "https://www.shop.example/info/serviciul-gratuit-de-ridicare-a-electrocasnicelor-vechi",
            offerSellBackLabel = "Vreau sa beneficiez de acest serviciu",
            ctaLabel = "Mocked Buy Back",
            deliveryOffer = "1"
        )
    return mockBuy
}

/**
 * The first loyalty value is 20 and the third is 1. The second is 10 only for a campaign. The link
 * and the image path are fixed.
 */
private fun mockOfferLoyalty(campaign: Boolean = false): OfferLoyalty {
    return OfferLoyalty(
        20,
        if (campaign) 10 else 0,
        1,
        WebViewUrlItemEntity(protocol = "https://m.shop.example", uri = "/card"),
        path = Path(
            path = "https://static.shop.example/layout/ro/static-upload/gift.png"
        )
    )
}

/**
 * The argument is only a repeat count. It adds that many identical labels, and 0 or a negative
 * count gives an empty list.
 */
private fun mockOfferLabels(
    campaignLoyaltyPoints: Int
):
        MutableList<ProductLabel> {
    val list = mutableListOf<ProductLabel>()
    (0 until campaignLoyaltyPoints).forEach {
        list.add(
            ProductLabel(
                name = "Deschiderea coletului la livrare",
                path = Path("https://static.shop.example/assets/ro/css/font-icons/emagicons/_pngs/uE648-open_fill.png"),
                url = Url("/info/30-de-zile-drept-de-retur", "https://www.shop.example")
            )
        )
    }
    return list
}

/**
 * Adds the same text banner campaignBannersCount times. It returns a mutable list so the caller
 * can append the out-of-stock banner to it.
 */
private fun mockCampaignBanners(campaignBannersCount: Int): MutableList<OfferBanner> {
    val offerBanners = mutableListOf<OfferBanner>()
    (0 until campaignBannersCount).forEach {
        offerBanners.add(
            OfferBanner(
                type = "text",
                text = "Particip\u0103 la Programul na\u0163ional Rabla pentru electrocasnice \u0219i televizoare! Ai 200 lei voucher pentru a \u00eenlocui produsele vechi cu unele noi.",
                date = "Perioada campaniei: 24-05-2019 - 30-06-2019",
                redirectUrl = "https://www.shop.example/campaign/programul-rabla-pentru-electrocasnice-mari"
            )
        )
    }
    return offerBanners
}

/**
 * Always returns exactly one banner with a fixed price of 149.99 and the given text.
 */
private fun mockBFoutOfStockCampaignBanners(bnNotificationText: String): MutableList<OfferBanner> {
    val offerBanners = mutableListOf<OfferBanner>()
    offerBanners.add(
            OfferBanner(
                type = "bf_out_of_stock",
                text = bnNotificationText,
                price = 149.99
            )
        )
    return offerBanners
}

/**
 * Metro and non-metro bundles differ only in their flags, a second random metro price, and
 * extra_pic being 2 instead of 1. Each bundle always holds the same two items and the same id.
 */
private fun mockBundleFirstObject(metroBundle: Boolean, vendor2P: Boolean): BundleFirst {
    return BundleFirst(
        id = "M01OsTROsTRJNDE1Nk8yTkpLNTO0SDQwrDEyNAIA",
        flags = OfferFlags(
            hasEcurier = true,
            isMetro = metroBundle,
            isVendor2P = vendor2P,
            isBundleEligible = true,
        ),
        price = mockRandomPrice(),
        priceMetro = if(metroBundle) { mockRandomPrice() } else null,
        items = mockBundleItems(2),
        forceImages = false,
        extra_pic = if(!metroBundle) 1 else 2,
        type = "Pachet"
    )
}

/**
 * current and initial are drawn separately from [0, 1000), so initial can be below current. The
 * discount percent, drawn from [0, 100), is not derived from those two prices.
 */
private fun mockRandomPrice(): Price {
    val price = Price()
    val random = Random()
    price.current = random.nextDouble() * 1000
    price.initial = random.nextDouble() * 1000
    price.visible = true
    val discount = Discount()
    discount.percent = random.nextDouble() * 100
    discount.isVisible = true
    discount.restrictedFromView = false
    price.discount = discount
    val currency = Currency()
    currency.id = 23
    currency.name = Name("RON","Lei")
    price.currency = currency
    price.suffix = "Lei"
    return price
}

/**
 * Items alternate by index, so count 2 gives one product of each variant.
 */
private fun mockBundleItems(count:Int): MutableList<Product> {
    val bundleItems: MutableList<Product> = mutableListOf()
    (0 until count).forEach {
        bundleItems.add(mockProductForBundle(it))
    }
    return bundleItems
}

/**
 * Even indexes get the first fixed name and image, odd ones the second. The id is random each
 * time, so ids can repeat or be negative.
 */
private fun mockProductForBundle(index: Int): Product {
    val product = Product()
    if(index % 2 == 0) {
        product.id = Random().nextInt()
        product.name = "Cuptor incorporabil Arctic AROIM24500BC, Electric, Multifunctional, Curatare catalitica, 71 l, Clasa A+, Negru"
        product.image = ImageGallery(url = "https://static.shop.example/products/530/529292/images/res_b402062ead292bb5c52110e4dff6fab1_full.jpg", arrayListOf(Image(
            dimensions = "540x540", url = "https://static.shop.example/products/530/529292/images/res_b402062ead292bb5c52110e4dff6fab1_540x540_7f8a.jpg"))
        )
    } else {
        product.id = Random().nextInt()
        product.name = "Plita incorporabila Arctic ARSGN64121SL, Gaz, 4 Arzatoare, Wok, Aprindere electrica, Sticla Neagra"
        product.image = ImageGallery(url = "https://static.shop.example/products/14262/14261936/images/res_c4d973e8d7cfc579bdaa76376adc9648_full.jpg?", arrayListOf(Image(
            dimensions = "540x540", url = "https://static.shop.example/products/14262/14261936/images/res_c4d973e8d7cfc579bdaa76376adc9648_540x540_vl0i.jpg?"))
        )
    }
    return product
}

/**
 * For example, count 2 with metro on and countMetro 1 gives three bundles, the last one metro.
 * With metro off, countMetro is ignored.
 */
private fun mockBundlesList(count: Int, vendor2P: Boolean, isForMetro: Boolean, countMetro: Int): MutableList<BundleFirst> {
    val mockList = mutableListOf<BundleFirst>()
    (0 until count).forEach{
        mockList.add(mockBundleFirstObject(false, vendor2P))
    }
    if(isForMetro) {
        (0 until countMetro).forEach{
            mockList.add(mockBundleFirstObject(true, vendor2P))
        }
    }
    return mockList
}



private fun mockGiftObject(count: Int, index: Int = 0): Gift {
    // The loop index is appended to a shared id prefix, so the gifts in one list have distinct
    // ids.
    val mockGift = Gift("M00xsDBNNrY0MUpKTkkzSTJJNkgyTUk1qjEEAA==$index" , mockGiftProductsList(count))
    return mockGift
}

private fun mockGiftsList(giftsCount: Int): MutableList<Gift> {
    val listGifts = mutableListOf<Gift>()
    (0 until giftsCount).forEachIndexed { index, _ ->
        listGifts.add(mockGiftObject( index + 1, index = index ))
    }
    return listGifts
}


/**
 * Every gift product is built separately, so each one has its own random id and price.
 */
private fun mockGiftProductsList(productCount: Int): MutableList<CharacteristicProduct> {
    val giftProducts = mutableListOf<CharacteristicProduct>()

    (0 until productCount).forEach {
        giftProducts.add(mockGiftProduct())
    }

    return giftProducts
}

/**
 * The part number, image and name are fixed for every gift product. Only the id and price change
 * per call.
 */
private fun mockGiftProduct(): CharacteristicProduct {
    val id = Random().nextInt()
    val price = mockRandomPrice()
    val imageGallery =  ImageGallery(url = "https://static.shop.example/products/14057/14056779/images/res_f564c1d715c09eaf78ed682de0e43d0e_full.jpg", arrayListOf(Image(
        dimensions = "540x540", url = "https://static.shop.example/products/14057/14056779/images/res_f564c1d715c09eaf78ed682de0e43d0e_540x540_or72.jpg"))
    )
    return CharacteristicProduct(
        id = id,
        part_number = "DFT5DFBBM",
        image = imageGallery,
        price = price,
        name = "JAMILA CUISINE. Cele mai iubite retete - Geanina Staicu - Avram (vol. II)"
    )
}

fun mockShowroomAvailability(): Availability {
    // Parses the constant on every call, so each caller gets its own Availability object. Gson
    // fills only the fields whose names, or serialized names, match the JSON keys.
    return Gson().fromJson(showroomAvailabilityJson, Availability::class.java)
}

/**
 * The JSON holds eight showrooms with a showroom_only code and a green RGBA color. The first two
 * showrooms share the same common_key but have different locality ids.
 */
const val showroomAvailabilityJson = """{
  "id": 10,
  "text": "In stock only in showroom",
  "code": "showroom_only",
  "days_estimation": 0,
  "showrooms": [
    {
      "name": "Iasi",
      "common_key": "caa8f524-c5cb-11e5-84a8-001a4a8c8303",
      "locality": {
        "id": 11671,
        "name": "Iaşi"
      }
    },
    {
      "name": "Iasi 1",
      "common_key": "caa8f524-c5cb-11e5-84a8-001a4a8c8303",
      "locality": {
        "id": 11672,
        "name": "Iaşi"
      }
    },
    {
      "name": "Brasov",
      "common_key": "caa948ca-c5cb-11e5-84a8-001a4a8c8303",
      "locality": {
        "id": 4701,
        "name": "Braşov"
      }
    },
    {
      "name": "Cluj Platinia",
      "common_key": "d5b394b3-b4dc-11e8-a7d8-001a4a160153",
      "locality": {
        "id": 6580,
        "name": "Cluj-Napoca"
      }
    },
    {
      "name": "Pitesti Retail Park",
      "common_key": "d5b3a32e-b4dc-11e8-a7d8-001a4a160153",
      "locality": {
        "id": 1757,
        "name": "Piteşti"
      }
    },
    {
      "name": "Galati Shopping City",
      "common_key": "d5b3b18c-b4dc-11e8-a7d8-001a4a160153",
      "locality": {
        "id": 8933,
        "name": "Galaţi"
      }
    },
    {
      "name": "Sibiu Promenada",
      "common_key": "03a43153-fb34-11e9-88b0-fa163ee72c9a",
      "locality": {
        "id": 16879,
        "name": "Sibiu"
      }
    },
    {
      "name": "Suceava Iulius Mall",
      "common_key": "8c7d7068-176b-11eb-95eb-b02628b35fcc",
      "locality": {
        "id": 17452,
        "name": "Suceava"
      }
    }
  ],
  "color": {
    "r": 0,
    "g": 153,
    "b": 0,
    "a": 1
  },
  "display_type": "default"
}"""

/**
 * The summary installment equals the first entry of the single product's installment list, so both
 * read 12 rates of 180.9 at 30.4.
 */
private fun mockEcredit(): ECredit {
    return ECredit(
        credit_installment = CreditInstallment(
        installment = 12,
        installment_price = 180.9,
        interest_rate = 30.4
        ),
        products = listOf(
            ECreditProduct(
                id = 15,
                name = "Cetelem - Best Offer Online",
                link = Url(
                    uri = "/info/modalitati-de-plata#cetelem-tab",
                    protocol = "https://www.shop.example"
                ),
                is_preferred = false,
                description = "Cetelem - BNP Paribas",
                common = true,
                installments = listOf(
                    CreditInstallment(
                        installment = 12,
                        installment_price = 180.9,
                        interest_rate = 30.4,
                    ),
                    CreditInstallment(
                        installment = 10,
                        installment_price = 140.35,
                        interest_rate = 21.3,
                    )
                ),
          )
        ))
}

/**
 * The unit is fixed to "l"; only the numeric value comes from the caller.
 */
private fun mockLegalUnit(legalUnitValue: Int): LegalUnit {
    return LegalUnit(
        unit = "l",
        value = legalUnitValue
    )
}

/**
 * Returns a cart button layout whose layout value is "BF"; nothing else is set on it.
 */
private fun mockBfCart(): CartButtonLayout {
    return CartButtonLayout().apply {
        layout = "BF"
    }
}

/**
 * Returns a single fixed logo URL used both by the unified badges and by the flash-deal campaign.
 */
private fun mockCampaignLogo(): String {
    return "https://static.shop.example/layout/ro/images/db/40/59588.png"
}
