/*
 * Builds the checkout payment-method step: on each view attach it reads the cart's available
 * payment types and creates one child presenter per known type code, adding that child's view,
 * with spacer rows, to the shared view. Every child receives its own serialized clone of the
 * checkout bundle and reports selection back through onPaymentMethodSelected, which keeps at most
 * one selected child and deselects the previous one. Once a child is selected, getCheckoutBundle
 * returns that child's bundle and checkPaymentValidation delegates to it. Terms-agreement changes
 * and bundle updates are pushed to every child as well as kept here.
 */
package ro.calmero.android.presenters.payment;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;

import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.interfaces.payment.MvpViewPaymentMethods;
import ro.calmero.android.interfaces.payment.PaymentValidationListener;
import ro.calmero.android.presenters.BasePresenterCheckout;
import ro.calmero.android.utils.PaymentExtensionsKt;
import ro.calmero.android.utils.objects.CheckoutBundle;

public class PresenterCheckoutPaymentMethods extends BasePresenterCheckoutPayment<MvpViewPaymentMethods> implements BasePresenterPaymentMethod.OnPaymentMethodSelected {

    private Context mCtx;
    /**
     * Children in the order their views were added, which is the iteration order of the
     * payment-types map; replaced with a new list on every attachView.
     */
    private List<BasePresenterPaymentMethod> mPaymentMethodsPresenters;
    /**
     * Null until a child reports a selection; the previously stored child is told
     * selectPaymentMethod(false) before this is replaced.
     */
    private BasePresenterPaymentMethod mSelectedPaymentMethodPresenter;

    public PresenterCheckoutPaymentMethods(ApiService apiService, CheckNotificationsCallback checkNotificationsDelegate,
                                           NetworkErrorsCallback networkErrorsDelegate, CheckoutBundle checkoutBundle,
                                           BasePresenterCheckout.DeliveryCallback deliveryCallback, Context context) {
        super(apiService, checkNotificationsDelegate, networkErrorsDelegate, checkoutBundle, deliveryCallback);
        mCtx = context;
    }

    @Override
    public void attachView(MvpViewPaymentMethods view) {
        super.attachView(view);
        // init calls getMvpView, so it must run after super.attachView; each attach rebuilds the
        // child list and adds all method views again.
        init();
    }

    private void init() {
        mPaymentMethodsPresenters = new ArrayList<>();
        addAllPaymentMethodsViews();
    }

    @Override
    public Context getContext() {
        return mCtx;
    }

    @Override
    public void updateAgreeTerms(String isSelected) {
        // Children hold cloned bundles, so a change here does not reach them by itself; each
        // child's copy is set explicitly.
        mCheckoutBundle.mIsLegalConfirmSelected = isSelected;
        for (int i = 0; i < mPaymentMethodsPresenters.size(); i++) {
            mPaymentMethodsPresenters.get(i).getCheckoutBundle().mIsLegalConfirmSelected = isSelected;
        }
    }

    @Override
    public void update(CheckoutBundle checkoutBundle) {
        // Every child receives the same bundle object through its own update.
        mCheckoutBundle = checkoutBundle;
        for (int i = 0; i < mPaymentMethodsPresenters.size(); i++) {
            mPaymentMethodsPresenters.get(i).update(checkoutBundle);
        }
    }

    @Override
    public BasePresenterCheckout.CheckoutStep getCurrentStep() {
        return BasePresenterCheckout.CheckoutStep.STEP_PAYMENT_METHOD;
    }

    private void addAllPaymentMethodsViews() {
        // Only the map values are read (keys are ignored); each value is a payment type code
        // dispatched by the switch below.
        Iterator<Map.Entry<Integer, Integer>> iterator = PaymentExtensionsKt.getSortedPaymentsAvailable(getCheckoutBundle().mCartData.getPaymentInformation()).entrySet().iterator();

        while (iterator.hasNext()) {

            // values are payment types
            switch (iterator.next().getValue().intValue()) {
                // Each known code adds a spacer before its method view, and the spacer after the
                // switch follows every entry. For example, codes 2 then 9 produce spacer, online,
                // spacer, spacer, because an unknown code still gets the trailing spacer.
                case 1:
                    addSpacingView();
                    addPaymentOffline();
                    break;
                case 2:
                    addSpacingView();
                    addPaymentOnline();
                    break;
                case 3:
                    addSpacingView();
                    addPaymentEcredit();
                    break;
                case 4:
                    addSpacingView();
                    addPaymentInternetTransfer();
                    break;
                case 5:
                    addSpacingView();
                    addPaymentOp();
                    break;
                case 6:
                    addSpacingView();
                    addPaymentMasterpass();
                    break;
                default:
                    break;
            }

            addSpacingView();
        }
    }

    private void addPaymentOp() {
        // The clone is taken from getCheckoutBundle, which is the selected child's bundle once one
        // exists; the child receives this presenter as its selection listener.
        PresenterViewPaymentMethodOp presenterViewPaymentMethodOp = new PresenterViewPaymentMethodOp(
                mApiService, mCheckNotificationsDelegate, mNetworkErrorsDelegate,
                mCtx, SerializationUtils.clone(getCheckoutBundle()), getDeliveryCallback(), this);

        getMvpView().addPaymentMethodOp(presenterViewPaymentMethodOp);

        mPaymentMethodsPresenters.add(presenterViewPaymentMethodOp);

        // Preselects this child when the bundle's stored payment type is 5, the same code that
        // routes to this method in the switch; the other add methods follow the same pattern with
        // their own codes.
        if (getCheckoutBundle().mSelectedPayment != null && getCheckoutBundle().mSelectedPayment.getPaymentType() == 5) {
            presenterViewPaymentMethodOp.selectPaymentMethod(true);
        }
    }

    private void addPaymentInternetTransfer() {
        PresenterViewPaymentMethodInternetBanking presenterViewPaymentMethodInternetBanking = new PresenterViewPaymentMethodInternetBanking(
                mApiService, mCheckNotificationsDelegate, mNetworkErrorsDelegate,
                mCtx, SerializationUtils.clone(getCheckoutBundle()), getDeliveryCallback(), this);

        getMvpView().addPaymentMethodInternetBanking(presenterViewPaymentMethodInternetBanking);

        mPaymentMethodsPresenters.add(presenterViewPaymentMethodInternetBanking);

        if (getCheckoutBundle().mSelectedPayment != null && getCheckoutBundle().mSelectedPayment.getPaymentType() == 4) {
            presenterViewPaymentMethodInternetBanking.selectPaymentMethod(true);
        }
    }

    private void addPaymentOffline() {
        PresenterViewPaymentMethodOffline presenterViewPaymentMethodOffline = new PresenterViewPaymentMethodOffline(
                mApiService, mCheckNotificationsDelegate, mNetworkErrorsDelegate,
                mCtx, SerializationUtils.clone(getCheckoutBundle()), getDeliveryCallback(), this);

        getMvpView().addPaymentMethodOffline(presenterViewPaymentMethodOffline);

        mPaymentMethodsPresenters.add(presenterViewPaymentMethodOffline);

        if (getCheckoutBundle().mSelectedPayment != null && getCheckoutBundle().mSelectedPayment.getPaymentType() == 1) {
            presenterViewPaymentMethodOffline.selectPaymentMethod(true);
        }
    }

    private void addPaymentEcredit() {
        PresenterViewPaymentMethodEcredit presenterViewPaymentMethodEcredit = new PresenterViewPaymentMethodEcredit(
                mApiService, mCheckNotificationsDelegate, mNetworkErrorsDelegate,
                mCtx, SerializationUtils.clone(getCheckoutBundle()), getDeliveryCallback(), this);

        getMvpView().addPaymentMethodEcredit(presenterViewPaymentMethodEcredit);

        mPaymentMethodsPresenters.add(presenterViewPaymentMethodEcredit);

        if (getCheckoutBundle().mSelectedPayment != null && getCheckoutBundle().mSelectedPayment.getPaymentType() == 3) {
            presenterViewPaymentMethodEcredit.selectPaymentMethod(true);
        }
    }

    private void addPaymentOnline() {
        PresenterViewPaymentMethodOnline presenterViewPaymentMethodOnline = new PresenterViewPaymentMethodOnline(
                mApiService, mCheckNotificationsDelegate, mNetworkErrorsDelegate,
                mCtx, SerializationUtils.clone(getCheckoutBundle()), getDeliveryCallback(), this);

        getMvpView().addPaymentMethodOnline(presenterViewPaymentMethodOnline);

        mPaymentMethodsPresenters.add(presenterViewPaymentMethodOnline);

        if (getCheckoutBundle().mSelectedPayment != null && getCheckoutBundle().mSelectedPayment.getPaymentType() == 2) {
            presenterViewPaymentMethodOnline.selectPaymentMethod(true);
        }
    }

    private void addPaymentMasterpass() {
        PresenterViewPaymentMethodMasterpass presenterViewPaymentMethodMasterpass = new PresenterViewPaymentMethodMasterpass(
                mApiService, mCheckNotificationsDelegate, mNetworkErrorsDelegate,
                mCtx, SerializationUtils.clone(getCheckoutBundle()), getDeliveryCallback(), this);

        getMvpView().addPaymentMethodMasterpass(presenterViewPaymentMethodMasterpass);

        mPaymentMethodsPresenters.add(presenterViewPaymentMethodMasterpass);

        if (getCheckoutBundle().mSelectedPayment != null && getCheckoutBundle().mSelectedPayment.getPaymentType() == 6) {
            presenterViewPaymentMethodMasterpass.selectPaymentMethod(true);
        }
    }

    private void addSpacingView() {
        getMvpView().addSpacingView();
    }

    @Override
    public void onPaymentMethodSelected(BasePresenterPaymentMethod presenterPaymentMethod) {
        // Clearing the old selection first keeps at most one child marked as selected.
        if (mSelectedPaymentMethodPresenter != null) {
            mSelectedPaymentMethodPresenter.selectPaymentMethod(false);
        }

        mSelectedPaymentMethodPresenter = presenterPaymentMethod;
    }

    @Override
    public CheckoutBundle getCheckoutBundle() {
        // With no child selected, the base presenter's bundle is returned.
        CheckoutBundle checkoutBundle = super.getCheckoutBundle();

        if (mSelectedPaymentMethodPresenter != null) {
            checkoutBundle = mSelectedPaymentMethodPresenter.getCheckoutBundle();
        }

        return checkoutBundle;
    }

    public void checkPaymentValidation(PaymentValidationListener listener) {
        // With nothing selected, the listener is told the payment is valid immediately, without
        // any check.
        if (mSelectedPaymentMethodPresenter != null) {
            mSelectedPaymentMethodPresenter.checkPaymentValidation(listener);
        } else {
            listener.onPaymentValid();
        }
    }

}
