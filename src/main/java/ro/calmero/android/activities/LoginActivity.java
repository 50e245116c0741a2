/*
 * Runs the sign-in screen: email and password login, Facebook and Google login, and the routing
 * that follows each server answer. Each login runs a use case through the shared handler. Its
 * callback hides the loading view, then reads the response code to open a social-account screen, a
 * link-account screen, a multi-factor screen or a phone-validation screen, or, on success, to
 * fetch the user. Those child screens are started for a result, and onActivityResult closes this
 * activity once they report back, opening a web page first when one was requested. Flags read from
 * the launching intent decide whether a successful login returns to the caller, moves to the
 * Account tab, or stays open while a recommendation screen runs. An observer of the app-wide
 * authenticated event closes the screen as soon as any component reports a login.
 */
package ro.calmero.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import ro.calmero.android.R;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.error.dialog.EmagAlertDialog;
import ro.calmero.android.cleancode._common.extensions.ViewUtilsKt;
import ro.calmero.android.cleancode._common.session.SessionEventExtensionsKt;
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode._common.utils.LoginUseCaseCallback;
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
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.AddReviewStartingFlow;
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse;
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTask;
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithEmailTask;
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithFacebookTask;
import ro.calmero.android.cleancode.user.domain.usecase.LoginWithGoogleTask;
import ro.calmero.android.dao.Dao;
import ro.calmero.android.data_sdk.user.UserGatewayApi;
import ro.calmero.android.holders.Notifications;
import ro.calmero.android.holders.User;
import ro.calmero.android.responses.LoginResponse;
import ro.calmero.android.utils.AuthenticationUtilsKt;
import ro.calmero.android.utils.FacebookLogin;
import ro.calmero.android.utils.GooglePlusLoginManager;
import ro.calmero.android.utils.ImeUtils;
import ro.calmero.android.utils.cross_components_observers.CrossComponentsObserverDIHelper;
import ro.calmero.android.utils.cross_components_observers.user.UserAuthenticatedPayload;
import ro.calmero.android.utils.objects.tracking.TrackingManager;
import ro.calmero.android.utils.objects.tracking.UserDetailsTrackingUtilsKt;
import ro.calmero.android.utils.objects.tracking.trackingData.LoginOrRegisterTrackingParams;

/**
 * Implements the Google sign-in callback, so GooglePlusLoginManager reports back through isDone
 * and onError of this activity.
 */
public class LoginActivity extends Hilt_LoginActivity implements GooglePlusLoginManager.GoogleSignInCallback {

    /**
     * Used only by notifySessionStarted, together with userGatewayApi, to send the session-start
     * notice.
     */
    @Inject
    @Named("AppScope")
    CoroutineScope appScope;

    /**
     * Passed with appScope to notifySessionStartedAsync each time user details are fetched.
     */
    @Inject
    UserGatewayApi userGatewayApi;

    //region ====================================================== INTENT KEYS =========================================================
    public static final String EXTRA_WEBVIEW_URL = "extra_webview_url";
    /**
     * Boolean extra. When true, the phone-validation flow switches to its external-login variant,
     * and results from the register and recommendation screens are passed on with their own result
     * code instead of being forced to RESULT_OK.
     */
    public static final String MANDATORY_PHONE_VALIDATION_EXTERNAL_LOGIN = "mandatory_phone_validation_flow_external_login";
    /**
     * String extra, read in initWithIntent and handed on unchanged to the register screen.
     */
    public static final String EXTERNAL_APP_ID = "external_app_id";
    //endregion =====================================================================================================================

    public static final String FromCART = "fromCart";
    /**
     * These are presence-only extras. initWithIntent tests them with hasExtra, so any value, even
     * false, turns the matching flag on.
     */
    public static final String FROMFIRSTLOGINSCREEN = "fromFirstLoginScreen";
    public static final String FromMainLoginFlow = "fromMainLoginFlow";
    /**
     * Request codes for the multi-factor screens. onActivityResult finishes on any result for the
     * recommend code, but only on RESULT_OK for the MFA code.
     */
    public static final int REQUEST_CODE_MFA_RECOMMEND = 1298;
    public static final int REQUEST_CODE_MFA = 1299;

    public static final int LOGIN_RESULT_CODE = 5;
    // request codes for activity result
    public static final int LINKACCOUNTSACTIVITY = 1256;
    /**
     * Request code for the register screen. LINKACCOUNTSACTIVITY is shared by the social-account
     * screen and the link-new-account screen.
     */
    public static final int REGISTER_ACTIVITY = 1257;
    /**
     * All of these except isMFARecommendEnabled come from the intent in initWithIntent.
     * isMFARecommendEnabled is overwritten each time shouldOpenVerifiedPhoneFlow or
     * shouldOpenMfaRecommendFlow runs, and when it is true, getUserDetails leaves the screen open.
     */
    private boolean fromCart = false, mandatoryExternalLoginPhoneValidationFlow = false, fromFirstLoginScreen = false, fromMainLoginFlow = false, isMFARecommendEnabled = false;
    private String mFromWhichScreenIsOpenedRef, extraWebViewUrl, externalAppId;
    private Dao dao = Injection.provideDao();
    /**
     * Resolved when the object is constructed, so it is ready before onCreate. All three login
     * requests and the user fetch are executed through it.
     */
    private UseCaseHandler mUseCaseHandler = Injection.provideUseCaseHandler();
    /**
     * Created once in initTasks and reused by every getUserDetails call.
     */
    private GetUserTask mGetUserTask;
    /**
     * Read from the starting_flow extra and put back, unchanged, into the success result intent.
     */
    private AddReviewStartingFlow mAddReviewStartingFlow;

    // UI Elements
    private TextView btnForgotPassword, btnGoToRegister, btnContinue, tvTermsAndPolicies;
    private EditText etEmail, etPassword;
    private View loadingView;
    private FrameLayout topBarLayout;
    private ImageView ivClose;
    private ConstraintLayout clParent;
    //social login
    private FacebookLogin facebookLogin;
    /**
     * Set only in the successful login branches, with the method name. trackLoginWithUserId does
     * nothing while it is null.
     */
    private LoginOrRegisterTrackingParams loginTrackingParams;


    //region ===================================================== INIT =====================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // force to sign out prev FB and Google users, if exist, for user to have auth dialog //
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        GooglePlusLoginManager.getInstance().signOut();

        // The layout id is handed to the base class's onCreate rather than passed to
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_login);

        // Subscribes the field observer so that an authenticated event from any other component
        // finishes this screen. The subscription is disposed in onDestroy.
        CrossComponentsObserverDIHelper.getUserAuthenticatedObserver().getOnUserAuthenticatedObservable().subscribe(userAuthenticatedDisposableObserver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads every flag from the new intent and refreshes the register link. It then stores
        // the intent so later getIntent calls return it instead of the launch intent.
        initWithIntent(intent);
        modifyLayout();
        setIntent(intent);
    }

    /**
     * Binds the views and applies the system bar insets: the bottom inset as padding on the root,
     * and the top inset as a margin on the top bar. modifyLayout and setListeners dereference
     * these fields, so this must run before them.
     */
    private void linkUI() {
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnForgotPassword = findViewById(R.id.btnForgotPassword);
        btnGoToRegister = findViewById(R.id.btnGoToRegister);
        btnContinue = findViewById(R.id.btnContinue);
        tvTermsAndPolicies = findViewById(R.id.tvTermsAndPolicies);
        loadingView = findViewById(R.id.loadingView);
        ivClose = findViewById(R.id.ivClose);
        topBarLayout = findViewById(R.id.topBarLayout);

        clParent = findViewById(R.id.clParent);

        EdgeToEdge.applySystemBarBottomInsetsPadding(clParent);
        EdgeToEdge.applySystemBarTopInsetsMargin(topBarLayout);
    }

    @Override
    protected void init() {
        // Order matters here. Views are bound before initWithIntent and modifyLayout touch them.
        // facebookLogin is created here because setListeners registers its completion callback and
        // would fail on a null field.
        super.init();
        linkUI();
        initTasks();
        initWithIntent(getIntent());

        facebookLogin = new FacebookLogin(this);
        modifyLayout();
    }

    /**
     * Called from init and again from onNewIntent, so each field is overwritten, not merged.
     * Missing string or serializable extras become null. A null starting_flow is returned as null
     * in the result intent.
     */
    private void initWithIntent(Intent intent) {
        fromCart = intent.hasExtra(FromCART);
        fromFirstLoginScreen = intent.hasExtra(FROMFIRSTLOGINSCREEN);
        fromMainLoginFlow = intent.hasExtra(FromMainLoginFlow);
        mFromWhichScreenIsOpenedRef = intent.getStringExtra("fromWhereIsOpened");
        mAddReviewStartingFlow = (AddReviewStartingFlow) intent.getSerializableExtra("starting_flow");
        extraWebViewUrl = intent.getStringExtra(EXTRA_WEBVIEW_URL);
        mandatoryExternalLoginPhoneValidationFlow = intent.getBooleanExtra(LoginActivity.MANDATORY_PHONE_VALIDATION_EXTERNAL_LOGIN, false);
        externalAppId = intent.getStringExtra(EXTERNAL_APP_ID);
    }

    private void initTasks() {
        mGetUserTask = Injection.provideGetUserTask();
    }

    private void modifyLayout() {
        // When opened from the first login screen, INVISIBLE hides the register link but keeps its
        // space, so the layout does not shift. The terms label is refreshed in both cases.
        if (fromFirstLoginScreen) {
            btnGoToRegister.setVisibility(View.INVISIBLE);
        } else {
            btnGoToRegister.setVisibility(View.VISIBLE);
        }

        AuthenticationUtilsKt.setTermsAndPoliciesLabel(tvTermsAndPolicies, false);
    }

    @Override
    protected void onDestroy() {
        // facebookLogin stays null if init never ran, hence the check. The observer is disposed so
        // that a later authenticated event does not call finish on a destroyed activity.
        if (facebookLogin != null) {
            facebookLogin.onDestroy();
        }

        userAuthenticatedDisposableObserver.dispose();

        super.onDestroy();
    }
    //endregion =======================================================================================================================


    // region ======================================================= LISTENERS =====================================================
    @Override
    protected void setListeners() {
        super.setListeners();

        // Starts the Facebook prompt. The outcome arrives through the callback registered with
        // setLoginIsDone below.
        findViewById(R.id.ivFacebookLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLogin.login();
            }
        });

        findViewById(R.id.ivGoogleLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed both as the host and as the GoogleSignInCallback, so the
                // outcome returns through isDone.
                GooglePlusLoginManager.getInstance().login(LoginActivity.this, LoginActivity.this);
            }
        });

        // The close icon behaves exactly like the back button.
        ivClose.setOnClickListener(view -> onBackPressed());

        // ============================== SOCIAL LOGIN LISTENER ================================//
        facebookLogin.setLoginIsDone(new FacebookLogin.FacebookLoginIsDone() {

            @Override
            public void onSuccess(String userID, final AccessToken accessToken) {
                // Sends the Facebook user id and token, plus the opening-screen reference, to the
                // server.
                LoginWithFacebookTask loginWithFacebookTask = Injection.provideLoginWithFacebookTask();
                LoginWithFacebookTask.RequestValues requestValues = new LoginWithFacebookTask.RequestValues(userID, accessToken.getToken(), mFromWhichScreenIsOpenedRef);

                // The success callback checks, in this order: phone number required,
                // notifications, the 422 and 404 screens, the 409 multi-factor step, and then
                // plain success.
                EmagUseCaseCallback<LoginWithFacebookTask.ResponseValue> useCaseCallback = new EmagUseCaseCallback<LoginWithFacebookTask.ResponseValue>(LoginActivity.this, LoginActivity.this) {
                    @Override
                    public void onSuccessCalled(LoginWithFacebookTask.ResponseValue responseValue) {
                        toggleLoading(false);
                        SocialLoginResponse response = responseValue.getResponse();

                        // Example: fromCart false and no web URL gives true. A cart origin or a
                        // web URL gives false. The value is handed to every follow-up screen.
                        boolean shouldRedirectToMyAccount = !fromCart && !hasExtraWebviewUrl();
                        String email = response != null && response.getData() != null ? response.getData().getEmail() : null;

                        int code = response.getCode();

                        // This check comes first, so a 400 response that asks for phone validation
                        // skips notifications and every later branch.
                        if (response.getData() != null && isPhoneNumberMandatoryForRegister(response.getCode(), response.getData())) {
                            // phone number is mandatory: open the phone validation flow
                            SocialArgs socialArgs = new SocialArgs(SocialProvider.Facebook.getValue(), accessToken.getToken(), email, mFromWhichScreenIsOpenedRef, shouldRedirectToMyAccount, false);
                            openPhoneValidationRecommendFlow(null, response.getData().getTranslations(), socialArgs, email, null, MFAFlow.RegisterPhoneValidation);
                            return;
                        }

                        // Notifications are shown only for codes other than 422, 404 and 409,
                        // because those codes open another screen instead. The base handling is
                        // silenced by the empty checkForNotifications override below, so this is
                        // the only place they appear.
                        if (code != 422 && code != 404 && code != 409) {
                            if (response.getNotifications() != null) {
                                super.checkForNotifications(response.getNotifications());
                            }
                        }

                        Intent intent = null;
                        // 422 opens the social-account screen and 404 the link-new-account screen.
                        // Both use LINKACCOUNTSACTIVITY, so a RESULT_OK from either finishes this
                        // screen.
                        if (code == 422) {
                            intent = ActivitySocialLogin.Companion.getStartIntent(LoginActivity.this, new SocialArgs(SocialProvider.Facebook.getValue(), accessToken.getToken(), email, mFromWhichScreenIsOpenedRef, shouldRedirectToMyAccount, false));
                        } else if (code == 404) {
                            intent = LinkNewAccountActivity.getStartIntent(LoginActivity.this, 2, facebookLogin.getCurrentUser(), email, mFromWhichScreenIsOpenedRef, accessToken.getToken());
                        }

                        if (intent != null) {
                            startActivityForResult(intent, LINKACCOUNTSACTIVITY);
                            return;
                        }

                        // A 409 with data leads to a second-factor step. Push validation is used
                        // when its data can be built, and the default MFA flow otherwise. If
                        // neither can be built, the callback ends with loading hidden and the
                        // screen unchanged.
                        if (response.getCode() == 409 && response.getData() != null) {
                            SocialArgs socialArgs = new SocialArgs(SocialProvider.Facebook.getValue(), accessToken.getToken(), email, mFromWhichScreenIsOpenedRef, shouldRedirectToMyAccount, false);
                            MFAData mfaData = MFAData.createForPushValidation(response.getData().getMfaData());
                            if (mfaData != null) {
                                openMfaFlow(mfaData, email, null, socialArgs, LoginType.SocialLogin, shouldRedirectToMyAccount, true);
                                return;
                            } else {
                                mfaData = MFAData.create(response.getData().getMfaData());
                                if (mfaData != null) {
                                    openMfaFlow(mfaData, email, null, socialArgs, LoginType.SocialLogin, shouldRedirectToMyAccount, false);
                                    return;
                                }
                            }

                        } else if (response.getData() != null && response.getData().isSuccessful()) {

                            loginTrackingParams = new LoginOrRegisterTrackingParams("facebook", true);
                            // The verified-phone check runs first, and the recommend check is
                            // evaluated only when it is false. Both set isMFARecommendEnabled, so
                            // the last check run decides whether getUserDetails finishes the
                            // screen.
                            if (shouldOpenVerifiedPhoneFlow(response.getData().getMfaOptinExtraData())) {
                                openPhoneValidationRecommendFlow(response.getData().getMfaOptinExtraData(), null, null, email, null, null);
                            } else if (shouldOpenMfaRecommendFlow(response.getData().getMfaOptinExtraData())) {
                                openMfaRecommendFlow(response.getData().getMfaOptinExtraData(), email, null);
                            }

                            // The user is fetched even after a recommendation screen has been
                            // opened. That screen's result is what finishes this one.
                            getUserDetails();
                        }
                    }

                    @Override
                    public void onErrorCalled(Throwable failReason) {
                        // Only hides the loading view. Unlike email login, no failed-login event
                        // is tracked here.
                        toggleLoading(false);
                    }

                    @Override
                    public void checkForNotifications(Notifications notifications) {
                        // notifications are checked explicitly in onSuccessCalled
                    }
                };

                // Shown before the request so that both callback paths can hide it.
                toggleLoading(true);

                mUseCaseHandler.execute(loginWithFacebookTask, requestValues, useCaseCallback);
            }

            // Loading has not been shown yet at this point, so cancelling leaves the screen
            // exactly as it was.
            @Override
            public void onCancel() {
                // Empty method
            }

            // As with cancel, a Facebook error changes nothing on screen.
            @Override
            public void onError(FacebookException error) {
                // Empty method
            }
        });

        // The keyboard Done action on the password field submits the same way as Continue. Other
        // actions return false, so the default editor handling still applies.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginUser();
                    return true;
                }
                return false;
            }
        });

        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed email, possibly empty, is prefilled on the password reset screen.
                String email = etEmail.getText().toString();
                startActivity(AccountForgetPasswordActivity.getStartIntent(LoginActivity.this, email, null));
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser();
            }
        });

        btnGoToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegisterScreen();
            }
        });
    }
    //endregion =======================================================================================================================


    //region ====================================================== ACTIONS ================================================================
    private void loginUser() {
        // Hides the keyboard, then sends the fields with surrounding spaces removed, including
        // from the password. No local check for empty input is done here.
        ImeUtils.hideIme(btnContinue);

        final String userEmail = etEmail.getText().toString().trim();
        final String userPassword = etPassword.getText().toString().trim();
        LoginWithEmailTask task = Injection.provideLoginWithEmailTask();
        LoginWithEmailTask.RequestValues requestValues = new LoginWithEmailTask.RequestValues(userEmail, userPassword, mFromWhichScreenIsOpenedRef);
        // This callback type adds forceToResetPassWithMessage to the usual success and error
        // hooks.
        LoginUseCaseCallback useCaseCallback = new LoginUseCaseCallback(LoginActivity.this, LoginActivity.this) {
            @Override
            public void onSuccessCalled(LoginWithEmailTask.ResponseValue responseValue) {
                toggleLoading(false);

                final LoginResponse response = responseValue.getResponse();

                // A 409 with data needs a second factor. The typed email and password are passed
                // to the MFA screen, with push validation preferred over the default flow. If
                // neither MFAData builds, nothing more happens.
                if (response.getCode() == 409 && response.getData() != null) {
                    boolean shouldRedirectToMyAccount = !fromCart && !hasExtraWebviewUrl();
                    MFAData mfaData = MFAData.createForPushValidation(response.getData().getMfaData());

                    if (mfaData != null) {
                        openMfaFlow(mfaData, userEmail, userPassword, null, LoginType.Regular, shouldRedirectToMyAccount, true);
                        return;
                    } else {
                        mfaData = MFAData.create(response.getData().getMfaData());
                        if (mfaData != null) {
                            openMfaFlow(mfaData, userEmail, userPassword, null, LoginType.Regular, shouldRedirectToMyAccount, false);
                            return;
                        }
                    }
                } else if (response.getData() != null && response.getData().isSuccess()) {

                    loginTrackingParams = new LoginOrRegisterTrackingParams("email", true);
                    if (shouldOpenVerifiedPhoneFlow(response.getData().getMfaOptinExtraData())) {
                        openPhoneValidationRecommendFlow(response.getData().getMfaOptinExtraData(), null, null, null, null, null);
                    } else if (shouldOpenMfaRecommendFlow(response.getData().getMfaOptinExtraData())) {
                        openMfaRecommendFlow(response.getData().getMfaOptinExtraData(), userEmail, userPassword);
                    }

                    getUserDetails();
                }
            }

            @Override
            public void onErrorCalled(Throwable failReason) {
                toggleLoading(false);
                // A failed email login is tracked with a null user id, because no user is known
                // yet.
                TrackingManager.INSTANCE.trackLogin(LoginActivity.this, "email", false, null);
            }

            @Override
            public void forceToResetPassWithMessage(String message) {
                // Shows the server message. The dialog action clicks the forgot-password button,
                // which opens the reset screen with the typed email.
                EmagAlertDialog.Companion.show(LoginActivity.this, message, dialog -> {
                    btnForgotPassword.performClick();
                    return Unit.INSTANCE;
                });
            }
        };
        // Loading is shown before execution so that both callback paths can hide it.
        toggleLoading(true);
        mUseCaseHandler.execute(task, requestValues, useCaseCallback);
    }

    private void openRegisterScreen() {
        Intent intent = new Intent(this, RegisterActivity.class);

        // A web URL is treated like a cart origin: either one sets the FromCART extra for the
        // register screen, so it also avoids redirecting to the account page.
        if (fromCart || hasExtraWebviewUrl()) {
            intent.putExtra(FromCART, true);
        }

        // Both external-login extras are always forwarded, even when they are false or null.
        intent.putExtra(MANDATORY_PHONE_VALIDATION_EXTERNAL_LOGIN, mandatoryExternalLoginPhoneValidationFlow);
        intent.putExtra(EXTERNAL_APP_ID, externalAppId);

        if (fromMainLoginFlow) {
            intent.putExtra(FromMainLoginFlow, true);
        }

        // An empty or null reference is left out instead of being forwarded.
        if (!TextUtils.isEmpty(mFromWhichScreenIsOpenedRef)) {
            intent.putExtra("fromWhereIsOpened", mFromWhichScreenIsOpenedRef);
        }

        // When the register screen returns RESULT_OK, onActivityResult finishes this screen.
        startActivityForResult(intent, REGISTER_ACTIVITY);
    }

    private void getUserDetails() {
        GetUserTask.RequestValues requestValues = new GetUserTask.RequestValues(true);
        // The success callback tracks the login, stores user properties, sets the result and then
        // decides how to leave. Both paths hide the loading view.
        EmagUseCaseCallback useCaseCallback = new EmagUseCaseCallback<GetUserTask.ResponseValue>(this, this) {
            @Override
            protected void onSuccessCalled(GetUserTask.ResponseValue responseValue) {
                toggleLoading(false);
                final User user = responseValue.getResponse().getData();
                // A null user leaves the screen open, with loading hidden and no result set.
                if (user != null) {
                    trackLoginWithUserId(String.valueOf(user.getId()));

                    ImeUtils.hideIme(etEmail);
                    UserDetailsTrackingUtilsKt.setUserLoggedInProperties(LoginActivity.this, user);
                    final Intent intent = new Intent();
                    intent.putExtra("starting_flow", mAddReviewStartingFlow);
                    // RESULT_OK, carrying the starting flow, is set before any exit, so it holds
                    // for each way the screen closes.
                    LoginActivity.this.setResult(RESULT_OK, intent);

                    // Example: with fromCart true, the screen finishes back to its caller and no
                    // web page opens. Otherwise the Account tab is opened, then the web URL if
                    // there is one, and the screen finishes. All of this is skipped while a
                    // recommendation screen is pending.
                    if (!isMFARecommendEnabled) {
                        if (fromCart) {
                            LoginActivity.this.finish();
                        } else {
                            NavUtil
                                    .findBottomNavigator()
                                    .navigateUsing(
                                            LoginActivity.this,
                                            BottomDestination.Account,
                                            NavUtil.emptyArgs(),
                                            true
                                    );

                            finishWithWebUrlCheck();
                        }
                    }
                }
            }

            @Override
            protected void onErrorCalled(Throwable failReason) {
                toggleLoading(false);
            }
        };

        toggleLoading(true);
        // The session-start notice is sent before the user request is executed and does not wait
        // for its outcome.
        notifySessionStarted();
        mUseCaseHandler.execute(mGetUserTask, requestValues, useCaseCallback);
    }

    private void notifySessionStarted() {
        SessionEventExtensionsKt.notifySessionStartedAsync(userGatewayApi, appScope);
    }

    private void trackLoginWithUserId(String userId) {
        // Nothing is tracked unless a successful login branch set loginTrackingParams first.
        if (loginTrackingParams != null) {
            TrackingManager.INSTANCE.trackLogin(LoginActivity.this, loginTrackingParams.getMethod(), loginTrackingParams.isSuccess(), userId);
        }
    }
    //endregion ============================================================================================================================

    //region ================================================== ANDROID CALLBACK =================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both social helpers see every result first, so results for their own request codes reach
        // them.
        GooglePlusLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        facebookLogin.onActivityResult(requestCode, resultCode, data);

        // Example: with the external-login flag false, a cancelled register or recommendation
        // result is still reported to the caller as RESULT_OK. With the flag true, the child's own
        // code passes through.
        int resultCodeToSet = !mandatoryExternalLoginPhoneValidationFlow ? RESULT_OK : resultCode;

        // The link-account and register screens finish this one only on RESULT_OK. Other results
        // leave the login form open.
        if (requestCode == LINKACCOUNTSACTIVITY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishWithWebUrlCheck();
        } else if (requestCode == REGISTER_ACTIVITY && resultCode == RESULT_OK) {
            setResult(resultCodeToSet);
            finishWithWebUrlCheck();
        }

        // The MFA screen also needs RESULT_OK before this screen finishes.
        if (requestCode == REQUEST_CODE_MFA && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishWithWebUrlCheck();
        }

        // The recommend or phone-validation screen finishes this one on any result, since the
        // login itself already succeeded.
        if (requestCode == REQUEST_CODE_MFA_RECOMMEND) {
            setResult(resultCodeToSet);
            finishWithWebUrlCheck();
        }
    }
    // endregion =====================================================================================================================

    @Override
    public void isDone(final String userID, final String accessToken, final User currentUserData, final String email) {
        // Google counterpart of the Facebook callback, using the user id, token and email from the
        // Google helper.
        LoginWithGoogleTask task = Injection.provideLoginWithGoogleTask();
        LoginWithGoogleTask.RequestValues requestValues = new LoginWithGoogleTask.RequestValues(userID, accessToken, mFromWhichScreenIsOpenedRef);
        // The routing order differs from Facebook. After the phone check, the 409, 422 and 404
        // codes are tested before notifications, which appear only in the final branch.
        EmagUseCaseCallback<LoginWithGoogleTask.ResponseValue> useCaseCallback = new EmagUseCaseCallback<LoginWithGoogleTask.ResponseValue>(LoginActivity.this, LoginActivity.this) {
            @Override
            public void onSuccessCalled(LoginWithGoogleTask.ResponseValue responseValue) {
                toggleLoading(false);

                final SocialLoginResponse response = responseValue.getResponse();

                // Example: fromCart false and no web URL gives true. Either a cart origin or a web
                // URL gives false.
                boolean shouldRedirectToMyAccount = !fromCart && !hasExtraWebviewUrl();

                // A 400 response that asks for phone validation, with the needed labels, opens the
                // registration phone flow and stops here.
                if (response.getData() != null && isPhoneNumberMandatoryForRegister(response.getCode(), response.getData())) {
                    // phone number is mandatory: open the phone validation flow
                    SocialArgs socialArgs = new SocialArgs(SocialProvider.Google.getValue(), accessToken, email, mFromWhichScreenIsOpenedRef, shouldRedirectToMyAccount, false);
                    openPhoneValidationRecommendFlow(null, response.getData().getTranslations(), socialArgs, email, null, MFAFlow.RegisterPhoneValidation);
                    return;
                }

                // A 409 with data prefers push validation, then the default MFA flow. If neither
                // builds, the screen stays as it is.
                if (response.getCode() == 409 && response.getData() != null) {
                    SocialArgs socialArgs = new SocialArgs(SocialProvider.Google.getValue(), accessToken, email, mFromWhichScreenIsOpenedRef, shouldRedirectToMyAccount, false);
                    MFAData mfaData = MFAData.createForPushValidation(response.getData().getMfaData());
                    if (mfaData != null) {
                        openMfaFlow(mfaData, email, null, socialArgs, LoginType.SocialLogin, shouldRedirectToMyAccount, true);
                        return;
                    } else {
                        mfaData = MFAData.create(response.getData().getMfaData());
                        if (mfaData != null) {
                            openMfaFlow(mfaData, email, null, socialArgs, LoginType.SocialLogin, shouldRedirectToMyAccount, false);
                            return;
                        }
                    }
                } else if (response.getCode() == 422) {
                    // 422 opens the social-account screen under LINKACCOUNTSACTIVITY, so a
                    // RESULT_OK from it finishes this screen.
                    Intent openIntent = ActivitySocialLogin.Companion.getStartIntent(LoginActivity.this, new SocialArgs(SocialProvider.Google.getValue(), accessToken, email, mFromWhichScreenIsOpenedRef, shouldRedirectToMyAccount, false));
                    startActivityForResult(openIntent, LINKACCOUNTSACTIVITY);
                    return;
                } else if (response.getCode() == 404) {
                    // The user data supplied by the Google callback is passed here, whereas the
                    // Facebook path takes it from facebookLogin.
                    Intent openIntent = LinkNewAccountActivity.getStartIntent(LoginActivity.this, 1, currentUserData, email, mFromWhichScreenIsOpenedRef, accessToken);
                    startActivityForResult(openIntent, LINKACCOUNTSACTIVITY);
                    return;
                } else {
                    // Notifications are shown only for codes outside 404, 422 and 409. A 409
                    // without data reaches this branch and is skipped too.
                    if (response.getCode() != 404 && response.getCode() != 422 && response.getCode() != 409) {
                        if (response.getNotifications() != null) {
                            super.checkForNotifications(response.getNotifications());
                        }
                    }

                    // On success the order is the same as for the other methods: record tracking,
                    // check verified phone, then recommend, then fetch the user.
                    if (response.getData() != null && response.getData().isSuccessful()) {
                        loginTrackingParams = new LoginOrRegisterTrackingParams("google", true);
                        if (shouldOpenVerifiedPhoneFlow(response.getData().getMfaOptinExtraData())) {
                            openPhoneValidationRecommendFlow(response.getData().getMfaOptinExtraData(), null, null, email, null, null);
                        } else if (shouldOpenMfaRecommendFlow(response.getData().getMfaOptinExtraData())) {
                            openMfaRecommendFlow(response.getData().getMfaOptinExtraData(), email, null);
                        }

                        getUserDetails();
                    }
                }
            }

            @Override
            public void onErrorCalled(Throwable failReason) {
                // Only hides the loading view. No failed-login event is tracked for Google.
                toggleLoading(false);
            }

            @Override
            public void checkForNotifications(Notifications notifications) {
                // notifications are checked explicitly in onSuccessCalled
            }
        };

        toggleLoading(true);

        mUseCaseHandler.execute(task, requestValues, useCaseCallback);

    }

    @Override
    public void onError() {
        // Implemented method from interface
    }

    /**
     * Starts the recommend screen only when an MFARecommend can be built from the entity.
     * Otherwise no screen opens.
     */
    private void openMfaRecommendFlow(MFARecommendEntity mfaRecommendEntity, String userEmail, String userPassword) {

        MFARecommend mfaRecommend = MFARecommend.Companion.create(mfaRecommendEntity);
        if (mfaRecommend != null) {
            Intent intent = ActivityMFA.getStartIntent(this, new ActivityMFA.Args(null, LoginType.OptIn, null, userEmail, userPassword, null, true, MFAFlow.Recommend, null, null, mfaRecommend, null, null));
            startActivityForResult(intent, REQUEST_CODE_MFA_RECOMMEND);
        }
    }

    /**
     * isVerifyPush picks between the push-validation flow and the default flow. Any result returns
     * under REQUEST_CODE_MFA.
     */
    private void openMfaFlow(MFAData mfaData, String userEmail, String userPassword, SocialArgs socialArgs, LoginType loginType, boolean shouldRedirectToMyAccount, boolean isVerifyPush) {
        Intent intent = ActivityMFA.getStartIntent(this, new ActivityMFA.Args(mfaData, loginType, null, userEmail, userPassword, socialArgs, shouldRedirectToMyAccount, isVerifyPush ? MFAFlow.PushValidation : MFAFlow.getDefault(), null, null, null, null, null));
        startActivityForResult(intent, REQUEST_CODE_MFA);
    }

    /**
     * Picks the flow in this order: the override, then the external-login variant when that flag
     * is set, then plain phone validation. Example: the social phone-required path passes a null
     * entity, labels and RegisterPhoneValidation, so it starts with LoginType.SocialLogin. Without
     * labels or a buildable recommend object, nothing opens.
     */
    private void openPhoneValidationRecommendFlow(MFARecommendEntity mfaRecommendEntity, MFALabels mfaLabels, SocialArgs socialArgs, String userEmail, String userPassword, MFAFlow overrideMfaFlow) {
        MFARecommend mfaRecommend = MFARecommend.Companion.create(mfaRecommendEntity);
        MFAFlow mfaFlow = overrideMfaFlow != null ? overrideMfaFlow : mandatoryExternalLoginPhoneValidationFlow ? MFAFlow.PhoneValidationExternalLogin : MFAFlow.PhoneValidation;
        LoginType loginType = socialArgs != null ? LoginType.SocialLogin : LoginType.PhoneValidation;
        if (mfaRecommend != null || mfaLabels != null) {
            Intent intent = ActivityMFA.getStartIntent(this, new ActivityMFA.Args(null, loginType, null, userEmail, userPassword, socialArgs, false, mfaFlow, null, mfaLabels, mfaRecommend, null, null));
            startActivityForResult(intent, REQUEST_CODE_MFA_RECOMMEND);
        }
    }

    /**
     * Requires code 400, the show flag, and both the title and send-SMS labels. Example: code 400
     * with the flag set but no send-SMS label returns false, and the response continues through
     * the normal branches.
     */
    private boolean isPhoneNumberMandatoryForRegister(int responseCode, SocialLoginResponse.Data data) {
        return responseCode == 400 && data.getShowPhoneValidation() && data.getTranslations() != null && data.getTranslations().getTitle() != null && data.getTranslations().getSendSms() != null;
    }

    private void toggleLoading(boolean hasStartedLoading) {
        // Maps the flag to the loading view's visibility, with GONE as the hidden state.
        loadingView.setVisibility(ViewUtilsKt.toVisibility(hasStartedLoading, View.GONE));
    }

    private boolean shouldOpenMfaRecommendFlow(MFARecommendEntity mfaRecommendEntity) {
        // Has a side effect: stores its answer in isMFARecommendEnabled. It is true only for the
        // main login flow with a non-null entity that asks for the MFA flow.
        isMFARecommendEnabled = fromMainLoginFlow && (mfaRecommendEntity != null && MFARecommendEntityKt.shouldOpenMfaFlow(mfaRecommendEntity));
        return isMFARecommendEnabled;
    }

    private boolean shouldOpenVerifiedPhoneFlow(MFARecommendEntity mfaRecommendEntity) {
        // Has a side effect: stores its answer in isMFARecommendEnabled. It applies to the main
        // login flow or the external-login phone flow, with a non-null entity that asks for the
        // verified flow.
        isMFARecommendEnabled = (fromMainLoginFlow || mandatoryExternalLoginPhoneValidationFlow) && (mfaRecommendEntity != null && MFARecommendEntityKt.shouldOpenVerifiedFlow(mfaRecommendEntity));
        return isMFARecommendEnabled;
    }

    private void finishWithWebUrlCheck() {
        // The web page is launched before finishing, so it opens on top of whatever screen this
        // one returns to.
        if (hasExtraWebviewUrl()) {
            WebViewActivity.launch(this, extraWebViewUrl);
        }
        finish();
    }

    private boolean hasExtraWebviewUrl() {
        // Null and the empty string both count as no URL.
        return extraWebViewUrl != null && !TextUtils.isEmpty(extraWebViewUrl);
    }

    /**
     * Created with the activity and subscribed in onCreate. Errors and completion are ignored, so
     * only onNext has an effect.
     */
    private final DisposableObserver<UserAuthenticatedPayload> userAuthenticatedDisposableObserver = new DisposableObserver<UserAuthenticatedPayload>() {

        @Override
        public void onNext(UserAuthenticatedPayload userAuthenticatedPayload) {
            // Any authenticated event closes this screen without setting a result of its own.
            finish();
        }

        @Override
        public void onError(Throwable e) {
            // No impl
        }

        @Override
        public void onComplete() {
            // No impl
        }
    };

}
