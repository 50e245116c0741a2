/*
 * Declares the contract between the regular cart screen and its presenter. View lists what the
 * screen can show, including cart items, loading state, errors, empty state and navigation to
 * checkout, login, product or voucher screens. Presenter lists the input it accepts: user actions
 * on products, services, vouchers, loyalty points and donations, plus activity results.
 */
package ro.calmero.android.cleancode.cart.presentation;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import ro.calmero.android.cleancode._common.rx.RxBasePresenter;
import ro.calmero.android.cleancode.cart.presentation.model.DisplayableItem;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.donation.CartDonationItemHolder;
import ro.calmero.android.cleancode.cart.presentation.view.regular.viewholder.voucher.widget.CartVouchersWidgetItemHolder;
import ro.calmero.android.holders.EmptyMessage;
import ro.calmero.android.holders.LineSingle;
import ro.calmero.android.holders.LoyaltyPoints;
import ro.calmero.android.holders.Product;
import ro.calmero.android.holders.ServiceItemsGroup;
import ro.calmero.android.holders.VendorLine;
import ro.calmero.android.responses.CartResponse;
import ro.calmero.android.utils.objects.BaseView;
import ro.calmero.android.utils.objects.ItemAdapter;

public interface ContractCartRegular {

    interface View extends BaseView<Presenter> {
        /**
         * Items arrive already wrapped as adapter holders, so the view renders them without
         * mapping models itself.
         */
        void showCartProducts(List<ItemAdapter.ItemHolder<? extends DisplayableItem>> cartProducts);

        void setLoadingIndicator(boolean shown);

        void checkForBlackoutError(CartResponse result);

        void showCheckoutGuestLogin(Bundle bundle);

        void showCheckoutDelivery(Bundle bundle);

        void showAddNewVoucher();

        void showVoucherSelection();

        void hideAddNewVoucher();

        void addVouchersWidgetItem(CartVouchersWidgetItemHolder holder);

        void showLoyaltyPointsSelection(LoyaltyPoints selectedLoyaltyPoints);

        /**
         * Overloaded: this form takes a string resource id, while the String form below takes a
         * ready-made message.
         */
        void showToastError(int msgRes);

        void showAlertError(String message);

        void showAlreadyInFav();

        void showToastError(String message);

        void showProductDetails(String productId, String productName);

        void showServicesSelection(String lineProductId, List<ServiceItemsGroup> serviceItemsGroup1);

        void showLogin();

        /**
         * showLoginLink tells the empty state whether to include a login entry point alongside the
         * message.
         */
        void showEmptyCart(EmptyMessage emptyMessage, boolean showLoginLink);

        void showProductAccessories(String mansonId, String name);

        void resetDonationValue();

        void showAddNewVoucherContextualError(String error);

        void trackAddToWishlistWithProduct(Product product);
    }

    interface Presenter extends RxBasePresenter {

        /**
         * The flag tells the implementation whether the load came from the user, so it can treat
         * user refreshes and automatic loads differently.
         */
        void loadCart(boolean triggeredByUser);

        void addToWishlist(Product displayableItem, String mSelectedColorVariant);

        void removeVoucher(String voucherName);

        void removeLoyaltyPoints();

        void addOrModifyLoyaltyPoints();

        void selectProductWithErrorCheck(String mansonId, String productName);

        void selectProduct(String mansonId);

        void selectServices(String lineProductId, String mansonId, List<ServiceItemsGroup> serviceItemsGroups);

        void addVoucher();

        /**
         * Unlike addVoucher, which takes no arguments, this carries the voucher series to apply.
         */
        void applyVoucherBySeries(String voucherSeries);

        void onClickContinueBtn();

        void updateVendorLineQuantity(String productId, int quantity);

        void onAddServiceClick(List<ServiceItemsGroup> serviceItemsList, String mansonId, String productName);

        void removeVendorLine(String mansonId, LineSingle line);

        void updateServiceQuantity(String serviceId, String productLineId, int quantity);

        void removeService(String productLineId, String serviceId);

        /**
         * The parameters match an Android activity result, so a screen can forward its
         * onActivityResult values here unchanged.
         */
        void result(int requestCode, int resultCode, Intent data);

        boolean isCartDataDirty();

        void onOtherRecommendationsClick(String mansonId);

        void updateBuyback(String productId, String lineProductId, boolean isChecked);

        /**
         * Takes the donation's holder together with the new quantity, rather than an id as
         * updateVendorLineQuantity does.
         */
        void updateDonation(CartDonationItemHolder holder, int quantity);

        void onLoyaltyApplied();

        void removeDonation(VendorLine vendorLine);
    }
}
