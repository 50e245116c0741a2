/*
 * Shows one saved payment card, or the new-card option when the card is null, as a row in the
 * payment step, and manages that card's installment choice. init runs on attach and again whenever
 * update receives a card with a different id; it fills the view with name, title, expiry and logos
 * or with the new-card texts, then expands or collapses the row. Selecting a saved card calls
 * getInstallments, which requests card info once per card, puts full payment first in the list and
 * fills the spinner; later selections reuse the cached data. Spinner positions are offset by one
 * for a placeholder entry. The chosen card and installment are written into the bundle returned by
 * getCheckoutBundle.
 */
package ro.calmero.android.presenters.payment;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode._common.utils.RequestLoadingIndicator;
import ro.calmero.android.cleancode.cart.data.model.CartData;
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity;
import ro.calmero.android.cleancode.checkout.payment.utils.PaymentExtensionsKt;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.network.EmagCall;
import ro.calmero.android.cleancode.network.callback.EmagRestApiCallback;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.interfaces.payment.MvpViewPaymentCard;
import ro.calmero.android.presenters.BasePresenterCheckout;
import ro.calmero.android.responses.GetCardInfoResponse;
import ro.calmero.android.utils.PaymentUtils;
import ro.calmero.android.utils.PricesUtils;
import ro.calmero.android.utils.objects.CheckoutBundle;

public class PresenterViewPaymentCard extends BasePresenterCheckoutPayment<MvpViewPaymentCard> {

    private Context mCtx;
    private OnCardSelectedListener mOnCardSelectedListener;
    /**
     * Last position passed to onInstallmentItemSelected, or -1 before the first call; compared
     * with the view's position to decide whether the spinner must be rebuilt.
     */
    private int mSpinnerSelection = -1;

    /**
     * Null means this row is the new-card option rather than a saved card.
     */
    private PaymentCardEntity mPaymentCard;

    /**
     * True when the row sits in a list with a radio selector; when false, the radio selector is
     * hidden and a new-card row shows the pbc element instead.
     */
    private boolean isMultipleSelection = true;
    /**
     * Tracks the expanded state; onCardSelect and onCardDeselect run select or deselect only when
     * this actually changes.
     */
    private boolean mIsCardSelected = false;

    private CartData mCartData;
    private String mCurrencyName;
    private GetCardInfoResponse.Installment mSelectedInstallment;
    /**
     * Cached card info for the current card; cleared when update switches cards, so installments
     * are requested once per card.
     */
    private GetCardInfoResponse.CardInfoData mCardInfoData;

    public PresenterViewPaymentCard(ApiService apiService, CheckNotificationsCallback checkNotificationsCallback, NetworkErrorsCallback networkErrorsCallback,
                                    CheckoutBundle checkoutBundle, BasePresenterCheckout.DeliveryCallback deliveryCallback, Context ctx, PaymentCardEntity paymentCard, OnCardSelectedListener onCardSelectedListener) {
        super(apiService, checkNotificationsCallback, networkErrorsCallback, checkoutBundle, deliveryCallback);
        mCtx = ctx;
        mOnCardSelectedListener = onCardSelectedListener;
        mPaymentCard = paymentCard;
        mCartData = checkoutBundle.mCartData;
        // Starting installment taken from the bundle, so setupInstallments can preselect the
        // matching spinner entry.
        mSelectedInstallment = checkoutBundle.mSelectedPaymentCardInstallment;

        // The currency is stored only when the whole chain is non-null; otherwise it stays null
        // here, and in update it keeps its previous value.
        if (mCartData.getCurrency() != null && mCartData.getCurrency().getName() != null
                && mCartData.getCurrency().getName().getDisplay() != null) {
            mCurrencyName = mCartData.getCurrency().getName().getDisplay();
        }
    }

    @Override
    public void attachView(MvpViewPaymentCard view) {
        super.attachView(view);
        init();
    }

    public interface OnCardSelectedListener {
        /**
         * onClick passes false for forceSelectCard.
         */
        void onCardSelected(PresenterViewPaymentCard presenterViewPaymentCard, boolean forceSelectCard);
    }

    private void init() {
        if (isNewCardOption()) {
            getMvpView().setCardName(mCtx.getResources().getString(R.string.new_card));

            getMvpView().showInstallmentsLayout(false);

            // isNewCardOption is already true here, so this test depends only on
            // isMultipleSelection: a single new-card row shows pbc, while a row in a list shows
            // the save toggle and the new-card message.
            if (!isNewCardOptionInListOfCards()) {
                getMvpView().showPbc(true);
            } else {
                getMvpView().showSaveCardToggle(true);
                getMvpView().setExpirationDate(mCtx.getString(R.string.message_new_card));
            }

        } else {
            getMvpView().showPbc(false);

            CharSequence cartTitle = PaymentExtensionsKt.buildCardTitle(mPaymentCard,
                    mCtx.getString(R.string.card_mask_placeholder),
                    mCtx.getString(R.string.wrong_card_number_mask),
                    mCtx.getString(R.string.card),
                    mCtx.getString(R.string.card_details));

            // With no custom name, the built title is used as the name; otherwise the custom name
            // is shown with the built title beneath it.
            if (TextUtils.isEmpty(mPaymentCard.getCardName())) {
                getMvpView().setCardName(cartTitle);
            } else {
                getMvpView().setCardName(mPaymentCard.getCardName());
                getMvpView().setTitle(cartTitle);
            }

            CharSequence expirationDate = PaymentExtensionsKt.buildCardExpirationDate(mPaymentCard,
                    mCtx.getString(R.string.expired_text),
                    mCtx.getString(R.string.expire_text));
            if (!TextUtils.isEmpty(expirationDate)) {
                getMvpView().setExpirationDate(expirationDate);
            }

            if (!TextUtils.isEmpty(mPaymentCard.getPrimaryLogo())) {
                getMvpView().loadCardPrimaryLogo(mPaymentCard.getPrimaryLogo());
            }

            if (!TextUtils.isEmpty(mPaymentCard.getSecondaryLogo())) {
                getMvpView().loadCardSecondaryLogo(mPaymentCard.getSecondaryLogo());
            }

            // A saved card starts selected when it is the default; the new-card option keeps
            // whatever mIsCardSelected already held.
            mIsCardSelected = mPaymentCard.isDefault();
        }

        getMvpView().showRadioSelector(isMultipleSelection);

        // The card is written into this presenter's bundle only when the row starts selected.
        if (mIsCardSelected) {
            select();
            mCheckoutBundle.mSelectedPaymentCard = mPaymentCard;
        } else {
            deselect();
        }
    }

    private boolean isNewCardOption() {
        return mPaymentCard == null;
    }

    public boolean isNewCardOptionInListOfCards() {
        return isNewCardOption() && isMultipleSelection;
    }

    @Override
    public CheckoutBundle getCheckoutBundle() {
        CheckoutBundle checkoutBundle = super.getCheckoutBundle();
        // These values are written onto the bundle from super on every call, so callers get the
        // card and installment even when the row is not selected.
        checkoutBundle.mSelectedPaymentCard = mPaymentCard;
        checkoutBundle.mSelectedPaymentCardInstallment = mSelectedInstallment;
        return checkoutBundle;
    }

    @Override
    public Context getContext() {
        return mCtx;
    }

    @Override
    public void update(CheckoutBundle checkoutBundle) {
        update(checkoutBundle, mPaymentCard);
    }

    /**
     * When the card ids differ, or exactly one card is null, the cached info is dropped and the
     * row is fully rebuilt; otherwise only the installment is synced, if its count changed.
     */
    public void update(CheckoutBundle checkoutBundle, PaymentCardEntity newPaymentCard) {
        mCheckoutBundle = checkoutBundle;
        mCartData = checkoutBundle.mCartData;

        if (mCartData.getCurrency() != null && mCartData.getCurrency().getName() != null
                && mCartData.getCurrency().getName().getDisplay() != null) {
            mCurrencyName = mCartData.getCurrency().getName().getDisplay();
        }

        if (!areCardsEqual(newPaymentCard)) {
            mCardInfoData = null;
            mPaymentCard = newPaymentCard;
            mSelectedInstallment = checkoutBundle.mSelectedPaymentCardInstallment;
            init();
        } else {
            if (!areInstallmentsEqual(checkoutBundle.mSelectedPaymentCardInstallment)) {
                setSelectedInstallment(checkoutBundle.mSelectedPaymentCardInstallment);
            }
        }
    }

    /**
     * Equal when both are null or both counts match; values are not compared, so count 3 at value
     * 100 and count 3 at value 120 count as equal here.
     */
    private boolean areInstallmentsEqual(GetCardInfoResponse.Installment newInstallment) {
        if (mSelectedInstallment != null || newInstallment != null) {
            if (mSelectedInstallment == null || newInstallment == null) {
                return false;
            }

            if (mSelectedInstallment.getCount() != newInstallment.getCount()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Two nulls (two new-card options) count as equal; exactly one null counts as different;
     * otherwise the ids decide.
     */
    private boolean areCardsEqual(PaymentCardEntity newPaymentCard) {
        if (mPaymentCard != null || newPaymentCard != null) {
            if (mPaymentCard == null || newPaymentCard == null) {
                return false;
            }

            if (mPaymentCard.getId() != newPaymentCard.getId()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public BasePresenterCheckout.CheckoutStep getCurrentStep() {
        return BasePresenterCheckout.CheckoutStep.STEP_PAYMENT_METHOD;
    }

    public void onClick() {
        if (mOnCardSelectedListener != null) {
            mOnCardSelectedListener.onCardSelected(this, false);
        }
    }

    private void getInstallments() {
        if (mPaymentCard != null) {

            if (mCardInfoData == null) {

                RequestLoadingIndicator loadingIndicator = null;
                // A loading indicator is shown only when the context implements
                // RequestLoadingIndicator.
                if (getContext() instanceof RequestLoadingIndicator) {
                    loadingIndicator = (RequestLoadingIndicator) getContext();
                }
                final RequestLoadingIndicator requestLoadingIndicator = loadingIndicator;
                // Captures the card that was asked about, so a response that arrives after update
                // has switched cards fails areCardsEqual and is ignored.
                final PaymentCardEntity requestedPaymentCard = mPaymentCard;

                EmagRestApiCallback<GetCardInfoResponse> emagRestApiCallback = new EmagRestApiCallback<GetCardInfoResponse>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {
                    @Override
                    protected void onResponseCalled(EmagCall<GetCardInfoResponse> call, GetCardInfoResponse response) {
                        if (requestLoadingIndicator != null) {
                            requestLoadingIndicator.hideRequestLoadingIndicator();
                        }
                        if (response != null && areCardsEqual(requestedPaymentCard)) {
                            final GetCardInfoResponse.CardInfoData cardInfoData = response.getData();
                            if (cardInfoData != null) {
                                // The installment list is replaced with one that has full payment
                                // first, before it is cached and shown.
                                cardInfoData.setInstallments(PaymentUtils.buildInstallmentsListWithFullPaymentFirst(cardInfoData));

                                mCardInfoData = cardInfoData;

                                // This is the first load, so the spinner is built unconditionally
                                // and showInstallmentsIfAvailable skips its rebuild check.
                                setupInstallments();
                                showInstallmentsIfAvailable(true);
                            }
                        }
                    }

                    @Override
                    protected void onFailureCalled(EmagCall<GetCardInfoResponse> call, Throwable t) {
                        if (requestLoadingIndicator != null) {
                            requestLoadingIndicator.hideRequestLoadingIndicator();
                        }
                    }

                    @Override
                    public void checkForNotifications(Notifications notifications) {

                    }
                };

                if (requestLoadingIndicator != null) {
                    requestLoadingIndicator.showRequestLoadingIndicator();
                }

                // The request carries the card id and the cart total.
                mApiService.getPaymentCardInfo(mPaymentCard.getId(), mCartData.getTotal(), emagRestApiCallback, true);
            } else {
                // Cached data is reused, and the spinner is rebuilt only if its selection has
                // drifted from the stored one.
                showInstallmentsIfAvailable(false);
            }
        }
    }

    private void setupInstallments() {
        if (mCardInfoData.getHasInstallments() && mCardInfoData.getInstallments() != null) {

            int nrInstallments = mCardInfoData.getInstallments().size();
            ArrayList<String> installments = new ArrayList<>();

            // -1 means no match and is passed to the view unchanged.
            int defaultSelectedInstallmentPosition = -1;
            // text displayed in spinner
            for (int i = 0; i < nrInstallments; i++) {

                installments.add(PaymentUtils.getInstallmentRateLabel(mCtx, mCardInfoData.getInstallments().get(i).getCount()));

                // A match needs both count and value to be equal; if several entries match, the
                // last one wins.
                if (mSelectedInstallment != null
                        && mCardInfoData.getInstallments().get(i).getCount() == mSelectedInstallment.getCount()
                        && mCardInfoData.getInstallments().get(i).getValue() == mSelectedInstallment.getValue()) {

                    defaultSelectedInstallmentPosition = i;
                }
            }

            // Shifts past the placeholder entry: a match at list index 0 selects spinner position
            // 1, while no match stays -1.
            if (defaultSelectedInstallmentPosition != -1) {
                defaultSelectedInstallmentPosition += 1; // dummy default value is added
            }

            getMvpView().setInstallmentsAdapter(installments);

            getMvpView().setSpinnerSelection(defaultSelectedInstallmentPosition);
        }
    }

    private void showInstallmentsIfAvailable(boolean firstTimeLoaded) {
        if (mCardInfoData.getHasInstallments() && mCardInfoData.getInstallments() != null) {
            getMvpView().showInstallmentsLayout(true);

            if (!firstTimeLoaded) {
                // rebuild the spinner only when its selection differs from the stored one
                if (mSpinnerSelection != getMvpView().getSelectedItemPosition()) {
                    setupInstallments();
                }
            }
        } else {
            getMvpView().showInstallmentsLayout(false);
        }
    }

    /**
     * position indexes the cached installment list directly, while setSpinnerSelection receives
     * list index plus one; a negative position clears the choice. A count above 1 shows the
     * per-installment price, and a count of 1 or a null entry clears it.
     */
    public void onInstallmentItemSelected(int position) {
        mSpinnerSelection = position;
        if (position < 0) {
            mSelectedInstallment = null;
            getMvpView().setMonthlyInstallmentsLayout(null);
        } else {
            // Requires mCardInfoData to be loaded, since the list comes from the cached response.
            mSelectedInstallment = mCardInfoData.getInstallments().get(position);

            if (mSelectedInstallment != null && mSelectedInstallment.getCount() > 1) {
                getMvpView().setMonthlyInstallmentsLayout(
                        PricesUtils.buildSpannableStringPrice(mSelectedInstallment.getValue(), mCurrencyName, false));
            } else {
                getMvpView().setMonthlyInstallmentsLayout(null);
            }
        }
    }

    /**
     * Installments are fetched only for saved cards; the new-card option only expands.
     */
    private void select() {
        getMvpView().expand();

        if (!isNewCardOption()) {
            getInstallments();
        }
    }

    public void onCardSelect() {
        if (!mIsCardSelected) {
            mIsCardSelected = true;
            select();
        }
    }

    private void deselect() {
        getMvpView().collapse();
    }

    public void onCardDeselect() {
        if (mIsCardSelected) {
            mIsCardSelected = false;
            deselect();
        }
    }

    public PaymentCardEntity getPaymentCard() {
        return mPaymentCard;
    }

    public GetCardInfoResponse.Installment getSelectedInstallment() {
        return mSelectedInstallment;
    }

    /**
     * Uses the same count-and-value match as setupInstallments, but moves the spinner only when a
     * match is found; with no cached card info, only the field is stored.
     */
    public void setSelectedInstallment(GetCardInfoResponse.Installment selectedInstallment) {
        mSelectedInstallment = selectedInstallment;

        if (mCardInfoData != null && mCardInfoData.getHasInstallments() && mCardInfoData.getInstallments() != null) {

            int nrInstallments = mCardInfoData.getInstallments().size();

            int defaultSelectedInstallmentPosition = -1;
            for (int i = 0; i < nrInstallments; i++) {

                if (mSelectedInstallment != null
                        && mCardInfoData.getInstallments().get(i).getCount() == mSelectedInstallment.getCount()
                        && mCardInfoData.getInstallments().get(i).getValue() == mSelectedInstallment.getValue()) {

                    defaultSelectedInstallmentPosition = i;
                }
            }

            if (defaultSelectedInstallmentPosition != -1) {
                defaultSelectedInstallmentPosition += 1; // dummy default value is added
                getMvpView().setSpinnerSelection(defaultSelectedInstallmentPosition);
            }
        }
    }

    /**
     * Does nothing when the mode is unchanged; pbc is shown only for the new-card option outside a
     * list, the same condition init uses.
     */
    public void setMultipleSelection(boolean multipleSelection) {
        if (isMultipleSelection == multipleSelection) {
            return;
        }

        isMultipleSelection = multipleSelection;
        getMvpView().showRadioSelector(isMultipleSelection);

        boolean showPbc = !isMultipleSelection && mPaymentCard == null;
        getMvpView().showPbc(showPbc);
    }

}
