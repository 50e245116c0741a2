/*
 * Presents the vouchers section of checkout: it draws voucher rows from the cart data in the
 * checkout bundle and lets the user add or remove vouchers. Guests go straight to a dialog where
 * they type a voucher series; other users first get a suggestion screen, which falls back to the
 * same dialog when there is nothing to suggest or the fetch fails. Each successful apply, pick or
 * removal calls updateData, which refreshes the cart, stores a deep-copied snapshot and pushes the
 * bundle to the delivery callback and the EventBus. attachView must run before the other public
 * calls, since several paths use getMvpView() without a null check.
 */
package ro.calmero.android.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.apache.commons.lang3.SerializationUtils;
import org.greenrobot.eventbus.EventBus;

import ro.calmero.android.activities.SelectVoucherActivity;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherBySeriesToCartTask;
import ro.calmero.android.cleancode.cart.domain.usecase.RemoveVoucherFromCartTask;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.network.EmagCall;
import ro.calmero.android.cleancode.network.callback.EmagRestApiCallback;
import ro.calmero.android.cleancode.voucher.domain.usecase.GetVouchersTask;
import ro.calmero.android.dialogs.AddVoucherDialog;
import ro.calmero.android.holders.Message;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.interfaces.MvpViewCheckoutVouchers;
import ro.calmero.android.presenters.payment.BasePresenterCheckoutPayment;
import ro.calmero.android.responses.CartResponse;
import ro.calmero.android.responses.VouchersListResponse;
import ro.calmero.android.utils.Strings;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.objects.CheckoutBundle;
import ro.calmero.android.utils.objects.events.UpdateCheckoutDataEvent;

public class PresenterCheckoutViewVouchers extends BasePresenterCheckoutPayment<MvpViewCheckoutVouchers> implements AddVoucherDialog.OnVoucherListener {

    /**
     * Links the suggestion screen started in getVouchers to the result checked in
     * onActivityResult; both sides must use this same value.
     */
    private static final int REQUEST_CODE_VOUCHERS = 776;

    /**
     * Supplied by the host, which owns starting screens and showing dialogs on behalf of this
     * presenter.
     */
    private VouchersScreenListener mVouchersScreenCallback;
    /**
     * Created on first use and then reused every time the dialog is opened again.
     */
    private AddVoucherDialog mAddVoucherDialog;

    private final ApplyVoucherBySeriesToCartTask mApplyVoucherBySeriesToCartTask;
    private final RemoveVoucherFromCartTask mRemoveVoucherFromCartTask;
    private final GetVouchersTask mGetVouchersTask;


    public PresenterCheckoutViewVouchers(ApiService apiService,
                                         CheckNotificationsCallback checkNotificationsDelegate,
                                         NetworkErrorsCallback networkErrorsDelegate,
                                         CheckoutBundle checkoutInitData,
                                         DeliveryCallback deliveryCallback,
                                         VouchersScreenListener vouchersScreenCallback) {
        super(apiService, checkNotificationsDelegate, networkErrorsDelegate, checkoutInitData, deliveryCallback);
        mVouchersScreenCallback = vouchersScreenCallback;

        // The three use cases come from Injection rather than from the constructor arguments, so
        // they cannot be swapped through the constructor.
        mApplyVoucherBySeriesToCartTask = Injection.provideApplyVoucherBySeriesToCartTask();
        mRemoveVoucherFromCartTask = Injection.provideRemoveVoucherTask();
        mGetVouchersTask = Injection.provideGetVouchersTask();

    }

    @Override
    public void attachView(MvpViewCheckoutVouchers mvpView) {
        super.attachView(mvpView);

        // Runs after super.attachView so that getMvpView() already returns the view that
        // addVouchers draws into.
        init();
    }

    private void init() {
        addVouchers();
    }

    private void addVouchers() {

        // Without cart data nothing is drawn, not even the add-voucher entry.
        if (getCheckoutBundle().mCartData == null) {
            return;
        }

        boolean hasVouchers = false;

        if (getCheckoutBundle().mCartData.getVouchers() != null && getCheckoutBundle().mCartData.getVouchers().size() > 0) {
            hasVouchers = true;
        }

        // The add-voucher entry is always drawn once cart data exists; the flag is true only when
        // the cart holds no vouchers.
        getMvpView().addNewVoucherView(!hasVouchers);

        // Voucher rows need a non-blank currency display name, so if it is missing no rows are
        // drawn even though vouchers exist.
        if (!hasVouchers || getCheckoutBundle().mCartData.getCurrency() == null || getCheckoutBundle().mCartData.getCurrency().getName() == null || Strings.isBlank(getCheckoutBundle().mCartData.getCurrency().getName().getDisplay())) {
            return;
        }

        String currency = getCheckoutBundle().mCartData.getCurrency().getName().getDisplay();
        for (int i = 0; i < getCheckoutBundle().mCartData.getVouchers().size(); i++) {
            Voucher voucher = getCheckoutBundle().mCartData.getVouchers().get(i);
            // The last argument marks only the final row: with 3 vouchers, only i = 2 passes true.
            getMvpView().addVoucherView(voucher, currency, i == getCheckoutBundle().mCartData.getVouchers().size() - 1);
        }

    }


    @Override
    public Context getContext() {
        return getMvpView().getViewContext();
    }

    @Override
    public void update(CheckoutBundle checkoutBundle) {
        // Replaces the whole bundle rather than merging it, then redraws from the new cart data.
        mCheckoutBundle = checkoutBundle;

        addVouchers();
    }

    @Override
    public CheckoutStep getCurrentStep() {
        return CheckoutStep.STEP_PAYMENT_METHOD;
    }


    public void onAddVoucherClick() {
        // Guests skip the suggestion request and go directly to the manual-entry dialog.
        if (isGuestCheckout()) {
            addNewVoucher();
        } else {
            getVouchers();
        }
    }

    // Step: get suggestion vouchers
    private void getVouchers() {
        GetVouchersTask.RequestValues requestValues = new GetVouchersTask.RequestValues();
        UseCase.UseCaseCallback callback = new EmagUseCaseCallback<GetVouchersTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {
            @Override
            protected void onSuccessCalled(GetVouchersTask.ResponseValue response) {
                if (getMvpView() != null) {
                    getMvpView().toggleLoading(false);
                }

                VouchersListResponse.VouchersListData data = response.getResponse() != null ? response.getResponse().getData() : null;

                // The suggestion screen opens only if at least one voucher remains after
                // Utils.getOnlyValidVouchers filters the list; otherwise the user can still type a
                // series.
                if (response.getResponse() != null && data != null && data.getVouchersList() != null && Utils.getOnlyValidVouchers(data.getVouchersList()).size() > 0) {
                    mVouchersScreenCallback.startScreenForResult(SelectVoucherActivity.getIntent(getContext(), data), REQUEST_CODE_VOUCHERS);
                } else {
                    addNewVoucher();
                }
            }

            @Override
            protected void onErrorCalled(Throwable error) {
                if (getMvpView() != null) {
                    getMvpView().toggleLoading(false);
                }
                // A failed suggestion request also falls back to the dialog, so adding a voucher
                // is never blocked by this call.
                addNewVoucher();
            }
        };

        // Loading is turned on before execute, and both callback branches turn it off again.
        getMvpView().toggleLoading(true);
        mUseCaseHandler.execute(mGetVouchersTask, requestValues, callback);
    }

    // Step: show dialog for input voucher series
    private void addNewVoucher() {
        if (getMvpView() == null) {
            return;
        }
        if (mAddVoucherDialog == null) {
            mAddVoucherDialog = AddVoucherDialog.newInstance(
                    getContext().getResources().getString(ro.calmero.android.R.string.apply), false);
        }
        // Sets this presenter as the receiver of onVoucherSubmit on each opening, including when
        // the cached instance is reused.
        mAddVoucherDialog.setCallback(this);
        mVouchersScreenCallback.showDialog(mAddVoucherDialog);
    }


    // Step: apply voucher
    @Override
    public void onVoucherSubmit(String voucherSeries) {
        ApplyVoucherBySeriesToCartTask.RequestValues requestValues =
                new ApplyVoucherBySeriesToCartTask.RequestValues(voucherSeries);
        UseCase.UseCaseCallback callback = new EmagUseCaseCallback<ApplyVoucherBySeriesToCartTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {

            @Override
            protected void onSuccessCalled(ApplyVoucherBySeriesToCartTask.ResponseValue response) {
                if (getMvpView() != null) {
                    getMvpView().toggleLoading(false);
                }

                // A response code below 400 counts as success. Only then is the dialog dismissed,
                // so on failure it stays open to show the error.
                if (response.getResponse() != null && response.getResponse().getCode() < 400) {
                    if (mAddVoucherDialog != null) {
                        mAddVoucherDialog.dismiss();
                    }
                    updateData();

                }
            }

            @Override
            protected void onErrorCalled(Throwable error) {
                if (getMvpView() != null) {
                    getMvpView().toggleLoading(false);
                }
            }

            @Override
            public void checkForNotifications(Notifications notifications) {
                super.checkForNotifications(notifications);
                // The dialog shows the first message whose type is "contextual". If there is none,
                // showError receives null.
                if (notifications.getError() != null && mAddVoucherDialog != null) {
                    String message = getFirstContextualErrorMessage(notifications.getError());
                    mAddVoucherDialog.showError(message);
                }
            }
        };

        getMvpView().toggleLoading(true);
        mUseCaseHandler.execute(mApplyVoucherBySeriesToCartTask, requestValues, callback);
    }


    /**
     * Scans in order and returns on the first match, ignoring null entries and comparing the type
     * without regard to case. The list itself must not be null, because size() is called on it.
     */
    private String getFirstContextualErrorMessage(List<Message> list) {
        Message message;
        int count = list.size();
        for (int i = 0; i < count; i++) {
            message = list.get(i);
            if (message != null && "contextual".equalsIgnoreCase(message.getType())) {
                return message.getMessage();
            }
        }

        return null;
    }


    // Step: handle activity result for suggestion screen
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the suggestion screen refreshes the cart; a cancelled pick leaves
        // the cart as it was.
        if (requestCode == REQUEST_CODE_VOUCHERS && resultCode == Activity.RESULT_OK) {
            updateData();
        }
    }


    // Step: remove voucher
    public void removeVoucher(String voucherSeries) {
        RemoveVoucherFromCartTask.RequestValues requestValues = new RemoveVoucherFromCartTask.RequestValues(voucherSeries);
        // A plain UseCaseCallback without the notification and network-error delegates, so those
        // are not routed through them here, unlike in apply.
        UseCase.UseCaseCallback callback = new UseCase.UseCaseCallback<RemoveVoucherFromCartTask.ResponseValue>() {
            @Override
            public void onSuccess(RemoveVoucherFromCartTask.ResponseValue response) {
                if (getMvpView() != null) {
                    getMvpView().toggleLoading(false);
                }
                // Success here is judged by Utils.isRequestSuccessful, whereas applying a voucher
                // checks for a code below 400.
                if (response.getResponse() != null && Utils.isRequestSuccessful(response.getResponse().getCode())) {
                    updateData();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (getMvpView() != null) {
                    getMvpView().toggleLoading(false);
                }
            }

        };
        getMvpView().toggleLoading(true);
        mUseCaseHandler.execute(mRemoveVoucherFromCartTask, requestValues, callback);
    }


    // Step: update data
    private void updateData() {
        EmagRestApiCallback<CartResponse> callback = new EmagRestApiCallback<CartResponse>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {
            @Override
            protected void onResponseCalled(EmagCall<CartResponse> call, CartResponse response) {

                // The refresh is accepted only with a non-null response, a successful code,
                // non-null data and no error notifications, where a null or empty error list
                // counts as none.
                boolean isSuccess = response != null &&
                        Utils.isRequestSuccessful(response.getCode()) &&
                        response.getData() != null &&
                        (response.getNotifications() == null || response.getNotifications().getError() == null || response.getNotifications().getError().size() == 0);
                if (!isSuccess) {
                    return;
                }

                // The new cart data goes into the live bundle first; the serialization clone then
                // makes a deep copy, so later edits to mCheckoutBundle do not reach the snapshot.
                mCheckoutBundle.mCartData = response.getData();
                mStableCheckoutBundle = (CheckoutBundle) SerializationUtils.clone(mCheckoutBundle);

                // update view
                getDeliveryCallback().onUpdate(getCheckoutBundle());
                // The delivery callback and EventBus subscribers receive the same bundle instance.
                EventBus.getDefault().post(new UpdateCheckoutDataEvent(getCheckoutBundle()));
            }

            @Override
            protected void onFailureCalled(EmagCall<CartResponse> call, Throwable error) {
                // On a transport failure, go back to the last accepted snapshot.
                // The snapshot is null if no refresh has succeeded yet, hence the check below.
                if (mStableCheckoutBundle != null) {
                    // Cloning again means the restored bundle shares no objects with the snapshot,
                    // so a later failure can restore from an unchanged copy.
                    mCheckoutBundle = (CheckoutBundle) SerializationUtils.clone(mStableCheckoutBundle);
                    getDeliveryCallback().onUpdate(mCheckoutBundle);
                }
            }
        };

        // Sends the current bundle through the base class's updateCart; the result arrives in the
        // callback above.
        updateCart(getCheckoutBundle(), callback);
    }



    /**
     * The host implements this so the presenter can start the suggestion screen for a result and
     * show the voucher dialog.
     */
    public interface VouchersScreenListener {
        void startScreenForResult(Intent intent, int requestCode);
        void showDialog(DialogFragment dialog);
    }
}
