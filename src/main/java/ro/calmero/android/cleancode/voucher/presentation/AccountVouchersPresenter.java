/*
 * Drives the account vouchers screen: start() fetches the voucher list through the use case
 * handler and pushes the list and its disclaimer into the view. addAccountVoucher submits a code
 * and, on a successful response code, closes the add dialog and fetches the list again. Each
 * request shows the loading indicator before it runs, and its callbacks hide it. Every view update
 * is guarded by isActive(), so results that arrive after the view is gone are dropped. Contextual
 * error notifications from an add are routed to the add-voucher error display.
 */
package ro.calmero.android.cleancode.voucher.presentation;

import androidx.annotation.NonNull;

import java.util.List;

import ro.calmero.android.cleancode._common.usecase.UseCaseHandler;
import ro.calmero.android.cleancode._common.utils.BaseRepositoryPresenter;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode.voucher.domain.usecase.AddVoucherTask;
import ro.calmero.android.cleancode.voucher.domain.usecase.GetVouchersTask;
import ro.calmero.android.holders.Message;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.responses.VouchersListResponse;
import ro.calmero.android.utils.LogUtils;
import ro.calmero.android.utils.Preconditions;
import ro.calmero.android.utils.Utils;

public class AccountVouchersPresenter extends BaseRepositoryPresenter implements ContractAccountVouchers.Presenter {

    private static final String LOG_TAG = AccountVouchersPresenter.class.getSimpleName();

    @NonNull
    private final GetVouchersTask mGetVouchersTask;
    @NonNull
    private final AddVoucherTask mAddVoucherTask;
    @NonNull
    private final ContractAccountVouchers.View mVouchersView;

    public AccountVouchersPresenter(@NonNull UseCaseHandler useCaseHandler,
                                    @NonNull GetVouchersTask getAccountVouchersUseCase,
                                    @NonNull AddVoucherTask addVoucherTask,
                                    @NonNull ContractAccountVouchers.View vouchersView,
                                    CheckNotificationsCallback checkNotificationsCallback, NetworkErrorsCallback networkErrorsCallback) {
        super(useCaseHandler, checkNotificationsCallback, networkErrorsCallback);
        mVouchersView = Preconditions.checkNotNull(vouchersView, "vouchersView cannot be null!");
        mGetVouchersTask = Preconditions.checkNotNull(getAccountVouchersUseCase, "getVouchersTask cannot be null!");
        mAddVoucherTask = Preconditions.checkNotNull(addVoucherTask, "addVoucherTask cannot be null!");
    }

    @Override
    public void start() {
        refreshVouchers();
    }  //  end of start


    /**
     * Takes an Object and casts it to VouchersListData. Null clears both the list and the footer.
     * A value of any other type throws ClassCastException, which both callers catch and log
     * instead of letting it escape the callback.
     */
    private void updateViewWithAccountVouchers(Object vouchers) {
        if (!mVouchersView.isActive()) {
            return;
        }

        if (vouchers == null) {
            mVouchersView.showAccountVouchers(null);
            mVouchersView.showFooterMessage(null);
        } else {
            VouchersListResponse.VouchersListData data = (VouchersListResponse.VouchersListData) vouchers;
            mVouchersView.showAccountVouchers(data.getVouchersList());
            mVouchersView.showFooterMessage(data.getDisclaimer());
        }

    }  //  end of updateViewWithAccountVouchers()


    /**
     * Single entry point for reloading, used both by start() and after a successful add.
     */
    private void refreshVouchers() {
        loadAccountVouchers();
    }  //  end of refreshVouchers()


    private void loadAccountVouchers() {
        EmagUseCaseCallback<GetVouchersTask.ResponseValue> emagUseCaseCallback = new EmagUseCaseCallback<GetVouchersTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {
            @Override
            public void onSuccessCalled(GetVouchersTask.ResponseValue response) {
                // The indicator is hidden before the data is processed, so it goes away even when
                // the view update below throws.
                if (mVouchersView.isActive()) {
                    mVouchersView.hideLoadingIndicator();
                }


                // The data may be null, in which case the view is cleared exactly as on the error
                // path.
                VouchersListResponse.VouchersListData vouchers = response.getResponse().getData();

                try {
                    updateViewWithAccountVouchers(vouchers);
                    if (mVouchersView.isActive()) {
                        // Runs after the list has been set, so the view decides the empty state
                        // from the new contents.
                        mVouchersView.showOrHideEmptyState();
                    }
                } catch (Exception e) {
                    LogUtils.LOGE(LOG_TAG, e.getMessage());
                }
            }  //  end of onSuccessCalled


            @Override
            public void onErrorCalled(Throwable throwable) {
                if (mVouchersView.isActive()) {
                    mVouchersView.hideLoadingIndicator();
                }

                try {
                    // A failed fetch clears the list and footer rather than leaving stale vouchers
                    // on screen.
                    updateViewWithAccountVouchers(null);
                    if (mVouchersView.isActive()) {
                        mVouchersView.showOrHideEmptyState();
                    }
                } catch (Exception e) {
                    LogUtils.LOGE(LOG_TAG, e.getMessage());
                }
            }  //  end of onErrorCalled

        };  //  end of Callback

        // The indicator is shown before execute, so a callback that runs right away still hides it
        // afterwards and not the other way round.
        mVouchersView.showLoadingIndicator();
        mUseCaseHandler.execute(mGetVouchersTask, new GetVouchersTask.RequestValues(), emagUseCaseCallback);
    }  //  end of loadAccountVouchers()


    @Override
    public void addAccountVoucher(final String code) {
        EmagUseCaseCallback<AddVoucherTask.ResponseValue> emagUseCaseCallback = new EmagUseCaseCallback<AddVoucherTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {
            @Override
            protected void onSuccessCalled(AddVoucherTask.ResponseValue response) {
                // Everything, including the reload, sits under isActive(), so a success that
                // arrives after the view is gone triggers no refresh.
                if (mVouchersView.isActive()) {
                    mVouchersView.hideLoadingIndicator();
                    int responseCode = response.getResponse().getCode();
                    // The dialog is dismissed and the list reloaded only when
                    // Utils.isRequestSuccessful accepts the code. Otherwise the dialog stays open,
                    // so a contextual error can be shown in it.
                    if (Utils.isRequestSuccessful(responseCode)) {
                        mVouchersView.dismissAddAccountVoucherDialog();
                        refreshVouchers();
                    }
                }
            }  //  end of onSuccessCalled


            @Override
            protected void onErrorCalled(Throwable throwable) {
                if (mVouchersView.isActive()) {
                    mVouchersView.hideLoadingIndicator();
                }
            }  //  end of onErrorCalled


            @Override
            public void checkForNotifications(Notifications notifications) {
                // Base handling runs first. Only the first message whose type equals "contextual",
                // ignoring case, is shown, and the return stops the scan there.
                super.checkForNotifications(notifications);
                if (mVouchersView.isActive() && notifications.getError() != null) {
                    List<Message> errors = notifications.getError();

                    for (int i = 0, size = errors.size(); i < size; i++) {
                        Message message = errors.get(i);
                        if (message != null && "contextual".equalsIgnoreCase(message.getType())) {
                            mVouchersView.showAddAccountVoucherError(message.getMessage());
                            return;
                        }
                    }
                }
            }  //  end of checkForNotifications

        };  //  end of Callback Anonymous Class

        mVouchersView.showLoadingIndicator();
        // The code is passed as received; any dash grouping has already been applied by the
        // dialog.
        mUseCaseHandler.execute(mAddVoucherTask, new AddVoucherTask.RequestValues(code), emagUseCaseCallback);
    }  //  end of addAccountVoucher()

}  //  end of AccountVouchersPresenter class
