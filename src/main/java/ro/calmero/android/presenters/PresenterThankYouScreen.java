/*
 * Drives the page through an MvpThankYouScreen: attachView must come before init, which reads the
 * payment result, order data and guest email from the page's Bundle. onSetPasswordClicked sends
 * the guest's password through ApiService off the main thread and answers on it. The order and
 * payment links fetch the user for the orders page address and open it in WebViewActivity for a
 * result, and a RESULT_OK coming back redraws the page as paid. detachView drops the view and
 * cancels pending password work.
 */
package ro.calmero.android.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.phrase.Phrase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ro.calmero.android.R;
import ro.calmero.android.activities.WebViewActivity;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.di.InjectionKt;
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.user.data.model.response.ValidatePasswordResponse;
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask;
import ro.calmero.android.cleancode.user.domain.usecase.ValidatePasswordTask;
import ro.calmero.android.holders.Message;
import ro.calmero.android.holders.User;
import ro.calmero.android.interfaces.MvpThankYouScreen;
import ro.calmero.android.responses.CartProcessResponse;
import ro.calmero.android.responses.SuccessResponse;
import ro.calmero.android.utils.Utils;

/**
 * The old checkout's thank-you page: the order's outcome from the page's bundle, the password that
 * turns a guest's order into an account (with the live password rules), the feedback question and
 * the way to the order, where an unpaid order is paid again.
 */
public class PresenterThankYouScreen {

    /**
     * Bundle keys that init reads; whoever opens the page puts the payment result, the
     * CartProcessData and the guest email under these names.
     */
    public static final String KEY_GUEST_EMAIL = "guestEmail";
    public static final String KEY_PAYMENT_SUCCESS = "paymentSuccess";
    public static final String KEY_CART_PROCESS_DATA = "cartProcessData";
    /**
     * Request code of the orders web view; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_ORDERS = 127;

    private final ApiService mApiService;
    private final CheckNotificationsCallback mCheckNotificationsDelegate;
    private final NetworkErrorsCallback mNetworkErrorsDelegate;
    private final Context mCtx;
    private final ValidatePasswordTask mValidatePasswordTask = InjectionKt.providePasswordValidationTask(null, null);
    /**
     * clear() disposes the subscriptions but, unlike dispose(), leaves the container usable, so a
     * view attached again can start new requests.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Null before attachView and after detachView; late callbacks check it, while init and the
     * click handlers call it directly and so need an attached view.
     */
    private MvpThankYouScreen mMvpView;

    public PresenterThankYouScreen(ApiService apiService, CheckNotificationsCallback checkNotificationsDelegate,
                                   NetworkErrorsCallback networkErrorsDelegate, Context ctx) {
        mApiService = apiService;
        mCheckNotificationsDelegate = checkNotificationsDelegate;
        mNetworkErrorsDelegate = networkErrorsDelegate;
        mCtx = ctx;
    }

    public void attachView(MvpThankYouScreen view) {
        mMvpView = view;
    }

    public void detachView() {
        mMvpView = null;
        mValidatePasswordTask.dispose();
        mDisposables.clear();
    }

    public void init(Bundle data) {
        // A null Bundle becomes an empty one: getBoolean then gives false and the lookups null, so
        // the page shows an unpaid order with no order number and no password section.
        Bundle args = data != null ? data : new Bundle();
        showOutcome(args.getBoolean(KEY_PAYMENT_SUCCESS));
        // getSerializable returns a Serializable; a value of another type under this key throws
        // ClassCastException here.
        CartProcessResponse.CartProcessData processData =
                (CartProcessResponse.CartProcessData) args.getSerializable(KEY_CART_PROCESS_DATA);
        if (processData != null && processData.getOrder() != null) {
            // Phrase puts the order id, e.g. 12345 as the text "12345", into the string's order_id
            // placeholder and throws if the string lacks it.
            mMvpView.setText(R.id.tv_order_number, Phrase.from(mCtx, R.string.thank_you_order_number)
                    .put("order_id", String.valueOf(processData.getOrder().getId())).format().toString(), false, null);
        }
        // Only a guest's order offers to keep its details behind a password.
        String guestEmail = args.getString(KEY_GUEST_EMAIL);
        if (!TextUtils.isEmpty(guestEmail)) {
            mMvpView.setText(R.id.tv_guest_email, guestEmail, false, null);
            mMvpView.changeToVisible(R.id.layout_set_password);
        }
    }

    /**
     * Used by init and by onActivityResult: paid shows the paid icon and finished label and hides
     * both payment links, unpaid shows them.
     */
    private void showOutcome(boolean paid) {
        mMvpView.setIcon(paid ? R.drawable.ic_order_paid : R.drawable.ic_order_not_paid, false);
        mMvpView.setText(R.id.tv_order_status, paid ? R.string.label_order_finished : R.string.label_order_not_paid, false, null);
        if (paid) {
            mMvpView.changeToGone(R.id.tv_retry_payment);
            mMvpView.changeToGone(R.id.tv_change_payment);
        } else {
            mMvpView.changeToVisible(R.id.tv_retry_payment);
            mMvpView.changeToVisible(R.id.tv_change_payment);
        }
    }

    public void validatePassword(String password) {
        // Every call runs the shared task again with the new password; a reply with validation
        // data redraws the rules, and an error leaves them as they are.
        mValidatePasswordTask.execute(new KtDisposableSingleObserver<DataSourceResponse<ValidatePasswordResponse>>() {
            @Override
            public void onSuccess(DataSourceResponse<ValidatePasswordResponse> data) {
                if (mMvpView != null && data.getData().getValidationPasswordData() != null) {
                    mMvpView.showPasswordRules(data.getData().getValidationPasswordData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, new ValidatePasswordTask.Params(password));
    }

    /**
     * A refused password shows the server's contextual messages on the fields they name.
     */
    public void onSetPasswordClicked(String password, String passwordConfirmation) {
        mMvpView.setLoadingIndicator(true);
        // The request runs on an io thread and its result returns on the main thread, where the
        // view may be touched; the subscription sits in mDisposables so detachView cancels it.
        mDisposables.add(mApiService.setGuestUserPasswordRX(password, passwordConfirmation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    mMvpView.setLoadingIndicator(false);
                    SuccessResponse response = answer.body();
                    // Success is judged by the response code through Utils.isRequestSuccessful;
                    // the password section then gives way to the confirmation text.
                    if (response != null && Utils.isRequestSuccessful(response.getCode())) {
                        mMvpView.changeToGone(R.id.layout_set_password);
                        mMvpView.changeToVisible(R.id.tv_password_set);
                    } else if (response != null && response.getNotifications() != null
                            && response.getNotifications().getError() != null) {
                        // Only messages of type contextual that carry a key reach the view; other
                        // messages, a null body or no notifications leave just the loader turned
                        // off.
                        for (Message message : response.getNotifications().getError()) {
                            if ("contextual".equals(message.getType()) && message.getKey() != null) {
                                mMvpView.setContextualError(message.getKey(), message.getMessage());
                            }
                        }
                    }
                }, error -> {
                    mMvpView.setLoadingIndicator(false);
                    // Errors of the call itself go to RemoteFailureChecks with the network errors
                    // delegate.
                    new RemoteFailureChecks(mNetworkErrorsDelegate).checkFailureReason(error);
                }));
    }

    public void onGoodExperienceClick() {
        showFeedbackAnswer(R.string.label_feedback_good);
    }

    public void onNotGoodExperienceClick() {
        showFeedbackAnswer(R.string.label_feedback_not_good);
    }

    /**
     * Both feedback answers end the same way: the two choices hide and the answer text, set from
     * answerResId, shows.
     */
    private void showFeedbackAnswer(int answerResId) {
        mMvpView.changeToGone(R.id.layout_good_experience);
        mMvpView.changeToGone(R.id.layout_not_good_experience);
        mMvpView.setText(R.id.tv_feedback_answer, answerResId, false, null);
        mMvpView.changeToVisible(R.id.tv_feedback_answer);
    }

    public void onOrderDetailsClick() {
        openOrders();
    }

    public void onRetryPaymentClick() {
        openOrders();
    }

    public void onChangePaymentClick() {
        openOrders();
    }

    /**
     * Nothing in this version of the app activates the offer, so its row stays hidden.
     */
    public void onPbcLayoutClicked() {
    }

    /**
     * The user's orders page, where the order shows and an unpaid one is paid again.
     */
    private void openOrders() {
        mMvpView.setLoadingIndicator(true);
        // The address is not kept from earlier; each click fetches the user again through
        // GetUserTask and reads order_history from it.
        Injection.provideUseCaseHandler().execute(Injection.provideGetUserTask(), new GetUserTask.RequestValues(true),
                new EmagUseCaseCallback<GetUserTask.ResponseValue>(mCheckNotificationsDelegate, mNetworkErrorsDelegate) {
                    @Override
                    protected void onSuccessCalled(GetUserTask.ResponseValue value) {
                        if (mMvpView == null) return;
                        mMvpView.setLoadingIndicator(false);
                        User user = value.getResponse().getData();
                        // The web view opens only when the user, its order_history and a non-empty
                        // orders_list are all present; otherwise the loader just stops.
                        if (user != null && user.getOrder_history() != null
                                && !TextUtils.isEmpty(user.getOrder_history().getOrders_list())) {
                            // Started for a result with REQUEST_ORDERS so that onActivityResult
                            // can tell this page's return apart.
                            mMvpView.startIntentForResult(new Intent(mCtx, WebViewActivity.class)
                                    .putExtra(WebViewActivity.EXTRA_URL, user.getOrder_history().getOrders_list()), REQUEST_ORDERS);
                        }
                    }

                    @Override
                    protected void onErrorCalled(Throwable throwable) {
                        if (mMvpView != null) mMvpView.setLoadingIndicator(false);
                    }
                });
    }

    /**
     * An order paid from the orders page comes back as paid.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        // E.g. returning with RESULT_OK redraws the page as paid and hides retry and change
        // payment; RESULT_CANCELED or another request code changes nothing.
        if (requestCode == REQUEST_ORDERS && resultCode == Activity.RESULT_OK && mMvpView != null) {
            showOutcome(true);
        }
    }
}
