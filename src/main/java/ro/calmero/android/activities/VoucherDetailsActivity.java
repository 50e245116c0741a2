/*
 * Shows the details of one voucher, identified by a string passed as an Intent extra. The user can
 * apply that voucher to the cart from here. setData first attaches an empty VoucherDetailsAdapter,
 * then loads the voucher through GetVoucherDetailsTask. When the response succeeds, the toolbar
 * title is set from the voucher's type and the voucher is handed to the adapter. The adapter's
 * apply callback sends the voucher's hash through ApplyVoucherByHashToCartTask and, on success,
 * opens the cart bottom destination.
 */
package ro.calmero.android.activities;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ro.calmero.android.R;
import ro.calmero.android.adapters.VoucherDetailsAdapter;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherByHashToCartTask;
import ro.calmero.android.cleancode.navigation.util.BottomDestination;
import ro.calmero.android.cleancode.navigation.util.NavUtil;
import ro.calmero.android.cleancode.voucher.domain.usecase.GetVoucherDetailsTask;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.responses.GetVoucherDetailsResponse;
import ro.calmero.android.utils.Strings;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.x_base.BaseToolbarActivity;

/**
 * Activity that displays voucher (gift card) details.
 *
 * @see BaseToolbarActivity
 */
public class VoucherDetailsActivity extends BaseToolbarActivity {

    /**
     * Intent extra key written by getStartIntent and read in setData.
     */
    private static final String VOUCHER_ID_EXTRA = "voucher_id_extra";
    /**
     * Type value that selects the gift card title in processGetVoucherDetails.
     */
    private static final String TYPE_VOUCHER = "voucher";

    private RecyclerView rvVoucherDetails;
    private VoucherDetailsAdapter mAdapter;
    private GetVoucherDetailsTask mGetVoucherDetailsTask;
    private ApplyVoucherByHashToCartTask mApplyVoucherByHashToCartTask;

    /**
     * Launch VoucherDetailsActivity.
     *
     * @param context                   - {@link Context}
     * @param voucherIdentifier - the id of voucher
     */
    public static void launch(Context context, String voucherIdentifier) {
        // Uses startActivity rather than startActivityForResult, so this screen returns no result
        // to the caller.
        context.startActivity(getStartIntent(context, voucherIdentifier));
    }

    public static Intent getStartIntent(Context context, String voucherIdentifier) {
        Intent intent = new Intent(context, VoucherDetailsActivity.class);
        intent.putExtra(VOUCHER_ID_EXTRA, voucherIdentifier);
        return intent;
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        rvVoucherDetails = findViewById(R.id.voucher_details_recycler_view);
    }

    @Override
    protected void init() {
        super.init();

        // The tasks are created here, before setData can start a request that uses them.
        initTasks();
        rvVoucherDetails.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initTasks() {
        mGetVoucherDetailsTask = Injection.provideGetVoucherDetailsTask();
        mApplyVoucherByHashToCartTask = Injection.provideApplyVoucherByHashToCartTask();
    }

    @Override
    protected void setData() {
        super.setData();

        // The adapter must exist before the request starts, because processGetVoucherDetails calls
        // setVoucher on it.
        setupRecyclerView();

        // With a missing or blank identifier, no request is sent and the list stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String voucherIdentifier = getIntent().getExtras().getString(VOUCHER_ID_EXTRA);
            if (!Strings.isBlank(voucherIdentifier)) {
                getVoucherDetails(voucherIdentifier);
            }
        }
    }

    private void setupRecyclerView() {
        // The adapter passes back the hash of the voucher to apply, and it is routed into
        // applyVoucherByHashToCart.
        VoucherDetailsAdapter.ItemListener itemListener = new VoucherDetailsAdapter.ItemListener() {

            @Override
            public void applyVoucher(final String hash) {
                applyVoucherByHashToCart(hash);
            }
        };

        // Starts with a null voucher; setVoucher fills it once the details arrive.
        mAdapter = new VoucherDetailsAdapter(null, itemListener);
        rvVoucherDetails.setAdapter(mAdapter);
    }

    private void getVoucherDetails(final String voucherIdentifier) {
        GetVoucherDetailsTask.RequestValues requestValues =
                new GetVoucherDetailsTask.RequestValues(voucherIdentifier);

        EmagUseCaseCallback<GetVoucherDetailsTask.ResponseValue> useCaseCallback =
                new EmagUseCaseCallback<GetVoucherDetailsTask.ResponseValue>(this, this) {

                    @Override
                    protected void onSuccessCalled(GetVoucherDetailsTask.ResponseValue result) {
                        hideLoadingIndicatorOrDecreaseStack();

                        GetVoucherDetailsResponse response = result.getResponse();

                        // A non-null data check is needed here, since processGetVoucherDetails
                        // reads the voucher's type without one.
                        if (Utils.isRequestSuccessful(response.getCode()) && response.getData() != null) {
                            processGetVoucherDetails(response);
                        }
                    }

                    @Override
                    protected void onErrorCalled(Throwable e) {
                        hideLoadingIndicatorOrDecreaseStack();
                    }
                };

        showLoadingIndicatorOrIncreaseStack();
        mUseCaseHandler.execute(mGetVoucherDetailsTask, requestValues, useCaseCallback);
    }

    private void processGetVoucherDetails(GetVoucherDetailsResponse response) {
        Voucher voucher = response.getData();
        String voucherType = voucher.getType();

        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            // Calling equals on the constant means a null type does not throw; it simply falls to
            // the voucher_details title.
            if (TYPE_VOUCHER.equals(voucherType)) {
                toolbar.setTitle(R.string.gift_card_details);
            } else {
                toolbar.setTitle(getResources().getString(R.string.voucher_details));
            }
        }

        mAdapter.setVoucher(voucher);
    }

    private void applyVoucherByHashToCart(String hash) {
        ApplyVoucherByHashToCartTask.RequestValues requestValues =
                new ApplyVoucherByHashToCartTask.RequestValues(hash);

        EmagUseCaseCallback<ApplyVoucherByHashToCartTask.ResponseValue> useCaseCallback =
                new EmagUseCaseCallback<ApplyVoucherByHashToCartTask.ResponseValue>(this, this) {

                    @Override
                    protected void onSuccessCalled(ApplyVoucherByHashToCartTask.ResponseValue result) {
                        hideLoadingIndicatorOrDecreaseStack();

                        // On a successful code this opens the Cart destination with empty
                        // arguments. Otherwise the screen stays as it is, with only the indicator
                        // hidden.
                        if (Utils.isRequestSuccessful(result.getResponse().getCode())) {
                            NavUtil.findBottomNavigator().navigateUsing(VoucherDetailsActivity.this,
                                    BottomDestination.Cart, NavUtil.emptyArgs(), true);
                        }
                    }

                    @Override
                    protected void onErrorCalled(Throwable e) {
                        // Errors only lower the loading stack, which the show before execute
                        // raised.
                        hideLoadingIndicatorOrDecreaseStack();
                    }
                };

        showLoadingIndicatorOrIncreaseStack();
        mUseCaseHandler.execute(mApplyVoucherByHashToCartTask, requestValues, useCaseCallback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voucher_details;
    }

}
