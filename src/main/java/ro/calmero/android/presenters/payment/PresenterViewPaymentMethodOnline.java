/*
 * Presents the online card payment option in checkout and tracks which card the user picked. init
 * first fills the view with the card payment's availability, notification and label from the cart.
 * If the cart says card data is saved and saved cards exist, it lists each unexpired card plus a
 * trailing new-card entry, each backed by its own PresenterViewPaymentCard that reports taps
 * through onCardSelected. Otherwise it inflates the PBC layout or only marks a new card as chosen.
 * getCheckoutBundle copies the selected card and installment into the shared CheckoutBundle on
 * every read, so validation and later steps see the latest choice.
 */
package ro.calmero.android.presenters.payment;

import android.content.Context;

import org.apache.commons.lang3.SerializationUtils;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.holders.Payment;
import ro.calmero.android.holders.PaymentInfo;
import ro.calmero.android.interfaces.payment.MvpViewPaymentMethodOnline;
import ro.calmero.android.presenters.BasePresenterCheckout;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.objects.CheckoutBundle;

public class PresenterViewPaymentMethodOnline extends BasePresenterPaymentMethod<MvpViewPaymentMethodOnline>
        implements PresenterViewPaymentCard.OnCardSelectedListener {
    private Context mCtx;
    /**
     * Card presenter currently chosen, or null before any selection. The new-card entry is a
     * presenter whose payment card is null.
     */
    private PresenterViewPaymentCard mSelectedPaymentCardPresenter;

    public PresenterViewPaymentMethodOnline(ApiService apiService,
                                            CheckNotificationsCallback checkNotificationsDelegate,
                                            NetworkErrorsCallback networkErrorsCallback,
                                            Context context,
                                            CheckoutBundle checkoutBundle,
                                            BasePresenterCheckout.DeliveryCallback deliveryCallback,
                                            BasePresenterPaymentMethod.OnPaymentMethodSelected onPaymentMethodSelected) {
        super(apiService, checkNotificationsDelegate, networkErrorsCallback, checkoutBundle, deliveryCallback, onPaymentMethodSelected);
        mCtx = context;
    }


    @Override
    protected void init() {
        super.init();
        populateData();
        manageOnlineDetails();
    }

    private void populateData() {
        // Goes through the overridden getCheckoutBundle, so reading the cart here also writes the
        // current card selection into the bundle.
        PaymentInfo paymentInfo = getCheckoutBundle().mCartData.getPaymentInformation().getCard();
        setPaymentAvailabilityAndNotification(paymentInfo);
        if (paymentInfo.getLabel() != null) {
            getMvpView().setPaymentInfoLabel(paymentInfo.getLabel());
        }
    }

    private void setPaymentAvailabilityAndNotification(PaymentInfo paymentInfo) {
        getMvpView().setPaymentMethodAvailable(paymentInfo.isAvailable());
        getMvpView().setPaymentMethodNotificationMessage(paymentInfo.isAvailable(), paymentInfo.getNotification());
    }

    /*show PBC or list of cards*/
    private void manageOnlineDetails() {
        // Both this cart flag and a non-empty saved-cards response are needed for the list; with
        // the flag false no layout is inflated at all.
        final boolean userHasCardsSavedForThisOrder
                = getCheckoutBundle().mCartData.getHasCardDataSaved();

        if (userHasCardsSavedForThisOrder) {
            boolean userHasCards = Utils.userHasCardsSaved(getCheckoutBundle().mPaymentCardsResponse);
            if (userHasCards) {
                manageCardsList();
            } else {
                managePbcLayout();
                getCheckoutBundle().isNewCardSelected = true;
            }
        } else {
            getCheckoutBundle().isNewCardSelected = true;
        }
    }

    @Override
    public Context getContext() {
        return mCtx;
    }

    @Override
    public void update(CheckoutBundle checkoutBundle) {
        // Only the cart data is replaced, as a serialization deep copy, so later edits to the
        // caller's bundle don't reach this presenter; the saved-cards response is kept.
        mCheckoutBundle.mCartData = SerializationUtils.clone(checkoutBundle.mCartData);
        populateData();
        final boolean userHasCartDataSaved = Utils.userHasCardsSaved(getCheckoutBundle().mPaymentCardsResponse);
        // Saved cards exist but the new cart no longer allows them, so the card rows and every
        // piece of card selection are cleared and the new-card path is forced.
        if (userHasCartDataSaved && !getCheckoutBundle().mCartData.getHasCardDataSaved()) {
            getMvpView().removeAllCardsViews();
            mSelectedPaymentCardPresenter = null;
            mCheckoutBundle.mSelectedPaymentCard = null;
            mCheckoutBundle.mSelectedPaymentCardInstallment = null;
            mCheckoutBundle.isNewCardSelected = true;
        }
    }

    @Override
    public BasePresenterCheckout.CheckoutStep getCurrentStep() {
        return BasePresenterCheckout.CheckoutStep.STEP_PAYMENT_METHOD;
    }

    private void managePbcLayout() {
        getMvpView().inflatePbcLayout();
    }

    private void manageCardsList() {
        getMvpView().inflateCardsListLayout();
        // Expired cards get no row; the new-card entry is always appended after the saved cards.
        for (PaymentCardEntity paymentCard : getCheckoutBundle().mPaymentCardsResponse.getPaymentCardList()) {
            if (!paymentCard.isExpired()) {
                addPaymentCardView(paymentCard);
            }
        }
        addNewPaymentCardView();
    }

    private void addPaymentCardView(PaymentCardEntity paymentCardEntity) {
        PresenterViewPaymentCard paymentCardPresenter = new PresenterViewPaymentCard(mApiService, mCheckNotificationsDelegate,
                mNetworkErrorsDelegate, getCheckoutBundle(), getDeliveryCallback(), getMvpView().getViewContext(),
                paymentCardEntity, this);
        getMvpView().addPaymentCard(paymentCardPresenter);
        // Restores an earlier selection by matching card id; the new-card entry (null entity)
        // never matches. Passing true skips updateCartData while the list is still being built.
        final boolean cardShouldBeSelected =
                getCheckoutBundle().mSelectedPaymentCard != null
                        && paymentCardEntity != null
                        && getCheckoutBundle().mSelectedPaymentCard.getId() == paymentCardEntity.getId();
        if (cardShouldBeSelected) {
            onCardSelected(paymentCardPresenter, true);
        }
    }

    private void addNewPaymentCardView() {
        // A null entity makes this presenter stand for entering a new card.
        addPaymentCardView(null);
    }

    @Override
    public void populatePaymentSelections() {
        // Replaces any earlier payment choice on the bundle with a fresh card payment.
        getCheckoutBundle().mSelectedPayment = new Payment();
        getCheckoutBundle().mSelectedPayment.setPaymentType(2);
        getCheckoutBundle().mSelectedPayment.setPayment_method("card");
    }

    @Override
    public CheckoutBundle getCheckoutBundle() {
        // Reading the bundle also writes to it: while a card presenter is selected, its card and
        // installment overwrite the bundle's values.
        CheckoutBundle checkoutBundle = super.getCheckoutBundle();
        if (mSelectedPaymentCardPresenter != null) {
            checkoutBundle.mSelectedPaymentCard = mSelectedPaymentCardPresenter.getPaymentCard();
            checkoutBundle.mSelectedPaymentCardInstallment = mSelectedPaymentCardPresenter.getSelectedInstallment();
            // True exactly when the selected presenter is the new-card entry, because its payment
            // card is null.
            boolean isNewCardSelected = mSelectedPaymentCardPresenter != null && checkoutBundle.mSelectedPaymentCard == null;
            checkoutBundle.isNewCardSelected = isNewCardSelected;
        }
        return checkoutBundle;
    }

    @Override
    protected boolean isValidPaymentMethod() {
        // Nothing selected also counts as a new card, so the method is valid by default.
        return isNewPaymentCardSelected()
                || isValidInstallmentSelected();
    }

    private boolean isNewPaymentCardSelected() {
        return mSelectedPaymentCardPresenter == null
                || mSelectedPaymentCardPresenter.getPaymentCard() == null;
    }

    private boolean isValidInstallmentSelected() {
        // A saved card passes if it has no installments, or if it has them and one is chosen.
        return mSelectedPaymentCardPresenter != null
                && mSelectedPaymentCardPresenter.getPaymentCard() != null
                && (!mSelectedPaymentCardPresenter.getPaymentCard().getHasInstallments()
                || (mSelectedPaymentCardPresenter.getPaymentCard().getHasInstallments()
                && mSelectedPaymentCardPresenter.getSelectedInstallment() != null));
    }

    @Override
    public String getPaymentMethodNotValidErrorMsg() {
        // Validation can only fail on a saved card with installments and none chosen, hence the
        // installment message.
        return mCtx.getString(R.string.error_msg_no_installment_selected);
    }

    @Override
    public void onCardSelected(PresenterViewPaymentCard presenterViewPaymentCard, boolean isFirstCard) {
        // Tapping the already selected card does nothing; otherwise the previous card is
        // deselected before the new one is selected, so only one card shows as selected.
        if (mSelectedPaymentCardPresenter != null
                && mSelectedPaymentCardPresenter.equals(presenterViewPaymentCard)) {
            return;
        }
        if (mSelectedPaymentCardPresenter != null) {
            mSelectedPaymentCardPresenter.onCardDeselect();
        }
        mSelectedPaymentCardPresenter = presenterViewPaymentCard;
        mSelectedPaymentCardPresenter.onCardSelect();
        // Only user taps push the change to the cart; automatic preselection during list building
        // passes true and skips the update.
        if (!isFirstCard) {
            updateCartData();
        }

    }
}
