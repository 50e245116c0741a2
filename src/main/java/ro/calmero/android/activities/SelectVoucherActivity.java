/*
 * Lets the user pick one of their vouchers, or type a voucher series, and apply it to the cart,
 * then returns RESULT_OK to the caller. The voucher list comes either from a serializable Intent
 * extra or, when that extra has no valid voucher, from GetVouchersTask. Valid vouchers go to a
 * SelectVoucherAdapter, whose selection callback enables the toolbar's apply item. Apply sends the
 * selected voucher's hash through ApplyVoucherByHashToCartTask. The floating button opens
 * AddVoucherDialog, whose submitted series goes through ApplyVoucherBySeriesToCartTask. Every
 * request raises the shared loading stack before it runs and lowers it in both its success and its
 * error callback.
 */
package ro.calmero.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ro.calmero.android.R;
import ro.calmero.android.adapters.SelectVoucherAdapter;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherByHashToCartTask;
import ro.calmero.android.cleancode.cart.domain.usecase.ApplyVoucherBySeriesToCartTask;
import ro.calmero.android.cleancode.voucher.domain.usecase.GetVouchersTask;
import ro.calmero.android.dialogs.AddVoucherDialog;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.responses.VouchersListResponse;
import ro.calmero.android.utils.LogUtils;
import ro.calmero.android.utils.Strings;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.x_base.BaseSaveToolbarActivity;

/**
 * Activity for voucher selection.
 *
 * @see BaseSaveToolbarActivity
 * @see View.OnClickListener
 * @see AddVoucherDialog.OnVoucherListener
 */
public class SelectVoucherActivity extends BaseSaveToolbarActivity
        implements View.OnClickListener, AddVoucherDialog.OnVoucherListener {

    /**
     * Request code that launch passes to startActivityForResult, so the caller can match this
     * screen's result.
     */
    public static final int SELECT_VOUCHER_CODE = 776;
    private static final String TAG_VOUCHER_DIALOG = "add_voucher_dialog";
    /**
     * Intent extra key for a prefetched VouchersListData; setData reads it back with
     * getSerializableExtra.
     */
    private static final String VOUCHERS_LIST_DATA = "vouchersListData";

    private View emptyView;
    private View fabAddVoucher;
    private RecyclerView vouchersRecyclerView;
    private SelectVoucherAdapter adapter;
    private MenuItem mApplyMenuItem;

    private ApplyVoucherByHashToCartTask mApplyVoucherByHashToCartTask;
    private ApplyVoucherBySeriesToCartTask mApplyVoucherBySeriesToCartTask;
    private GetVouchersTask mGetVouchersTasks;

    /**
     * Launch SelectVoucherActivity.
     *
     * @param activity - {@link Activity} caller activity.
     */
    public static void launch(Activity activity) {
        activity.startActivityForResult(getIntent(activity), SELECT_VOUCHER_CODE);
    }

    /**
     * Builds an Intent with no voucher list, so setData always falls back to fetching vouchers
     * through GetVouchersTask.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SelectVoucherActivity.class);
    }

    /**
     * Carries an already loaded list, so setData can skip the network call when the list holds at
     * least one valid voucher.
     */
    public static Intent getIntent(Context context, VouchersListResponse.VouchersListData vouchersListData) {
        final Intent intent = new Intent(context, SelectVoucherActivity.class);
        intent.putExtra(VOUCHERS_LIST_DATA, vouchersListData);

        return intent;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            // Reuses the base class's save item as the apply action and gives it the
            // add_card_cadou title.
            mApplyMenuItem = toolbar.getMenu().findItem(R.id.action_save);

            if (mApplyMenuItem != null) {
                mApplyMenuItem.setTitle(R.string.add_card_cadou);
                // If the adapter does not exist yet, this hides the item; manageVouchersListData
                // and the error callback run the update again once loading ends.
                updateVisibilityApplyOptionMenu();
            }
        }
    }

    /**
     * Visibility follows whether any vouchers are shown. The separate enabled state follows
     * whether one is selected.
     */
    private void updateVisibilityApplyOptionMenu() {
        if (mApplyMenuItem != null) {
            boolean isVisible = adapter != null && adapter.hasVouchers();
            mApplyMenuItem.setVisible(isVisible);
        }
    }

    private void updateEnabledApplyOptionsMenu() {
        if (mApplyMenuItem != null) {
            boolean isEnabled = adapter != null && adapter.hasVoucherSelected();
            mApplyMenuItem.setEnabled(isEnabled);
        }
    }

    @Override
    protected void onSaveMenuItemAction() {
        // With no selected voucher, or one with a blank hash, this finishes with RESULT_CANCELED
        // instead of sending a request.
        applySelectedVoucherByHashToCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the enabled state on each resume; otherwise it changes only through the
        // adapter's selection callback.
        updateEnabledApplyOptionsMenu();
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        vouchersRecyclerView = findViewById(R.id.select_voucher_recycler_view);
        fabAddVoucher = findViewById(R.id.fab_add_voucher);
        emptyView = findViewById(R.id.lay_vouchers_empty);
    }

    @Override
    protected void init() {
        super.init();
        vouchersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tasks must exist before setData runs, because setData may call getVouchers straight
        // away.
        initTasks();
    }

    @Override
    protected void setActions() {
        super.setActions();
        fabAddVoucher.setOnClickListener(this);
    }

    private void initTasks() {
        mApplyVoucherByHashToCartTask = Injection.provideApplyVoucherByHashToCartTask();
        mApplyVoucherBySeriesToCartTask = Injection.provideApplyVoucherBySeriesToCartTask();
        mGetVouchersTasks = Injection.provideGetVouchersTask();
    }

    @Override
    protected void setData() {
        super.setData();

        VouchersListResponse.VouchersListData vouchersListData =
                (VouchersListResponse.VouchersListData) getIntent().getSerializableExtra(VOUCHERS_LIST_DATA);

        // Example: an extra holding three vouchers, none of them valid, gives getOnlyValidVouchers
        // an empty list, so the code fetches from the server instead of showing an empty screen.
        if (vouchersListData != null && vouchersListData.getVouchersList() != null
                && vouchersListData.getVouchersList().size() > 0
                && Utils.getOnlyValidVouchers(vouchersListData.getVouchersList()).size() > 0) {

            manageVouchersListData(vouchersListData);

        } else {
            getVouchers();
        }
    }

    private void getVouchers() {
        GetVouchersTask.RequestValues requestValues =
                new GetVouchersTask.RequestValues();

        EmagUseCaseCallback<GetVouchersTask.ResponseValue> useCaseCallback =
                new EmagUseCaseCallback<GetVouchersTask.ResponseValue>(this, this) {

                    @Override
                    protected void onSuccessCalled(GetVouchersTask.ResponseValue result) {
                        // This hide pairs with the show before execute, so the loading stack stays
                        // balanced on the success path as on the error path.
                        hideLoadingIndicatorOrDecreaseStack();
                        VouchersListResponse response = result.getResponse();
                        // getData may be null; manageVouchersListData then shows the empty view.
                        manageVouchersListData(response.getData());
                    }

                    @Override
                    protected void onErrorCalled(Throwable e) {
                        hideLoadingIndicatorOrDecreaseStack();
                        showEmptyView();
                        // On a failed fetch no adapter has been built, so this hides the apply
                        // item.
                        updateVisibilityApplyOptionMenu();
                    }
                };

        showLoadingIndicatorOrIncreaseStack();
        mUseCaseHandler.execute(mGetVouchersTasks, requestValues, useCaseCallback);
    }

    /**
     * Filters out invalid vouchers before display. Menu visibility is refreshed in both branches,
     * including the empty one.
     */
    private void manageVouchersListData(VouchersListResponse.VouchersListData data) {
        if (data != null && data.getVouchersList() != null) {
            setupVouchersList(Utils.getOnlyValidVouchers(data.getVouchersList()), data.getDisclaimer());
        } else {
            showEmptyView();
        }
        updateVisibilityApplyOptionMenu();
    }

    /**
     * Each call with a non-empty list builds a new adapter. An empty or null list only reveals the
     * empty view and leaves any earlier adapter in place.
     */
    private void setupVouchersList(List<Voucher> vouchersList, String disclaimer) {
        if (vouchersList != null && vouchersList.size() > 0) {
            adapter = new SelectVoucherAdapter(this, vouchersRecyclerView, vouchersList, disclaimer,
                    new SelectVoucherAdapter.OnVoucherListener() {
                        @Override
                        public void onVoucherSelected() {
                            // Selection changes are the only path, apart from onResume, that
                            // enables the apply item.
                            updateEnabledApplyOptionsMenu();
                        }
                    });

            vouchersRecyclerView.setAdapter(adapter);

        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Apply the selected voucher and add it to cart.
     * If there isn't a voucher selected go back to the callerActivity
     */
    private void applySelectedVoucherByHashToCart() {
        if (adapter != null && adapter.getSelectedVoucher() != null &&
                !Strings.isBlank(adapter.getSelectedVoucher().getHash())) {
            ApplyVoucherByHashToCartTask.RequestValues requestValues =
                    new ApplyVoucherByHashToCartTask.RequestValues(adapter.getSelectedVoucher().getHash());

            EmagUseCaseCallback<ApplyVoucherByHashToCartTask.ResponseValue> useCaseCallback =
                    new EmagUseCaseCallback<ApplyVoucherByHashToCartTask.ResponseValue>(this, this) {
                        @Override
                        protected void onSuccessCalled(ApplyVoucherByHashToCartTask.ResponseValue result) {
                            hideLoadingIndicatorOrDecreaseStack();

                            // A response code that is not successful only hides the indicator. The
                            // activity stays open and no result is set.
                            if (Utils.isRequestSuccessful(result.getResponse().getCode())) {
                                LogUtils.LOGD("Add voucher by hash ", "success");
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        protected void onErrorCalled(Throwable e) {
                            hideLoadingIndicatorOrDecreaseStack();
                        }
                    };

            showLoadingIndicatorOrIncreaseStack();
            mUseCaseHandler.execute(mApplyVoucherByHashToCartTask, requestValues, useCaseCallback);

        } else {
            // RESULT_CANCELED tells the caller that nothing was applied.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void displayAddVoucherDialog() {
        // The dialog reports the entered series back through onVoucherSubmit, which this activity
        // implements.
        AddVoucherDialog.newInstance(getResources().getString(R.string.apply))
                .show(getSupportFragmentManager(), TAG_VOUCHER_DIALOG);
    }

    /**
     * Applies a series typed by the user rather than a hash from the list. The result is handled
     * the same way: finish with RESULT_OK only on a successful code.
     */
    private void applyVoucherBySeriesToCart(String series) {
        ApplyVoucherBySeriesToCartTask.RequestValues requestValues =
                new ApplyVoucherBySeriesToCartTask.RequestValues(series);

        EmagUseCaseCallback<ApplyVoucherBySeriesToCartTask.ResponseValue> useCaseCallback =
                new EmagUseCaseCallback<ApplyVoucherBySeriesToCartTask.ResponseValue>(this, this) {
                    @Override
                    protected void onSuccessCalled(ApplyVoucherBySeriesToCartTask.ResponseValue result) {
                        hideLoadingIndicatorOrDecreaseStack();

                        if (Utils.isRequestSuccessful(result.getResponse().getCode())) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    protected void onErrorCalled(Throwable e) {
                        hideLoadingIndicatorOrDecreaseStack();
                    }
                };

        showLoadingIndicatorOrIncreaseStack();
        mUseCaseHandler.execute(mApplyVoucherBySeriesToCartTask, requestValues, useCaseCallback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_voucher;
    }

    @Override
    public void onClick(View view) {
        // The floating button is the only view given this listener in setActions.
        if (view.getId() == R.id.fab_add_voucher) {
            displayAddVoucherDialog();
        }
    }

    @Override
    public void onVoucherSubmit(String voucherSeries) {
        applyVoucherBySeriesToCart(voucherSeries);
    }

}
