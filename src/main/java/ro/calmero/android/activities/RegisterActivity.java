/*
 * Runs the sign-up screen: a name, email and password form sends a registration request, and the
 * Facebook and Google buttons send the provider token to a social-login use case. Every request
 * goes through mUseCaseHandler, with showLoadingIndicatorOrIncreaseStack called before it and
 * hideLoadingIndicatorOrDecreaseStack called in each success and error callback. Each response
 * takes one branch: a mandatory phone-validation screen, an MFA screen, a social or
 * account-linking screen under LINKACCOUNTSACTIVITY, or a success path that may open an optional
 * phone or MFA flow and then loads user details. isMFARecommendEnabled links those steps: when an
 * optional flow was chosen, getUserDetails leaves the screen open, and onActivityResult finishes
 * it once that flow returns on REQUEST_CODE_MFA_RECOMMEND. The password is checked live against
 * server rules, which are shown in a tooltip that temporarily takes the email field's place.
 */
package ro.calmero.android.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import kotlinx.coroutines.CoroutineScope;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.di.InjectionKt;
import ro.calmero.android.cleancode._common.extensions.ResponseExtensionsKt;
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver;
import ro.calmero.android.cleancode._common.session.SessionEventExtensionsKt;
import ro.calmero.android.cleancode._common.utils.DataSourceResponse;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode.edgetoedge.EdgeToEdge;
import ro.calmero.android.cleancode.login.data.model.MFALabels;
import ro.calmero.android.cleancode.login.data.model.MFARecommendEntity;
import ro.calmero.android.cleancode.login.data.model.MFARecommendEntityKt;
import ro.calmero.android.cleancode.login.domain.model.LoginType;
import ro.calmero.android.cleancode.login.domain.model.MFAData;
import ro.calmero.android.cleancode.login.domain.model.MFAFlow;
import ro.calmero.android.cleancode.login.domain.model.MFARecommend;
import ro.calmero.android.cleancode.login.presentation.view.ActivitySocialLogin;
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs;
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA;
import ro.calmero.android.cleancode.login.util.SocialProvider;
import ro.calmero.android.cleancode.navigation.util.BottomDestination;
import ro.calmero.android.cleancode.navigation.util.NavUtil;
import ro.calmero.android.cleancode.user.PasswordValidationTooltip;
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse;
import ro.calmero.android.cleancode.user.data.model.response.ValidatePasswordResponse;
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask;
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithFacebookTask;
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithGoogleTask;
import ro.calmero.android.cleancode.user.domain.usecase.RegisterWithEmailTask;
import ro.calmero.android.cleancode.user.domain.usecase.ValidatePasswordTask;
import ro.calmero.android.data_sdk.user.UserGatewayApi;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.User;
import ro.calmero.android.responses.UserDetailsResponse;
import ro.calmero.android.utils.AuthenticationUtilsKt;
import ro.calmero.android.utils.FacebookLogin;
import ro.calmero.android.utils.GooglePlusLoginManager;
import ro.calmero.android.utils.ImeUtils;
import ro.calmero.android.utils.NotificationsMessagesUtils;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.cross_components_observers.CrossComponentsObserverDIHelper;
import ro.calmero.android.utils.cross_components_observers.user.UserAuthenticatedPayload;
import ro.calmero.android.utils.objects.tracking.TrackingManager;
import ro.calmero.android.utils.objects.tracking.UserDetailsTrackingUtilsKt;
import ro.calmero.android.utils.objects.tracking.trackingData.LoginOrRegisterTrackingParams;

/**
 * Also acts as the Google sign-in callback: GooglePlusLoginManager.login is started with this
 * activity, and the result arrives in isDone or onError.
 */
public class RegisterActivity extends Hilt_RegisterActivity implements GooglePlusLoginManager.GoogleSignInCallback {

    /**
     * Keys of fieldsMap; error notifications from registration are matched to input layouts by
     * these names.
     */
    public static final String FIELD_NAME_USER_EMAIL = "email";
    public static final String FIELD_NAME_USER_NAME = "name";
    public static final String FIELD_NAME_USER_PASSWORD = "password";
    /**
     * Request code for the social-login, account-linking and MFA screens; a RESULT_OK under this
     * code finishes this screen in onActivityResult.
     */
    private static final int LINKACCOUNTSACTIVITY = 1256;
    /**
     * Request code for the phone-validation and MFA-recommend screens; any result under it
     * finishes this screen.
     */
    private static final int REQUEST_CODE_MFA_RECOMMEND = 1257;

    /**
     * Set from whether the "fromCart" extra is present, not from its value. When true, social
     * follow-up screens get shouldAuthorizeUser false, and a completed registration just finishes
     * instead of navigating to the account tab.
     */
    private boolean fromCart = false;
    /**
     * Gate for the optional flows after registration: without this extra the MFA recommend flow
     * never opens, and the verified-phone flow opens only in the mandatory external-login case.
     */
    private boolean fromMainLoginFlow = false;
    private FacebookLogin facebookLogin;
    private GetUserTask mGetUserTask;
    private EditText edt_email, edt_password, edt_name;
    /**
     * Subscription to debounced password edits; onDestroy disposes it so no more validation
     * requests are sent for this screen.
     */
    private Disposable mPasswordChangesDisposable;
    /**
     * Maps each FIELD_NAME_ key to its TextInputLayout so server errors can be shown under the
     * matching field.
     */
    private Map<String, View> fieldsMap;
    /**
     * Screen-of-origin value from the "fromWhereIsOpened" extra; stays null without the extra and
     * is passed unchanged to every login and register request and to the follow-up screens.
     */
    private String mFromWhichScreenIsOpenedRef;
    /**
     * Written by both should-open checks and read by getUserDetails: true means an optional flow
     * was started and will finish the screen itself, so getUserDetails must neither finish nor
     * navigate.
     */
    private boolean isMFARecommendEnabled = false;
    /**
     * Read from the intent. When true, the default phone flow becomes the external-login variant,
     * and the MFA screen's result code is passed back as this screen's result.
     */
    boolean mandatoryExternalLoginPhoneValidationFlow;
    String externalAppId;

    /**
     * Set only after a successful email registration; trackRegisterWithUserId sends nothing while
     * it is null.
     */
    private LoginOrRegisterTrackingParams registerTrackingParams;
    private LoginOrRegisterTrackingParams loginTrackingParams;
    private TextView tvTermsAndPolicies;
    private ValidatePasswordTask mValidatePasswordTask;
    PasswordValidationTooltip passwordTooltip;

    @Inject
    @Named("AppScope")
    CoroutineScope appScope;

    @Inject
    UserGatewayApi userGatewayApi;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any Facebook token and Google account left from an earlier session are signed out first,
        // so the social buttons start a fresh sign-in instead of reusing an old account.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        // Must exist before any password validation runs; onDestroy disposes it without a null
        // check.
        mValidatePasswordTask = InjectionKt.providePasswordValidationTask(null, null);

        GooglePlusLoginManager.getInstance().signOut();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void linkUI() {
        super.linkUI();

        // Fields
        edt_email = views.getEditText(R.id.etEmail);
        edt_password = views.getEditText(R.id.etPassword);
        edt_name = views.getEditText(R.id.etName);
        tvTermsAndPolicies = (TextView) views.get(R.id.tvTermsAndPolicies);
        passwordTooltip = (PasswordValidationTooltip) views.get(R.id.passwordTooltip);

        AuthenticationUtilsKt.setTermsAndPoliciesLabel(tvTermsAndPolicies, true);

        // Gaining focus triggers an immediate check so the tooltip shows the current rules; losing
        // focus hides the tooltip and brings back the email field it covered.
        edt_password.setOnFocusChangeListener((v, hasFocus) -> {
            onPasswordTooltipFocusChange(hasFocus);
        });

        EdgeToEdge.applySystemBarBottomInsetsPadding(findViewById(R.id.clParent));
        EdgeToEdge.applySystemBarTopInsetsMargin(findViewById(R.id.topBarLayout));
    }

    void onPasswordTooltipFocusChange(boolean hasFocus) {
        if (hasFocus) {
            // Shows nothing by itself: the tooltip becomes visible only in the validation
            // callback, and only if the field still has focus then.
            validatePassword(edt_password.getText().toString());
        } else {
            passwordTooltip.setVisibility(View.GONE);
            // The tooltip and the email layout share the same space, so whenever the tooltip is
            // hidden the email layout is shown again.
            findViewById(R.id.tilEmail).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void init() {
        super.init();

        fromCart = getIntent().hasExtra("fromCart");
        // Defaults to false when the extra is absent, while externalAppId defaults to null; both
        // are forwarded to registration and to the phone-validation screen.
        mandatoryExternalLoginPhoneValidationFlow = getIntent().getBooleanExtra("mandatory_phone_validation_flow_external_login", false);
        externalAppId = getIntent().getStringExtra("external_app_id");
        fromMainLoginFlow = getIntent().hasExtra("fromMainLoginFlow");
        // Used later by setActions, onActivityResult and onDestroy; onDestroy null-checks it
        // before use.
        facebookLogin = new FacebookLogin(this);

        if(getIntent().hasExtra("fromWhereIsOpened")){
            mFromWhichScreenIsOpenedRef = getIntent().getStringExtra("fromWhereIsOpened");
        }

        // instantiate all tasks
        initTasks();

        // instantiate contextual fields used for error handling
        initContextualFields();

        setDefaultFinishLoading();
    }

    /**
     * Sends the given password to the validation task. The response only updates the tooltip, and
     * errors are ignored, so typing is never interrupted.
     */
    private void validatePassword(String password) {
        mValidatePasswordTask.execute(new KtDisposableSingleObserver<DataSourceResponse<ValidatePasswordResponse>>() {
            @Override
            public void onSuccess(DataSourceResponse<ValidatePasswordResponse> data) {
                // The response is asynchronous, so focus is checked again. Example: type a
                // character, then tap the email field before the reply; onSuccess still binds the
                // rules, but the tooltip stays hidden and the email field stays visible.
                if (edt_password.isFocused()) {
                    passwordTooltip.setVisibility(View.VISIBLE);
                    findViewById(R.id.tilEmail).setVisibility(View.GONE);
                }
                // Rules are bound only when the response, its data and the validation data all
                // exist; otherwise the tooltip keeps the rules it last showed.
                if (data != null &&
                        data.getData() != null &&
                        data.getData().getValidationPasswordData() != null) {
                    passwordTooltip.bindRules(data.getData().getValidationPasswordData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, new ValidatePasswordTask.Params(password));
    }

    /**
     * Instantiate all tasks
     */
    private void initTasks() {
        // instantiate all tasks
        mGetUserTask = Injection.provideGetUserTask();
    }

    private void initContextualFields() {
        // Sized for the three form fields; the same ids are cast to TextInputLayout in
        // setErrorToNull.
        fieldsMap = new HashMap<>(3);
        fieldsMap.put(FIELD_NAME_USER_NAME, views.get(R.id.tilName));
        fieldsMap.put(FIELD_NAME_USER_EMAIL, views.get(R.id.tilEmail));
        fieldsMap.put(FIELD_NAME_USER_PASSWORD, views.get(R.id.tilPassword));
    }

    /**
     * Helper method to clear all the previous errors (before retry)
     */
    private void setErrorToNull() {

        ((TextInputLayout) views.get(R.id.tilEmail)).setError(null);
        ((TextInputLayout) views.get(R.id.tilEmail)).setErrorEnabled(false);

        ((TextInputLayout) views.get(R.id.tilPassword)).setError(null);
        ((TextInputLayout) views.get(R.id.tilPassword)).setErrorEnabled(false);

        ((TextInputLayout) views.get(R.id.tilName)).setError(null);
        ((TextInputLayout) views.get(R.id.tilName)).setErrorEnabled(false);
    }

    @Override
    protected void setActions() {
        super.setActions();

        // textChanges emits the current text on subscription. debounce waits until 200 ms pass
        // with no new input, and skip(1) drops the first value that gets through, which is
        // normally that initial text, so opening the screen sends no request. debounce emits on
        // RxJava's computation scheduler, so observeOn moves back to the main thread before the
        // tooltip is touched.
        mPasswordChangesDisposable = RxTextView.textChanges(edt_password)
                .map(CharSequence::toString)
                .debounce(200, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            validatePassword(s);
                        }
                );

		views.get(R.id.ivFacebookLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The result returns through facebookLogin.onActivityResult and then reaches the
                // FacebookLoginIsDone callback set below.
                facebookLogin.login();
            }
        });

        views.get(R.id.ivGoogleLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GooglePlusLoginManager.getInstance().login(RegisterActivity.this, RegisterActivity.this);
            }
        });


        // ivBack finishes with whatever result is already set, while ivClose and the system back
        // key both set RESULT_OK first.
        views.get(R.id.ivBack).setOnClickListener(v -> {
            ImeUtils.hideIme(v);
            supportFinishAfterTransition();
        });

        views.get(R.id.ivClose).setOnClickListener(v -> {
            ImeUtils.hideIme(v);
            setResult(Activity.RESULT_OK);
            supportFinishAfterTransition();
        });

        // Receives the Facebook token, sends it with the access token to the social-login use
        // case, and routes the response.
        facebookLogin.setLoginIsDone(new FacebookLogin.FacebookLoginIsDone() {
            @Override
            public void onSuccess(String userToken, AccessToken currentAccessToken) {

				LoginWithFacebookTask mLoginWithFacebookTask = Injection.provideLoginWithFacebookTask();
				LoginWithFacebookTask.RequestValues mRequestValues = new LoginWithFacebookTask.RequestValues(userToken, currentAccessToken.getToken(), mFromWhichScreenIsOpenedRef);
                EmagUseCaseCallback<LoginWithFacebookTask.ResponseValue> mCallback = new EmagUseCaseCallback<LoginWithFacebookTask.ResponseValue>(RegisterActivity.this, RegisterActivity.this) {

                    @Override
                    public void onSuccessCalled(LoginWithFacebookTask.ResponseValue responseValue) {

                        hideLoadingIndicatorOrDecreaseStack();

                        SocialLoginResponse socialLoginResponse = responseValue.getResponse();
                        // Follow-up screens receive false when this screen was opened from the
                        // cart; the 422 branch below passes true regardless.
                        boolean shouldAuthorizeUser = !fromCart;
                        // Null-safe: the email stays null when the response or its data is
                        // missing.
                        String facebookEmail = socialLoginResponse != null && socialLoginResponse.getData() != null
                                ? socialLoginResponse.getData().getEmail()
                                : null;
                        int code = socialLoginResponse.getCode();

                        // Branch order matters: the mandatory phone check comes first, then code
                        // 409 with MFA data, then the remaining codes. Example: code 400 with
                        // showPhoneValidation true and translations holding title and sendSms
                        // opens phone validation with MFAFlow.RegisterPhoneValidation and
                        // LoginType.SocialRegister, because socialArgs is non-null.
                        if (socialLoginResponse.getData() != null  && isPhoneNumberMandatoryForRegister(socialLoginResponse.getCode(), socialLoginResponse.getData())) {
                            SocialArgs socialArgs = new SocialArgs(SocialProvider.Facebook.getValue(), currentAccessToken.getToken(), facebookEmail, mFromWhichScreenIsOpenedRef, shouldAuthorizeUser, false);
                            openPhoneValidationRecommendFlow(null, socialLoginResponse.getData().getTranslations(), socialArgs, null, facebookEmail, null, MFAFlow.RegisterPhoneValidation);
                        } else if (socialLoginResponse.getCode() == 409 && socialLoginResponse.getData() != null && socialLoginResponse.getData().getMfaData() != null) {
                            MFAData mfaData = MFAData.create(socialLoginResponse.getData().getMfaData());
                            if (mfaData != null) {
                                SocialArgs socialArgs = new SocialArgs(SocialProvider.Facebook.getValue(), currentAccessToken.getToken(), facebookEmail, mFromWhichScreenIsOpenedRef, shouldAuthorizeUser, false);
                                Intent startIntent = ActivityMFA.getStartIntent(RegisterActivity.this, new ActivityMFA.Args(mfaData, LoginType.SocialRegister, null, facebookEmail, null, socialArgs, shouldAuthorizeUser, MFAFlow.getDefault(), null, null, null, null, null));
                                startActivityForResult(startIntent, LINKACCOUNTSACTIVITY);
                            }

                        } else {
                            // intent stays null for codes other than 422 and 404, which sends the
                            // response on to the notification and success handling below.
                            Intent intent = null;

                            if (code == 422) {
                                SocialArgs socialArgs = new SocialArgs(SocialProvider.Facebook.getValue(), currentAccessToken.getToken(), facebookEmail, mFromWhichScreenIsOpenedRef, true, false);
                                intent = ActivitySocialLogin.Companion.getStartIntent(RegisterActivity.this, socialArgs);
                            } else if (code == 404) {
                                // Opens account linking with the Facebook user held by
                                // facebookLogin; a RESULT_OK from it under LINKACCOUNTSACTIVITY
                                // closes this screen.
                                intent = LinkNewAccountActivity.getStartIntent(RegisterActivity.this, 2,
                                        facebookLogin.getCurrentUser(), facebookEmail, mFromWhichScreenIsOpenedRef, currentAccessToken.getToken());
                            }
                            if (intent != null) {
                                startActivityForResult(intent, LINKACCOUNTSACTIVITY);
                            } else {

                                // The callback's checkForNotifications override is empty, so
                                // notifications are shown only here, through the base
                                // implementation, and only when no other screen was opened.
                                if (socialLoginResponse.getNotifications() != null)
                                    super.checkForNotifications(socialLoginResponse.getNotifications());

                                if (socialLoginResponse.getData() != null && socialLoginResponse.getData().isSuccessful()) {
                                    loginTrackingParams = new LoginOrRegisterTrackingParams("facebook", true);

                                    // The verified-phone check runs first; when it is true the MFA
                                    // check is skipped and isMFARecommendEnabled stays true. When
                                    // it is false, the MFA check runs and overwrites the flag with
                                    // its own result.
                                    if (shouldOpenVerifiedPhoneFlow(socialLoginResponse.getData().getMfaOptinExtraData())) {
                                        openPhoneValidationRecommendFlow(socialLoginResponse.getData().getMfaOptinExtraData(), null, null, null, facebookEmail, null, null);
                                    } else if (shouldOpenMfaRecommendFlow(socialLoginResponse.getData().getMfaOptinExtraData())) {

                                        openMfaRecommendFlow(socialLoginResponse.getData().getMfaOptinExtraData(), facebookEmail, null);
                                    }
                                    // User details are loaded even when a flow was opened;
                                    // isMFARecommendEnabled then keeps getUserDetails from
                                    // finishing the screen under that flow.
                                    getUserDetails();
                                }
                            }
                        }
                    }

                    @Override
                    public void onErrorCalled(Throwable failReason) {

                        hideLoadingIndicatorOrDecreaseStack();
                    }

                    // Empty override; notifications are handled instead by the explicit base call
                    // in onSuccessCalled.
                    @Override
                    public void checkForNotifications(Notifications notifications) {
                        // do nothing
                    }
                };

                // Pairs with the hide calls in both callback methods.
                showLoadingIndicatorOrIncreaseStack();
                mUseCaseHandler.execute(mLoginWithFacebookTask, mRequestValues, mCallback);

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });
        edt_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the name field submits the form; returning false still lets the
                // keyboard's default handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    views.get(R.id.btnCreateAccount).performClick();
                }
                return false;
            }
        });
        views.get(R.id.btnCreateAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // clear previous errors
                setErrorToNull();

                // Clearing focus fires the focus listener, which hides the password tooltip and
                // shows the email layout again, so any email error is visible.
                edt_password.clearFocus();
                ImeUtils.hideIme(views.get(R.id.btnCreateAccount));
                // instantiate all the params required for the task
                final String nameString = edt_name.getText().toString();
                final String emailString = edt_email.getText().toString();
                final String passwordString = edt_password.getText().toString();

                // callback that is called after the asynch.task is finished running
                RegisterWithEmailTask.RequestValues mRequestValues = new RegisterWithEmailTask.RequestValues(nameString, emailString, passwordString, mFromWhichScreenIsOpenedRef, externalAppId);
				// A new task and callback are made on every click, each capturing that click's
				// field values.
				RegisterWithEmailTask mRegisterWithEmailTask = Injection.provideRegisterWithEmailTask();
				EmagUseCaseCallback<RegisterWithEmailTask.ResponseValue> mCallback = new EmagUseCaseCallback<RegisterWithEmailTask.ResponseValue>(RegisterActivity.this, RegisterActivity.this) {
                    @Override
                    public void onSuccessCalled(RegisterWithEmailTask.ResponseValue responseValue) {

                        hideLoadingIndicatorOrDecreaseStack();

                        UserDetailsResponse userDetailResponse = responseValue.getResponse();

                        // Same order as the social flows: mandatory phone validation, then
                        // success, then failure. In the mandatory case, name, email and password
                        // go to the phone screen with null socialArgs, so it opens as
                        // LoginType.PhoneValidation with MFAFlow.RegisterPhoneValidation.
                        if (userDetailResponse.getData() != null && isPhoneNumberMandatoryForRegister(userDetailResponse.getCode(), userDetailResponse.getData())) {
                            openPhoneValidationRecommendFlow(null, userDetailResponse.getData().getTranslations(), null, nameString, emailString, passwordString, MFAFlow.RegisterPhoneValidation);
                        } else if (ResponseExtensionsKt.isRequestSuccessful(userDetailResponse)) {

                            Toast.makeText(RegisterActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();
                            // This is the only assignment of registerTrackingParams, which lets
                            // trackRegisterWithUserId report once the user id is known.
                            registerTrackingParams = new LoginOrRegisterTrackingParams("email", true);

                            // Same chained checks as the social flows; the password is passed on
                            // only to the MFA recommend flow.
                            if (shouldOpenVerifiedPhoneFlow(userDetailResponse.getData().getMfaOptinExtraData())) {
                                openPhoneValidationRecommendFlow(userDetailResponse.getData().getMfaOptinExtraData(), null, null, null, emailString, null, null);
                            } else if (shouldOpenMfaRecommendFlow(userDetailResponse.getData().getMfaOptinExtraData())) {

                                openMfaRecommendFlow(userDetailResponse.getData().getMfaOptinExtraData(), emailString, passwordString);
                            }
                            getUserDetails();
                        } else {

                            Toast.makeText(RegisterActivity.this, R.string.register_error, Toast.LENGTH_SHORT).show();
                            // A failed registration is tracked right away, with no user id.
                            TrackingManager.INSTANCE.trackRegister(RegisterActivity.this,  "email", false, null);

                        }
                    }

                    @Override
                    public void onErrorCalled(Throwable failReason) {

                        hideLoadingIndicatorOrDecreaseStack();
                    }

                    // The base handling runs first; error notifications are then placed under the
                    // name, email or password layouts through fieldsMap.
                    @Override
                    public void checkForNotifications(Notifications notifications) {

                        super.checkForNotifications(notifications);
                        if (notifications.getError() != null) {
                            NotificationsMessagesUtils.displayContextualErrorMsgs(fieldsMap, notifications.getError());
                        }
                    }
                };

                showLoadingIndicatorOrIncreaseStack();
                mUseCaseHandler.execute(mRegisterWithEmailTask, mRequestValues, mCallback);
            }
        });

    }

    /**
     * Loads the signed-in user and ends the flow: tracks the registration, sets analytics user
     * properties and RESULT_OK, then, unless an optional flow is open, finishes at once for cart
     * callers or navigates to the account tab and announces the login.
     */
    private void getUserDetails() {
        // params
		GetUserTask.RequestValues mRequestValues = new GetUserTask.RequestValues(true);
        // callback
        EmagUseCaseCallback<GetUserTask.ResponseValue> mCallback = new EmagUseCaseCallback<GetUserTask.ResponseValue>(RegisterActivity.this, RegisterActivity.this) {
            @Override
            protected void onSuccessCalled(final GetUserTask.ResponseValue responseValue) {

                hideLoadingIndicatorOrDecreaseStack();

                UserDetailsResponse userDetailResponse = responseValue.getResponse();
                User userData = userDetailResponse.getData();

                // A failed code or a null user does nothing more: the screen stays open with the
                // spinner hidden.
                if (Utils.isRequestSuccessful(userDetailResponse.getCode())) {

                    if (userData != null) {
                        trackRegisterWithUserId(String.valueOf(userData.getId()));
                        UserDetailsTrackingUtilsKt.setUserLoggedInProperties(RegisterActivity.this, userData);
                        setResult(Activity.RESULT_OK);
                        // While an optional flow is open, this screen stays until that flow
                        // returns on REQUEST_CODE_MFA_RECOMMEND.
                        if (!isMFARecommendEnabled) {
                            if (fromCart) {
                                finish();
                            } else {
                                BottomDestination accountScreen = BottomDestination.Account;
                                NavUtil.findBottomNavigator().navigateUsing(RegisterActivity.this, accountScreen, NavUtil.emptyArgs(), true);
                                // Announces the loaded user to other components after navigating
                                // and before finishing.
                                CrossComponentsObserverDIHelper.getUserAuthenticatedObserver().emit(new UserAuthenticatedPayload(userData));

                                finish();
                            }
                        }
                    }
                }

            }

            @Override
            protected void onErrorCalled(Throwable failReason) {
                hideLoadingIndicatorOrDecreaseStack();
            }
        };

        // execute asynch task
        showLoadingIndicatorOrIncreaseStack();
        // The session-start notice is sent through the injected appScope and userGatewayApi before
        // the user request runs.
        notifySessionStarted();
        mUseCaseHandler.execute(mGetUserTask, mRequestValues, mCallback);
    }

    private void notifySessionStarted(){
        SessionEventExtensionsKt.notifySessionStartedAsync(userGatewayApi, appScope);
    }

    private void trackRegisterWithUserId(String userId) {

        // Nothing is sent after social sign-ins, because only the email path sets
        // registerTrackingParams.
        if (registerTrackingParams != null) {
            TrackingManager.INSTANCE.trackRegister(RegisterActivity.this, registerTrackingParams.getMethod(), registerTrackingParams.isSuccess(), userId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both social helpers get every result so each can pick out its own request code; the
        // checks below then handle this screen's codes.
        GooglePlusLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        facebookLogin.onActivityResult(requestCode, resultCode, data);
        // Only a success closes the screen; a cancelled linking or MFA screen brings the user back
        // here. The payload carries no user.
        if (requestCode == LINKACCOUNTSACTIVITY && resultCode == RESULT_OK) {
            // link accounts successful
            finish();
            CrossComponentsObserverDIHelper.getUserAuthenticatedObserver().emit(new UserAuthenticatedPayload(null));
        }
        if (requestCode == REQUEST_CODE_MFA_RECOMMEND) {
            if(mandatoryExternalLoginPhoneValidationFlow){
                // In the external-login flow, the MFA screen's result code becomes this screen's
                // result for the caller.
                getActivity().setResult(resultCode);
            }
            // Finishes for any result code, including a cancel.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // facebookLogin is created in init, so it is checked before use.
        if(facebookLogin != null) {
            facebookLogin.onDestroy();
        }
        // Disposes the validation task and the text-change subscription, so no further validation
        // results reach the tooltip.
        mValidatePasswordTask.dispose();
        if (mPasswordChangesDisposable != null) {
            mPasswordChangesDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Unlike ivBack, the system back key reports RESULT_OK, as ivClose does.
        ImeUtils.hideIme(findViewById(R.id.clParent));
        setResult(Activity.RESULT_OK);
        supportFinishAfterTransition();
    }

    /**
     * Hides the keyboard for the window that holds the given view; ImeCloseListener calls it.
     */
    protected void closeIme(final View view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Handles the Google sign-in result the same way as the Facebook flow but with the Google
     * provider, passing the account data and email on to the linking screens.
     */
    @Override
    public void isDone(String userId, final String accessToken, final User userData, final String email) {

        LoginWithGoogleTask mLoginWithFacebookTask = Injection.provideLoginWithGoogleTask();
        LoginWithGoogleTask.RequestValues mRequestValues = new LoginWithGoogleTask.RequestValues(userId, accessToken, mFromWhichScreenIsOpenedRef);
        EmagUseCaseCallback<LoginWithGoogleTask.ResponseValue> mCallback = new EmagUseCaseCallback<LoginWithGoogleTask.ResponseValue>(RegisterActivity.this, RegisterActivity.this) {

            @Override
            public void onSuccessCalled(LoginWithGoogleTask.ResponseValue responseValue) {

                hideLoadingIndicatorOrDecreaseStack();

                SocialLoginResponse socialLoginResponse = responseValue.getResponse();
                boolean shouldAuthorizeUser = !fromCart;
                // A null token becomes an empty string for SocialArgs, while the 404 linking
                // screen still gets the raw accessToken.
                String safeAccessToken = accessToken != null ? accessToken : "";

                // Same branch order as the Facebook flow: mandatory phone validation, then 409
                // with MFA data, then the other codes.
                if (socialLoginResponse.getData() != null && isPhoneNumberMandatoryForRegister(socialLoginResponse.getCode(), socialLoginResponse.getData())) {
                    SocialArgs socialArgs = new SocialArgs(SocialProvider.Google.getValue(), safeAccessToken, email, mFromWhichScreenIsOpenedRef, shouldAuthorizeUser, false);
                    openPhoneValidationRecommendFlow(null, socialLoginResponse.getData().getTranslations(), socialArgs, null, email, null, MFAFlow.RegisterPhoneValidation);
                } else if (socialLoginResponse.getCode() == 409 && socialLoginResponse.getData() != null && socialLoginResponse.getData().getMfaData() != null) {
                    MFAData mfaData = MFAData.create(socialLoginResponse.getData().getMfaData());
                    if (mfaData != null) {
                        SocialArgs socialArgs = new SocialArgs(SocialProvider.Google.getValue(), safeAccessToken, email, mFromWhichScreenIsOpenedRef, shouldAuthorizeUser, false);
                        Intent startIntent = ActivityMFA.getStartIntent(RegisterActivity.this, new ActivityMFA.Args(mfaData, LoginType.SocialRegister, null, email, null, socialArgs, shouldAuthorizeUser, MFAFlow.getDefault(), null, null, null, null, null));
                        startActivityForResult(startIntent, LINKACCOUNTSACTIVITY);
                    }

                } else {

                    // Unlike the Facebook flow, each of these codes starts its screen directly.
                    if (socialLoginResponse.getCode() == 422) {
                        SocialArgs socialArgs = new SocialArgs(SocialProvider.Google.getValue(), safeAccessToken, email, mFromWhichScreenIsOpenedRef, true, false);
                        Intent intent = ActivitySocialLogin.Companion.getStartIntent(RegisterActivity.this, socialArgs);
                        startActivityForResult(intent, LINKACCOUNTSACTIVITY);

                    } else if (socialLoginResponse.getCode() == 404) {
                        // Gets the userData supplied with the Google result, where the Facebook
                        // flow uses facebookLogin.getCurrentUser().
                        Intent intent = LinkNewAccountActivity.getStartIntent(RegisterActivity.this,
                                1,
                                userData,
                                email,
                                mFromWhichScreenIsOpenedRef,
                                accessToken);
                        startActivityForResult(intent, LINKACCOUNTSACTIVITY);
                    } else {

                        if (socialLoginResponse.getNotifications() != null)
                            super.checkForNotifications(socialLoginResponse.getNotifications());

                        if (socialLoginResponse.getData() != null && socialLoginResponse.getData().isSuccessful()) {
                            loginTrackingParams = new LoginOrRegisterTrackingParams("google", true);

                            if (shouldOpenVerifiedPhoneFlow(socialLoginResponse.getData().getMfaOptinExtraData())) {
                                openPhoneValidationRecommendFlow(socialLoginResponse.getData().getMfaOptinExtraData(), null, null, null, email, null, null);
                            } else if (shouldOpenMfaRecommendFlow(socialLoginResponse.getData().getMfaOptinExtraData())) {

                                openMfaRecommendFlow(socialLoginResponse.getData().getMfaOptinExtraData(), email, null);
                            }
                            getUserDetails();
                        }
                    }
                }
            }

            @Override
            public void onErrorCalled(Throwable failReason) {

                hideLoadingIndicatorOrDecreaseStack();
            }

            @Override
            public void checkForNotifications(Notifications notifications) {
                // do nothing
            }
        };

        showLoadingIndicatorOrIncreaseStack();
        mUseCaseHandler.execute(mLoginWithFacebookTask, mRequestValues, mCallback);

    }

    /**
     * Opens MFA recommendation as an opt-in with authorization true; nothing opens when
     * MFARecommend.Companion.create gives null for the entity.
     */
    private void openMfaRecommendFlow(MFARecommendEntity mfaRecommendEntity, String userEmail, String userPassword) {
        MFARecommend mfaRecommend = MFARecommend.Companion.create(mfaRecommendEntity);
        if (mfaRecommend != null) {
            Intent intent = ActivityMFA.getStartIntent(this, new ActivityMFA.Args(null, LoginType.OptIn, null, userEmail, userPassword, null, true, MFAFlow.Recommend, null, null, mfaRecommend, null, null));
            startActivityForResult(intent, REQUEST_CODE_MFA_RECOMMEND);
        }
    }

    /**
     * A non-null mfaFlow wins; otherwise the external-login flag picks between the two phone
     * flows, and socialArgs decides the login type. The screen opens only when recommendation data
     * or labels exist. Example: email registration with code 400 gives a null entity, labels from
     * the translations and null socialArgs, so it opens as LoginType.PhoneValidation with
     * RegisterPhoneValidation.
     */
    private void openPhoneValidationRecommendFlow(MFARecommendEntity mfaRecommendEntity, MFALabels phoneLabels, SocialArgs socialArgs, String name, String userEmail, String userPassword, MFAFlow mfaFlow) {
        MFARecommend mfaRecommend = MFARecommend.Companion.create(mfaRecommendEntity);

        MFAFlow flow;

        if (mfaFlow != null) {
            flow = mfaFlow;
        } else {
            flow = mandatoryExternalLoginPhoneValidationFlow ? MFAFlow.PhoneValidationExternalLogin : MFAFlow.PhoneValidation;
        }

        LoginType loginType = socialArgs != null ? LoginType.SocialRegister : LoginType.PhoneValidation;

        if(mfaRecommend != null || phoneLabels != null) {
            Intent intent = ActivityMFA.getStartIntent(this, new ActivityMFA.Args(null, loginType, name, userEmail, userPassword, socialArgs, false, flow, null, phoneLabels, mfaRecommend, null, externalAppId));
            startActivityForResult(intent, REQUEST_CODE_MFA_RECOMMEND);
        }
    }

    /**
     * Requires fromMainLoginFlow, a non-null entity and the entity's own shouldOpenMfaFlow. It
     * also stores the result in isMFARecommendEnabled, so calling it changes how getUserDetails
     * ends.
     */
    private boolean shouldOpenMfaRecommendFlow(MFARecommendEntity mfaRecommendEntity) {
        boolean shouldOpen = false;

        if (fromMainLoginFlow && mfaRecommendEntity != null && MFARecommendEntityKt.shouldOpenMfaFlow(mfaRecommendEntity)) {
            shouldOpen = true;
        }

        isMFARecommendEnabled = shouldOpen;
        return shouldOpen;
    }

    /**
     * Like the MFA check but also allowed in the mandatory external-login flow, and it uses
     * shouldOpenVerifiedFlow; it too overwrites isMFARecommendEnabled, even with false.
     */
    private boolean shouldOpenVerifiedPhoneFlow(MFARecommendEntity mfaRecommendEntity) {
        boolean shouldOpen = false;

        if ((mandatoryExternalLoginPhoneValidationFlow || fromMainLoginFlow) && mfaRecommendEntity != null && MFARecommendEntityKt.shouldOpenVerifiedFlow(mfaRecommendEntity)) {
            shouldOpen = true;
        }

        isMFARecommendEnabled = shouldOpen;
        return shouldOpen;
    }

    /**
     * True only for code 400 with phone validation requested and translations holding both a title
     * and sendSms. Example: code 400 with sendSms null gives false, and the response moves on to
     * the later branches.
     */
    private boolean isPhoneNumberMandatoryForRegister(int code, User userData) {
        return (code == 400
                && userData.shouldShowPhoneValidation()
                && (userData.getTranslations() != null
                && userData.getTranslations().getTitle() != null
                && userData.getTranslations().getSendSms() != null));
    }

    /**
     * Same rule applied to social login response data.
     */
    private boolean isPhoneNumberMandatoryForRegister(int code, SocialLoginResponse.Data userData) {
        return (code == 400
                && userData.getShowPhoneValidation()
                && (userData.getTranslations() != null
                && userData.getTranslations().getTitle() != null
                && userData.getTranslations().getSendSms() != null));
    }

    /**
     * Hides the keyboard for the given view once the animation it listens to ends.
     */
    protected class ImeCloseListener extends AnimatorListenerAdapter {
        private final View view;

        public ImeCloseListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            closeIme(view);
        }
    }

    /**
     * Google sign-in failure callback; it leaves the screen as it is.
     */
    @Override
    public void onError() {

    }
}
