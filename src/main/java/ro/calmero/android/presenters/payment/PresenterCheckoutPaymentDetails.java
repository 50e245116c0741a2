/*
 * Runs the payment step of checkout. When the view attaches, it builds a password-confirmation
 * listener and picks a default payment from the cart defaults if none is selected. It then loads
 * the user's saved payment tokens and adds child presenters for payment methods, vouchers and the
 * summary, plus the disclaimer and legal-age views. When the summary's next action fires, an
 * optional password dialog comes first, then the payment-methods presenter validates the payment,
 * the locally stored user is loaded and the cart is processed. A successful order either opens an
 * online payment screen, whose result returns through onActivityResult, or goes straight to the
 * thank-you screen and closes this one.
 */
package ro.calmero.android.presenters.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.Map;

import ro.calmero.android.R;
import ro.calmero.android.activities.ActivityThankYouScreen;
import ro.calmero.android.activities.WebViewActivity;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.usecase.UseCase;
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode._common.utils.EmptyUseCaseCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode._common.utils.VoidRestApiCallback;
import ro.calmero.android.cleancode.cart.data.model.CartData;
import ro.calmero.android.cleancode.cart.domain.usecase.ProcessCartTask;
import ro.calmero.android.cleancode.network.ApiService;
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.AddUserPaymentTokenTask;
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.GetUserPaymentTokensListTask;
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask;
import ro.calmero.android.dao.Dao;
import ro.calmero.android.dialogs.ConfirmPasswordDialog;
import ro.calmero.android.holders.Message;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.Payment;
import ro.calmero.android.holders.PaymentInformation;
import ro.calmero.android.holders.User;
import ro.calmero.android.interfaces.payment.MvpViewPaymentDetails;
import ro.calmero.android.interfaces.payment.PaymentValidationListener;
import ro.calmero.android.presenters.BasePresenterCheckout;
import ro.calmero.android.presenters.PresenterCheckoutSummary;
import ro.calmero.android.presenters.PresenterCheckoutViewVouchers;
import ro.calmero.android.responses.BaseResponseEmag;
import ro.calmero.android.responses.CartDefaultsResponse;
import ro.calmero.android.responses.CartProcessResponse;
import ro.calmero.android.utils.CheckoutUtils;
import ro.calmero.android.utils.PaymentExtensionsKt;
import ro.calmero.android.utils.PaymentUtils;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.objects.CheckoutBundle;
import ro.calmero.android.utils.objects.tracking.TrackingManager;
import ro.calmero.android.views.utils.PaymentSwitchState;

/**
 * Passes itself into its child presenters as their vouchers-screen, delivery, expand-summary and
 * next-click callback, so their events come back here and are routed to the other children or to
 * the view.
 */
public class PresenterCheckoutPaymentDetails
        extends BasePresenterCheckoutPayment<MvpViewPaymentDetails>
        implements PresenterCheckoutViewVouchers.VouchersScreenListener,
        BasePresenterCheckout.DeliveryCallback, PresenterCheckoutSummary.ExpandSummaryCallback,
        PresenterCheckoutSummary.OnClickNextCallback{

    /**
     * Reference value sent along with the order id when a card token is saved after a successful
     * online payment.
     */
    private static final String REF_ADD_CARD = "checkout";
    /**
     * Created only after the payment tokens request returns and the cart has payment information,
     * so it can still be null; every use checks for that.
     */
    protected PresenterCheckoutPaymentMethods mPresenterCheckoutPaymentMethods;
    private PresenterCheckoutSummary mPresenterCheckoutSummary;
    private PresenterCheckoutViewVouchers mPresenterCheckoutViewVouchers;
    /**
     * Set only when cart processing succeeds. onActivityResult reads it later to launch the
     * thank-you screen and to get the order id for saving a token.
     */
    private CartProcessResponse.CartProcessData mCartProcessData;
    protected Context mCtx;
    /**
     * Obtained once at construction and reused for every cart submission from this presenter.
     */
    private final ProcessCartTask mProcessCartTask;
    /**
     * Holds the most recent password dialog, whether it came from onNext or from a 418 response,
     * so the shared listener can dismiss it.
     */
    private ConfirmPasswordDialog confirmPasswordDialog;
    /**
     * Built in init and shared by both dialog sources, so both paths end in cartProcess when
     * confirmed.
     */
    private ConfirmPasswordDialog.PasswordConfirmation passwordConfirmation;

    public PresenterCheckoutPaymentDetails(ApiService apiService,
                                           CheckNotificationsCallback checkNotificationsDelegate,
                                           NetworkErrorsCallback networkErrorsDelegate,
                                           CheckoutBundle checkoutBundle,
                                           Context ctx) {
        // The base class receives an empty delivery callback. Delivery events from the child
        // presenters reach this class instead, because it passes itself to them.
        super(apiService, checkNotificationsDelegate, networkErrorsDelegate, checkoutBundle,
                new BasePresenterCheckout.EmptyDeliveryCallback());
        mCtx = ctx;
        mProcessCartTask = Injection.provideProcessCartTask();
    }


    @Override
    public void attachView(MvpViewPaymentDetails mvpView) {
        super.attachView(mvpView);
        // init runs on every attach, so attaching again creates fresh child presenters and sends
        // the tokens request again.
        init();
    }

    protected void init() {
        // A refused confirmation does nothing. A confirmed one dismisses the dialog only while it
        // is still added and visible, then processes the cart.
        passwordConfirmation = new ConfirmPasswordDialog.PasswordConfirmation() {
            @Override
            public void onPasswordConfirmatio(boolean isConfirmed) {
                if(isConfirmed)  {
                    if(confirmPasswordDialog != null && confirmPasswordDialog.isAdded() && confirmPasswordDialog.isVisible()) {
                        // dismissAllowingStateLoss lets the dialog close even after the host has
                        // saved its state, where a plain dismiss would throw.
                        confirmPasswordDialog.dismissAllowingStateLoss();
                    }
                    cartProcess();
                }
            }
        };
        final CheckoutBundle checkoutBundle = getCheckoutBundle();
        // The default is applied only when the cart has payment information, the defaults name a
        // method that this information allows, and nothing is selected yet. An existing selection
        // is never overwritten, and an unavailable default leaves the selection null.
        if (hasPaymentInformation()
                 && isDefaultPaymentAvailable()
                 && checkoutBundle.mSelectedPayment == null) {
             checkoutBundle.mSelectedPayment = new Payment();
             checkoutBundle.mSelectedPayment.setPayment_method(checkoutBundle.mCartDefaultsData.getPaymentMethod());
        }

        // The tokens request is asynchronous, so the vouchers, disclaimer, legal-age and summary
        // views are added first. The payment methods view is added only when that request returns.
        refreshPaymentCardsList();
        addVouchersView();
        addDisclaimerView();
        addLegalAgeConfirmationView();
        addSummaryView();
    }

    /**
     * Returns the text of the first screen message whose type is "payment". It returns null when
     * the notifications, the screen list or a matching message is missing, and the view receives
     * that null.
     */
    private String getPaymentNotificationText () {
        if (getCheckoutBundle().mCartNotifications != null) {
            final ArrayList<Message> screen = getCheckoutBundle().mCartNotifications.getScreen();
            if (screen != null) {
                for (Message message : screen
                ) {
                    if ("payment".equals(message.getType())) {
                        return message.getMessage();
                    }
                }
            }
        }
        return null;
    }

    private boolean hasPaymentInformation() {
        final CartData cart = getCheckoutBundle().mCartData;
        return cart != null && cart.getPaymentInformation() != null;
    }

    /**
     * Builds a throwaway Payment from the default method name only so the type-based check in
     * isPaymentAvailable can be reused.
     */
    private boolean isDefaultPaymentAvailable() {
        final CartDefaultsResponse.CartDefaultsData mCartDefaultsData = getCheckoutBundle().mCartDefaultsData;
        if (mCartDefaultsData == null || TextUtils.isEmpty(mCartDefaultsData.getPaymentMethod())) {
            return false;
        }
        final Payment defaultPayment = new Payment();
        defaultPayment.setPayment_method(mCartDefaultsData.getPaymentMethod());

        return isPaymentAvailable(defaultPayment);
    }

    private boolean isPaymentAvailable(Payment payment) {
        final CartData cart = getCheckoutBundle().mCartData;
        final PaymentInformation paymentInformation = cart != null ? cart.getPaymentInformation() : null;
        if (paymentInformation == null) {
            return false;
        }
        // Availability is decided by the payment type derived from the Payment, not by comparing
        // method strings.
        return PaymentExtensionsKt.isAvailableForType(paymentInformation, payment.getPaymentType());
    }


    @Override
    public Context getContext() {
        return mCtx;
    }

    @Override
    public void onUpdate(CheckoutBundle checkoutBundle) {
        // getPaymentNotificationText reads through getCheckoutBundle, which prefers the
        // payment-methods presenter's bundle when that presenter exists. That presenter receives
        // the new bundle only after this read.
        mCheckoutBundle = checkoutBundle;
        getMvpView().displayPaymentNotification(getPaymentNotificationText());
        if (mPresenterCheckoutPaymentMethods != null) {
            mPresenterCheckoutPaymentMethods.update(checkoutBundle);
        }
        mPresenterCheckoutViewVouchers.update(checkoutBundle);
        mPresenterCheckoutSummary.update(checkoutBundle);
    }

    /**
     * Left empty because this presenter reacts to bundle changes through onUpdate.
     */
    @Override
    public void update(CheckoutBundle checkoutBundle) {

    }

    @Override
    public BasePresenterCheckout.CheckoutStep getCurrentStep() {
        return BasePresenterCheckout.CheckoutStep.STEP_PAYMENT_METHOD;
    }

    /**
     * Builds a new payment-methods presenter on each call. Both outcomes of the tokens request
     * call it, passing the current bundle and this presenter as its listener.
     */
    protected void addAllPaymentMethodsView() {
        mPresenterCheckoutPaymentMethods =
                new PresenterCheckoutPaymentMethods(mApiService,
                        mCheckNotificationsDelegate, mNetworkErrorsDelegate, getCheckoutBundle(), this, mCtx);
        getMvpView().addAllPaymentMethodsView(mPresenterCheckoutPaymentMethods);
    }

    private void addSummaryView() {
        // Passes this presenter into three callback positions of the summary presenter, together
        // with the bundle and the payment step.
        mPresenterCheckoutSummary = new PresenterCheckoutSummary(
                mApiService, mCheckNotificationsDelegate,
                mNetworkErrorsDelegate,
                this,
                this,
                this,
                getCheckoutBundle(),
                BasePresenterCheckout.CheckoutStep.STEP_PAYMENT_METHOD);

        getMvpView().addSummaryView(mPresenterCheckoutSummary);
    }

     private void addVouchersView() {
         mPresenterCheckoutViewVouchers = new PresenterCheckoutViewVouchers(mApiService, mCheckNotificationsDelegate,
                 mNetworkErrorsDelegate, getCheckoutBundle(), this, this);
         getMvpView().addVouchersView(mPresenterCheckoutViewVouchers);
         // A spacing view always follows the vouchers view.
         getMvpView().addSpacingView();
     }

     private void addDisclaimerView() {
         getMvpView().addTermsAndConditionsDisclaimer(getDisclaimerText());
     }

     private void addLegalAgeConfirmationView() {
        // The checkbox is added only when the cart says terms must be agreed. This check reads
        // mCheckoutBundle directly rather than going through getCheckoutBundle.
        if(mCheckoutBundle.mCartData != null &&  mCheckoutBundle.mCartData.getHasAgreeTerms()){
            getMvpView().addLegalAgeConfirmation();
        }
     }
     /**
      * Called by the view with the checkbox. Each change stores "yes" or "no" in the bundle and
      * forwards it to the payment-methods presenter if one exists; otherwise only the bundle holds
      * the value.
      */
     public void onLegalAgeConfirmation(CompoundButton checkBox){
         checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 if(isChecked){
                     mCheckoutBundle.mIsLegalConfirmSelected = "yes";
                     if (mPresenterCheckoutPaymentMethods != null) {
                         mPresenterCheckoutPaymentMethods.updateAgreeTerms(mCheckoutBundle.mIsLegalConfirmSelected);
                     }

                 }else {
                     mCheckoutBundle.mIsLegalConfirmSelected = "no";
                     if (mPresenterCheckoutPaymentMethods != null) {
                         mPresenterCheckoutPaymentMethods.updateAgreeTerms(mCheckoutBundle.mIsLegalConfirmSelected);
                     }
                 }
             }
         });
     }

     private void makeContentVisible() {
         getMvpView().makeContentVisible();
     }

     /**
      * Builds the first terms string, a space and the second terms string. The whole text is
      * black, and the second part is clickable and opens the terms page in a web view.
      */
     private SpannableStringBuilder getDisclaimerText()  {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        final Resources resources = mCtx.getResources();
        final String linkText = resources.getString(R.string.terms_and_conditions2);
        final String text = resources.getString(R.string.terms_and_conditions1) + " " +
                resources.getString(R.string.terms_and_conditions2);

        ssb.append(text);
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start of the span also takes the
        // colour.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mCtx, R.color.black)), 0,
                ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        final ClickableSpan termsClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.openUrlInWebview(mCtx,
                        "http://m.shop.example/info/termeni-si-conditii?path=info%2Ftermeni-si-conditii");
            }
        };
        // indexOf finds the first occurrence, so if the first string contained the second string's
        // text, the link would attach there instead of at the end.
        final int offsetStart = text.indexOf(linkText);

        if (offsetStart == -1) {
            return ssb;
        }
        ssb.setSpan(termsClickable, offsetStart, offsetStart + linkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /**
     * Both outcomes hide the indicator, add the payment methods view when the cart has payment
     * information, show the payment notification and reveal the content. An error clears the
     * stored tokens, so the methods view sees no saved cards.
     */
    protected void refreshPaymentCardsList() {
         final UseCaseHandler handler = Injection.provideUseCaseHandler();
         final GetUserPaymentTokensListTask useCase = Injection.provideGetUserPaymentTokensTask();
        final GetUserPaymentTokensListTask.RequestValues requestValues =
                new GetUserPaymentTokensListTask.RequestValues(false);
        EmagUseCaseCallback callback = new EmagUseCaseCallback<GetUserPaymentTokensListTask.ResponseValue>(
                mCheckNotificationsDelegate, mNetworkErrorsDelegate) {
            @Override
            public void onSuccessCalled(GetUserPaymentTokensListTask.ResponseValue response) {
                getMvpView().setLoadingIndicator(false);
                getCheckoutBundle().mPaymentCardsResponse = response.getResponse();
                if (hasPaymentInformation()) {
                    addAllPaymentMethodsView();
                }
                getMvpView().displayPaymentNotification(getPaymentNotificationText());
                makeContentVisible();
            }

            @Override
            public void onErrorCalled(Throwable e) {
                getMvpView().setLoadingIndicator(false);
                getCheckoutBundle().mPaymentCardsResponse = null;
                if (hasPaymentInformation()) {
                    addAllPaymentMethodsView();
                }
                getMvpView().displayPaymentNotification(getPaymentNotificationText());
                makeContentVisible();
            }
        };
        // The indicator is turned on before the request, and each callback turns it off.
        getMvpView().setLoadingIndicator(true);
        handler.execute(useCase, requestValues, callback);
     }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

         // The vouchers presenter receives every activity result, whatever its request code.
         mPresenterCheckoutViewVouchers.onActivityResult(requestCode, resultCode, data);
        // 126: result of the online payment screen started from doCartProcess
        if (requestCode == 126) {
            final CheckoutBundle checkoutBundle = getCheckoutBundle();
            final CartData cartData = checkoutBundle.mCartData;

            boolean shouldUserAddCard = false, shouldShowAddFragmentDialog = false;

            // Card-saving decisions are made only when the cart reports card data saved; otherwise
            // both flags stay false and no token is saved.
            if (cartData != null && cartData.getHasCardDataSaved()) {
                final PaymentSwitchState paymentSwitchState = PaymentSwitchState.getInstance();
                // Example: RESULT_OK with no saved cards gives shouldUserAddCard true and the
                // dialog flag false. RESULT_CANCELED with no saved card selected and the switch
                // off gives false and true.
                shouldUserAddCard = (resultCode == Activity.RESULT_OK)
                                     && !Utils.userHasCardsSaved(checkoutBundle.mPaymentCardsResponse);
                shouldShowAddFragmentDialog= (checkoutBundle.mSelectedPaymentCard == null)
                                            && !paymentSwitchState.getState()
                                            && !shouldUserAddCard;

                // The order id is null when no process data or order was stored.
                final Integer paymentId =
                        mCartProcessData != null && mCartProcessData.getOrder() != null ?
                                Integer.valueOf(mCartProcessData.getOrder().getId()) : null;
                // The token is saved only after a successful payment with the save switch on. The
                // request's result is ignored.
                if (resultCode == Activity.RESULT_OK && paymentSwitchState.getState()) {
                    savePaymentToken(paymentId, REF_ADD_CARD);
                }
            }

            String pagePostElements;
            // The thank-you screen receives the selected method name, or an empty string when
            // nothing is selected.
            if (checkoutBundle.mSelectedPayment != null
                    && checkoutBundle.mSelectedPayment.getPayment_method() != null) {

                pagePostElements = checkoutBundle.mSelectedPayment.getPayment_method();
            } else {
                pagePostElements = "";
            }
            // Without stored process data, the thank-you screen is not launched and this screen
            // stays open.
            if (mCartProcessData != null) {
                ActivityThankYouScreen.launch(mCtx, checkoutBundle.mGuestEmail,
                        pagePostElements, resultCode == Activity.RESULT_OK, mCartProcessData,
                        shouldUserAddCard, shouldShowAddFragmentDialog);

                getMvpView().finishSelf();
            }
        }
    }

    @Override
    public CheckoutBundle getCheckoutBundle() {

        // Prefers the payment-methods presenter's bundle once it exists, so selections made there
        // are read here. It never returns null: a fresh empty bundle stands in when none is set.
        CheckoutBundle bundle = super.getCheckoutBundle();
        if (mPresenterCheckoutPaymentMethods != null) {
            bundle = mPresenterCheckoutPaymentMethods.getCheckoutBundle();
        }
        return bundle == null ? new CheckoutBundle() : bundle;
    }

    @Override
    public void startScreenForResult(Intent intent, int code) {
        getMvpView().startScreenForResult(intent, code);
    }

    @Override
    public void showDialog(DialogFragment dialogFragment) {
        getMvpView().showDialog(dialogFragment);
    }

    @Override
    public void onExpand(int position) {
        mPresenterCheckoutSummary.forceToggleSummary(true);
    }

    @Override
    public void onCollapse() {
        mPresenterCheckoutSummary.forceToggleSummary(false);
    }

    @Override
    public void onNext(CheckoutBundle checkoutBundle) {
        // A stored preference decides whether a password dialog with an empty payload comes before
        // processing. Confirmation then reaches cartProcess through the shared listener.
        if(Dao.get(mCtx).confirmWithPassword()){
            confirmPasswordDialog = ConfirmPasswordDialog.newInstance("");
            confirmPasswordDialog.setPasswordConfirmationListener(passwordConfirmation);
            getMvpView().showDialog(confirmPasswordDialog);
        } else  {
            cartProcess();
        }
    }

    /**
     * Does nothing while the payment-methods presenter does not exist yet, for example before the
     * tokens request returns. Valid payments go on to load the user; invalid ones show an error
     * dialog.
     */
    private void cartProcess() {
        if (mPresenterCheckoutPaymentMethods != null) {
            PaymentValidationListener paymentValidationListener = new PaymentValidationListener() {
                @Override
                public void onPaymentValid() {
                    UseCase.UseCaseCallback<GetUserTask.ResponseValue> userCallback = new UseCase.UseCaseCallback<GetUserTask.ResponseValue>() {
                        @Override
                        public void onSuccess(GetUserTask.ResponseValue response) {
                            final User user = response.getResponse().getData();

                            doCartProcess(user);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // If the local user cannot be loaded, the cart is still processed,
                            // with a null user passed to the parameter builder.
                            doCartProcess(null);
                        }
                    };
                    loadUserFromLocal(userCallback);
                }

                @Override
                public void onNotValidPayment(String message) {
                    if(TextUtils.isEmpty(message)){
                        // Falls back to the generic payment-method error text when validation
                        // gives no message.
                        message= mCtx.getString(R.string.error_msg_payment_method);
                    }
                    getMvpView().showErrorDialog(message);
                }
            };
            mPresenterCheckoutPaymentMethods.checkPaymentValidation(paymentValidationListener);
        }
    }

    /**
     * True only when the selected method is exactly "ecredit". The result is passed to the online
     * payment intent.
     */
    private boolean isEcreditSelectedPayment() {
        final Payment payment = getCheckoutBundle().mSelectedPayment;
        if (payment != null) {
            final String pm = payment.getPayment_method();
            if (pm != null) {
                return pm.equals("ecredit");
            }
        }
        return false;
    }

    private void doCartProcess(User user) {
        // The click id is read once, used in the request parameters, and used again after success
        // for the tracking call.
        final String profitShareClickId = Dao.get(mCtx).readProfitShareEmagClickId();
        final CheckoutBundle checkoutBundle = getCheckoutBundle();
        final Map<String, Object> paramsMap =
                CheckoutUtils.createCheckoutRequestParamsUsing(checkoutBundle, user, null, profitShareClickId);
        final Map<String, Object> browserParamsMap = CheckoutUtils.createBrowserParams();
        // Browser parameters are nested as a map under one key of the request parameters.
        paramsMap.put("browser_params", browserParamsMap);

        final String oncTokenId =
                PaymentUtils.getCcTokenIdFromPaymentCard(checkoutBundle.mSelectedPaymentCard);
        // Whether the selected card yields a token id sets the request's saved-card flag.
        final boolean isPaymentWithSavedCardToken = CheckoutUtils.isPaymentWithSavedCardToken(oncTokenId);

        final ProcessCartTask.RequestValues requestValues =
                new ProcessCartTask.RequestValues(paramsMap, isPaymentWithSavedCardToken);


        EmagUseCaseCallback callback = new EmagUseCaseCallback<ProcessCartTask.ResponseValue>(
                mCheckNotificationsDelegate, mNetworkErrorsDelegate) {
            @Override
            protected void onSuccessCalled(ProcessCartTask.ResponseValue response) {
                getMvpView().setLoadingIndicator(false);
                CartProcessResponse mCartProcessResponse = response.getResponse();
                // 409: checkout can no longer continue; 418: the order needs password confirmation
                if(mCartProcessResponse.getCode() == 409) {
                    // A 409 response skips every other step, including the notification alert.
                    closeCheckoutWithDialog();
                } else {
                    // A 418 password request is reached only when data is present and not
                    // successful. Other failed responses fall through to the notification alert
                    // alone.
                    if (mCartProcessResponse.getData() != null) {
                        if (mCartProcessResponse.getData().isSuccess()) {
                            // Stored for onActivityResult, which needs it after the online payment
                            // screen returns.
                            mCartProcessData = mCartProcessResponse.getData();
                                if (mCartProcessData.getOrder() != null) {
                                    int orderId = mCartProcessData.getOrder().getId();
                                    String paymentClass = getCheckoutBundle() != null && getCheckoutBundle().mSelectedPayment != null ?
                                            getCheckoutBundle().mSelectedPayment.getPayment_method() : null;
                                    TrackingManager.INSTANCE.trackOrderCompletedWithId(mCtx, orderId, getCheckoutBundle().mCartData, paymentClass);
                                    // The tracking request is sent only when both the order's hash
                                    // and the stored click id are non-empty.
                                    if(!TextUtils.isEmpty(mCartProcessData.getOrder().getProfitshare_hash())
                                               && !TextUtils.isEmpty(profitShareClickId)){
                                        sendProfitShare(mCartProcessData.getOrder().getProfitshare_hash(), profitShareClickId);
                                    }
                                }
                            // Online payment details lead to a web payment screen whose result
                            // comes back with code 126. Without them, the thank-you screen opens
                            // right away with the response's payment success flag.
                            if (mCartProcessData.getonline_payment_details() != null) {
                                Intent onPaymentResultIntent = WebViewActivity.getIntentForOnlinePayment(mCtx,
                                        mCartProcessData, isEcreditSelectedPayment());
                                startScreenForResult(onPaymentResultIntent, 126);
                            } else {
                                ActivityThankYouScreen.launch(mCtx, getCheckoutBundle().mGuestEmail,
                                        getCheckoutBundle().mSelectedPayment.getPayment_method(), mCartProcessData.isPayment_success(), mCartProcessResponse.getData(), false, false);
                                getMvpView().finishSelf();


                            }
                        } else if(mCartProcessResponse.getCode() == 418){
                            // The dialog carries the response payload. On confirmation, the shared
                            // listener submits the cart again.
                            confirmPasswordDialog = ConfirmPasswordDialog.newInstance(mCartProcessResponse.getData().getPayload());
                            confirmPasswordDialog.setPasswordConfirmationListener(passwordConfirmation);
                            getMvpView().showDialog(confirmPasswordDialog);
                        }
                    }
                    // Runs for every response except 409, so error notifications show even after a
                    // success or a password prompt.
                    displayNotificationAlert(mCartProcessResponse);
                }
            }

            // Overridden with an empty body, so this hook does nothing for this request. Error
            // notifications are shown by displayNotificationAlert instead.
            @Override
            public void checkForNotifications(Notifications notifications) {
            }

            @Override
            protected void onErrorCalled(Throwable throwable) {
                // A failed request only hides the indicator; no message is shown here.
                getMvpView().setLoadingIndicator(false);
            }
        };

        getMvpView().setLoadingIndicator(true);
        mUseCaseHandler.execute(mProcessCartTask, requestValues, callback);
    }

    private void sendProfitShare(String hash, String profitShareClickId) {
        // Phrase fills the hash and click id placeholders in the template before the request is
        // sent.
        final String url = Phrase.from("https://c.profitshare.ro/ca/0/YOUR_PROFITSHARE_TOKEN/p/{hash}/?click_code={click_id}&platform=android").
                put("hash", hash).
                put("click_id", profitShareClickId).
                format().toString();
        // The request uses a callback that ignores its result, so failures do not affect checkout.
        mApiService.profitShare(url, new VoidRestApiCallback(), true);
    }

    /**
     * Shows only the first error notification, with two line breaks appended. An empty or missing
     * message shows nothing.
     */
    private void displayNotificationAlert(BaseResponseEmag baseResponseEmag) {
        if (baseResponseEmag != null && baseResponseEmag.getNotifications() != null) {
            Notifications checkoutNotifications = baseResponseEmag.getNotifications();
            if (checkoutNotifications.getError() != null && checkoutNotifications.getError().size() > 0) {
                String message = checkoutNotifications.getError().get(0).getMessage();
                if (!TextUtils.isEmpty(message)) {
                    getMvpView().showErrorDialog(message + "\n\n");
                }
            }
        }
    }
    /**
     * Saves the card token for the given order id and reference. The empty callback means success
     * and failure are both ignored.
     */
    private void savePaymentToken(Integer orderId, String reference) {
        final UseCaseHandler handler = Injection.provideUseCaseHandler();
        final AddUserPaymentTokenTask useCase = Injection.provideAddUserPaymentTokenTask();
        final AddUserPaymentTokenTask.RequestValues requestValues =
                new AddUserPaymentTokenTask.RequestValues(orderId, reference);

        handler.execute(useCase, requestValues, new EmptyUseCaseCallback<>());
    }


}
