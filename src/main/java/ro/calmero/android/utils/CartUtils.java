/*
 * Turns CartData and server Notifications into the ordered list of item holders that renders the
 * cart screen, plus helpers that sort notifications. getCartItemHolders drives the flow:
 * contextual errors, keyed by cart line id, disable product rows; generic errors and info messages
 * become header rows, while the marketplace info message is held back and placed after the vendor
 * carts. After the header rows come, for each vendor cart, a header, the product and bundle rows
 * and, with several carts, a footer, then donation, marketplace notice, voucher rows, loyalty,
 * Genius offer and the total. Remote config values decide the donation layout and whether custom
 * donations are allowed.
 */
package ro.calmero.android.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.calmero.android.cleancode._common.RemoteConfigInjection;
import ro.calmero.android.cleancode.cart.data.model.CartData;
import ro.calmero.android.cleancode.cart.data.model.CartDonationEntity;
import ro.calmero.android.cleancode.cart.data.model.DonationEntity;
import ro.calmero.android.cleancode.cart.domain.model.DonationItem;
import ro.calmero.android.cleancode.cart.domain.utils.CartExtensionsKt;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableCartTotal;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableDonation;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableGeniusCartData;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableItem;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableLoyaltyAddModify;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableLoyaltyDetails;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableProduct;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartFooter;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVendorCartHeader;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVoucherAdd;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableVoucherDetails;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.donation.CartDonationRadiosItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.genius.GeniusItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.loyalty.CartLoyaltyAddModifyItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.loyalty.CartLoyaltyDetailsItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.notifications.CartHeaderNotificationItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.notifications.CartMktpNotificationItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.total.CartTotalItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.vendor.footer.CartVendorFooterItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.vendor.header.CartVendorHeaderItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.vendor.line.CartProductItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.vendor.line.CartVendorLineItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.voucher.CartVoucherAddItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.voucher.CartVoucherDetailsItemHolder;
import ro.calmero.android.holders.LineSingle;
import ro.calmero.android.holders.LoyaltyPoints;
import ro.calmero.android.holders.Message;
import ro.calmero.android.holders.NotificationMessageWrapper;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.VendorCart;
import ro.calmero.android.holders.VendorLine;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.utils.objects.ItemAdapter;

public class CartUtils {

    /**
     * Prefix of contextual error keys; the rest of the key is taken as the cart line id, e.g.
     * "cart_line_123" gives "123".
     */
    private static final String CART_LINE_ID_START = "cart_line_";
    /**
     * Key, compared ignoring case, that marks an info message as the marketplace notice.
     */
    private static final String MKTP_NOTIFICATION_MESSAGE_KEY = "marketplace_notification";
    /**
     * Remote config value that turns on the donation layout; it has to match exactly.
     */
    private static final String FIREBASE_DONATION_LAYOUT_RADIO_VALUE = "radio";
    private static final String TAG = "CartUtils";

    /**
     * Throwing here blocks instantiation even through reflection; the class only has static
     * helpers.
     */
    private CartUtils() {
        throw new AssertionError("no instantiation");
    }

    /**
     * Returns null for a null key or one without the prefix, so such messages are dropped by
     * createContextualErrorsMap.
     */
    private static String getVendorIdFromMessageKey(String messageKey) {
        if (messageKey != null
                && messageKey.startsWith(CART_LINE_ID_START)) {
            return messageKey.substring(CART_LINE_ID_START.length());
        }
        return null;
    }

    /**
     * Keeps only messages of type "contextual" (any case) with a prefixed key and non-blank text;
     * a later message for the same line id overwrites an earlier one. Null notifications give an
     * empty map.
     */
    public static Map<String, String> createContextualErrorsMap(Notifications notifications) {
        Map<String, String> contextualErrorsMap = new HashMap<>();
        if (notifications != null) {
            for (Message message : Utils.emptyIfNull(notifications.getError())) {
                if (message == null) {
                    continue;
                }
                final boolean isContextual = "contextual".equalsIgnoreCase(message.getType());
                if (isContextual) {
                    String messageKey = getVendorIdFromMessageKey(message.getKey());
                    String vendorErrorMessage = message.getMessage();
                    if (messageKey != null && !Strings.isBlank(vendorErrorMessage)) {
                        contextualErrorsMap.put(messageKey, vendorErrorMessage);
                    }
                }
            }
        }
        return contextualErrorsMap;
    }

    /**
     * Generic errors are wrapped with type 0 and every non-null info message with type 1, errors
     * first. notifications is dereferenced directly, so callers must pass a non-null value;
     * getCartItemHolders checks before calling.
     */
    public static List<NotificationMessageWrapper> getNotificationsMessagesWithType(Notifications notifications) {
        List<NotificationMessageWrapper> notificationMessagesList
                = new ArrayList<>();
        for (Message message : Utils.emptyIfNull(notifications.getError())) {
            if (message == null) {
                continue;
            }
            final boolean isGeneric = "generic".equalsIgnoreCase(message.getType());
            if (isGeneric) {
                notificationMessagesList.add(NotificationMessageWrapper
                        .create(0, message));
            }
        }
        for (Message message : Utils.emptyIfNull(notifications.getInfo())) {
            if (message != null) {
                notificationMessagesList.add(NotificationMessageWrapper
                        .create(1, message));
            }
        }
        return notificationMessagesList;
    }

    /**
     * The marketplace notice is left out here because getCartItemHolders adds it as its own row
     * further down the list.
     */
    private static List<ItemAdapter.ItemHolder<NotificationMessageWrapper>>
    createHeaderNotificationsItemHoldersListFrom(List<NotificationMessageWrapper>
                                                         notificationMessagesList) {
        List<ItemAdapter.ItemHolder<NotificationMessageWrapper>> headerItemHolderList = new ArrayList<>();
        for (NotificationMessageWrapper notificationMessageWrapper : notificationMessagesList) {
            if (notificationMessageWrapper != null && !isMktpNotificationMessage(notificationMessageWrapper)) {
                headerItemHolderList.add(new CartHeaderNotificationItemHolder(notificationMessageWrapper));
            }
        }
        return headerItemHolderList;
    }

    /**
     * Only the first marketplace notice is used; returns null when there is none.
     */
    private static ItemAdapter.ItemHolder<NotificationMessageWrapper> createMktpNotificationItemHolder(List<NotificationMessageWrapper> notificationMessagesList) {
        for (NotificationMessageWrapper notificationMessageWrapper : notificationMessagesList) {
            if (notificationMessageWrapper != null && isMktpNotificationMessage(notificationMessageWrapper)) {
                return new CartMktpNotificationItemHolder(notificationMessageWrapper);
            }
        }
        return null;
    }

    /**
     * Same search as createMktpNotificationItemHolder, but returns the wrapper itself rather than
     * a row.
     */
    public static NotificationMessageWrapper getMktpNotificationMessageWrapper(List<NotificationMessageWrapper> notificationMessagesList) {
        for (NotificationMessageWrapper notificationMessageWrapper : notificationMessagesList) {
            if (notificationMessageWrapper != null && isMktpNotificationMessage(notificationMessageWrapper)) {
                return notificationMessageWrapper;
            }
        }
        return null;
    }


    /**
     * Only info wrappers (type 1) can match, so an error message with the marketplace key is never
     * treated as the notice; the wrapper itself must not be null.
     */
    public static boolean isMktpNotificationMessage(NotificationMessageWrapper notificationMessageWrapper) {
        return notificationMessageWrapper.getMessageType() == 1 &&
                notificationMessageWrapper.getNotificationMessage() != null &&
                MKTP_NOTIFICATION_MESSAGE_KEY.equalsIgnoreCase(notificationMessageWrapper.getNotificationMessage().getKey()) ? true : false;
    }

    public static List<ItemAdapter.ItemHolder<? extends DisplayableItem>> getCartItemHolders(CartData cart, Notifications notifications) {
        // Built before the null-cart check; it copes with null notifications by returning an empty
        // map.
        final Map<String, String> contextualErrors = createContextualErrorsMap(notifications);
        final List<ItemAdapter.ItemHolder<? extends DisplayableItem>> itemHolders =
                new ArrayList<>();
        if (cart == null) {
            return itemHolders;
        }
        List<NotificationMessageWrapper> notificationMessageList = null;
        if (notifications != null) {
            notificationMessageList = CartUtils.getNotificationsMessagesWithType(notifications);
        }
        if (notificationMessageList != null) {
            itemHolders.addAll(CartUtils.createHeaderNotificationsItemHoldersListFrom(notificationMessageList));
        }
        boolean shouldAddVouchers;
        String currencyDisplay = null;
        // Stays null when currency or its name is missing, and is passed on to every displayable
        // built below.
        if (cart.getCurrency() != null && cart.getCurrency().getName() != null) {
            currencyDisplay = cart.getCurrency().getName().getDisplay();
        }
        String firebaseDonationLayoutStyle = RemoteConfigInjection.provideRemoteConfigAdapter()
                .getString("emag_foundation_layout");
        boolean isCustomDonationEnabled = RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("is_custom_donation_enabled");
        // The donation row needs all three: the cart's flag, donation data, and the remote config
        // value "radio".
        final boolean isDonationLayoutEnabled = cart.getHasDisplayAddDonation() && cart.getDonationData() != null && isValidFirebaseDonationLayout(firebaseDonationLayoutStyle);
        final List<VendorCart> vendorCarts = cart.getVendorCart();
        // With no vendor carts nothing follows the header notifications, not even vouchers or the
        // total.
        if (vendorCarts != null && vendorCarts.size() > 0) {
            // Declared outside the cart loop, so when several carts hold donation lines the last
            // one found is the one shown in the donation row.
            VendorLine donationVendorLine = null;
            for (VendorCart vendorCart : vendorCarts) {
                List<VendorLine> vendorLines = vendorCart.getVendorLines();
                // Carts without lines get no header and no footer.
                if (Utils.isEmptyWithNullCheck(vendorLines)) {
                    continue;
                }
                final CartVendorHeaderItemHolder headerItemHolder =
                        new CartVendorHeaderItemHolder(DisplayableVendorCartHeader.create(vendorCart), -1L);
                itemHolders.add(headerItemHolder);
                for (VendorLine vendorLine : vendorLines) {

                    // Donation lines are pulled out of the product rows only while the donation
                    // layout is on; otherwise they render as normal products.
                    if (isDonationLayoutEnabled && "donation".equals(vendorLine.getType())) {
                        donationVendorLine = vendorLine;
                        continue;
                    }

                    List<ItemAdapter.ItemHolder<? extends DisplayableItem>> vendorLineGroup
                            = new ArrayList<>();

                    LineSingle primaryProduct
                            = CartExtensionsKt.getPrimaryProductConsideringBundle(vendorLine);

                    CartExtensionsKt.setSelectedServices(primaryProduct);

                    int productType;

                    final List<LineSingle> bundleProductsList = vendorLine.getBundleProductsList();
                    // productType becomes 1 when the line has at least one bundle product and 0
                    // otherwise.
                    boolean isLineWithBundle
                            = bundleProductsList != null &&
                            bundleProductsList.size() > 0;
                    if (isLineWithBundle) {
                        productType = 1;
                    } else {
                        productType = 0;
                    }

                    final DisplayableProduct displayableProduct =
                            DisplayableProduct.create(currencyDisplay, productType, vendorLine, primaryProduct);
                    // A line is disabled when a contextual error names its id, e.g. key
                    // "cart_line_123" disables the line with id "123".
                    final boolean isLineEnabled = !contextualErrors.containsKey(displayableProduct.getVendorLine().getId());
                    final CartProductItemHolder productItemHolder =
                            new CartProductItemHolder(displayableProduct, isLineEnabled, 2);
                    vendorLineGroup.add(productItemHolder);
                    // Bundle rows are only built with two or more bundle products; e.g. three
                    // products give extra rows for entries 1 and 2, unless the bundle has a
                    // multiplier.
                    if (isLineWithBundle && bundleProductsList.size() > 1) {
                        // bundle copies start after the primary product
                        List<ItemAdapter.ItemHolder<DisplayableProduct>> bundleItemHolders =
                                buildProductItemHoldersWithProductTypeList(2, vendorLine, currencyDisplay, bundleProductsList, 1);
                        vendorLineGroup.addAll(bundleItemHolders);
                    }
                    // A one-row group gets position value 1; in a larger group only the last row
                    // is tagged with 4 here, and earlier rows are left unchanged.
                    if (vendorLineGroup.size() == 1) {
                        ((CartVendorLineItemHolder) vendorLineGroup.get(0)).setPositionInCartLine(1);
                    } else {
                        ((CartVendorLineItemHolder) vendorLineGroup.get(vendorLineGroup.size() - 1))
                                .setPositionInCartLine(4);
                    }
                    itemHolders.addAll(vendorLineGroup);
                }
                // The count covers every cart in the list, including carts skipped above for
                // having no lines.
                if (vendorCarts.size() > 1) {
                    //The existence of multiple vendor carts available implies the existence of a vendor-specific information attachment area.
                    final CartVendorFooterItemHolder footerItemHolder = new CartVendorFooterItemHolder(DisplayableVendorCartFooter.create(currencyDisplay, vendorCart));
                    itemHolders.add(footerItemHolder);
                }
            }
            // The donation row is added even if no donation line was found, in which case a null
            // line is passed on.
            if (isDonationLayoutEnabled) {
                CartDonationEntity cartDonationEntity = cart.getDonationData();
                if (cartDonationEntity != null) {
                    itemHolders.add(new CartDonationRadiosItemHolder(createDisplayableDonation(cartDonationEntity, donationVendorLine, currencyDisplay), isCustomDonationEnabled));
                }
            }
            if (notificationMessageList != null) {
                // The marketplace notice sits after all vendor carts and the donation row.
                ItemAdapter.ItemHolder<NotificationMessageWrapper> mktpHeader = createMktpNotificationItemHolder(notificationMessageList);
                if (mktpHeader != null) {
                    itemHolders.add(mktpHeader);
                }
            }
            final List<Voucher> vouchers = cart.getVouchers();
            // The voucher-add row is always present; a null voucher list counts as zero.
            int vouchersCount = vouchers == null ? 0 : vouchers.size();
            final DisplayableVoucherAdd displayableVoucherAdd = new DisplayableVoucherAdd(vouchersCount);
            final CartVoucherAddItemHolder voucherAddHeader = new CartVoucherAddItemHolder(displayableVoucherAdd);
            itemHolders.add(voucherAddHeader);
            shouldAddVouchers = vouchersCount > 0;
            if (shouldAddVouchers) {
                for (int voucherIndex = 0; voucherIndex < vouchersCount; voucherIndex++) {
                    final Voucher voucher = vouchers.get(voucherIndex);
                    if (voucher == null) {
                        continue;
                    }
                    // Only the last index sets divide; if that voucher is null and skipped, no
                    // voucher row gets divide set.
                    boolean divide = voucherIndex == vouchersCount - 1;
                    final CartVoucherDetailsItemHolder voucherDetailsItemHolder =
                            new CartVoucherDetailsItemHolder(DisplayableVoucherDetails.create(currencyDisplay, voucher), divide);
                    itemHolders.add(voucherDetailsItemHolder);
                }
            }
            LoyaltyPoints loyaltyPoints = cart.getLoyaltyPoints();
            // Loyalty rows need a positive total; the details row also needs a positive applied
            // amount.
            if (loyaltyPoints != null && loyaltyPoints.getTotal() > 0) {
                DisplayableLoyaltyAddModify displayableLoyaltyAddModify = new DisplayableLoyaltyAddModify(loyaltyPoints);
                itemHolders.add(new CartLoyaltyAddModifyItemHolder(displayableLoyaltyAddModify));
                if (loyaltyPoints.getApplied() > 0) {
                    DisplayableLoyaltyDetails loyaltyDetailsItem = DisplayableLoyaltyDetails.create(currencyDisplay,
                            loyaltyPoints, cart.getDiscountLoyalty());
                    itemHolders.add(new CartLoyaltyDetailsItemHolder(loyaltyDetailsItem));
                }
            }
            if (cart.getGeniusUpsell() != null && cart.getGeniusUpsell().getHasOffer()) {
                itemHolders.add(new GeniusItemHolder(DisplayableGeniusCartData.create(cart)));
            }
            // On this path the total is always the final row.
            itemHolders.add(new CartTotalItemHolder(DisplayableCartTotal.create(cart), true));
        }
        return itemHolders;
    }

    /**
     * Case-sensitive exact match; a null or missing config value gives false.
     */
    private static boolean isValidFirebaseDonationLayout(String firebaseDonationLayoutStyle) {
        return FIREBASE_DONATION_LAYOUT_RADIO_VALUE.equals(firebaseDonationLayoutStyle);
    }

    private static List<ItemAdapter.ItemHolder<DisplayableProduct>>
    buildProductItemHoldersWithProductTypeList(int bundleType, VendorLine
            parentVendorLine, String currencyDisplay, List<LineSingle> bundleProductsList, int startIndex) {
        // The only caller passes 1 and only when the list has at least two entries, so this check
        // holds on that path.
        Preconditions.checkArgument(startIndex >= 0 && startIndex < bundleProductsList.size(),
                "Invalid startingCopyIndex argument. [" + startIndex + "]");
        List<ItemAdapter.ItemHolder<DisplayableProduct>> vendorLinesByBundle
                = new ArrayList<>(bundleProductsList.size());
        //Don't add bundle items as separate entities to the list if the bundle item has multiplier.
        if (parentVendorLine.getBundleInfo() == null
                || !parentVendorLine.getBundleInfo().getHasMultiplier()) {
            for (int index = startIndex; index < bundleProductsList.size(); index++) {
                final LineSingle lineSingle = bundleProductsList.get(index);
                if (lineSingle == null) {
                    continue;
                }
                // Every bundle row uses the bundleType argument as its product type and shares the
                // parent vendor line.
                vendorLinesByBundle.add(new CartProductItemHolder
                        (DisplayableProduct.create(currencyDisplay, bundleType, parentVendorLine, lineSingle)));
            }
        }
        return vendorLinesByBundle;
    }

    /**
     * donationVendorLine may be null when the cart has no donation line.
     */
    private static DisplayableDonation createDisplayableDonation(CartDonationEntity cartDonationEntity, VendorLine donationVendorLine, String currencyDisplay) {
        List<DonationItem> donationItems = getActiveConvertedDonationItems(cartDonationEntity.getItems());
        return new DisplayableDonation(donationItems, donationVendorLine, cartDonationEntity.getTitle(), cartDonationEntity.getInfo(), currencyDisplay);
    }

    /**
     * Keeps only entries flagged main, converting each value to a DonationItem; a null list gives
     * an empty result.
     */
    private static List<DonationItem> getActiveConvertedDonationItems(List<DonationEntity> donationEntityItems) {
        List<DonationItem> itemsList = new ArrayList<>();
        if (donationEntityItems != null) {
            for (DonationEntity donationEntityItem : donationEntityItems) {
                if (donationEntityItem.isMain()) {
                    itemsList.add(new DonationItem(donationEntityItem.getValue()));
                }
            }
        }
        return itemsList;
    }


}
