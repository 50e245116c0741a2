/*
 * Screen listing the user's vouchers, wired to a ContractAccountVouchers presenter. init builds
 * the RecyclerView with AccountVouchersAdapter and its decorations, then creates the presenter
 * from the use case handler, the get and add voucher tasks and this activity, and onResume calls
 * start on it. The presenter drives the screen through the View methods here: loading indicator,
 * list contents, footer text and empty state. Tapping the add button opens AddVoucherDialog, whose
 * submitted code goes to the presenter; the outcome either dismisses the dialog or shows an error
 * inside it.
 */
package ro.calmero.android.cleancode.voucher.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ro.calmero.android.R;
import ro.calmero.android.activities.VoucherDetailsActivity;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.dialogs.AddVoucherDialog;
import ro.calmero.android.holders.Voucher;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.itemdecoration.DefaultVisibilityProvider;
import ro.calmero.android.utils.itemdecoration.HorizontalDividerItemDecoration;
import ro.calmero.android.x_base.BaseToolbarActivity;

public class AccountVouchersActivity extends BaseToolbarActivity implements AccountVouchersAdapter.AccountVoucherListener, AddVoucherDialog.OnVoucherListener, ContractAccountVouchers.View {
    private static final String TAG = AccountVouchersActivity.class.getSimpleName();
    /**
     * Fragment tag used both to show the add-voucher dialog and to find it again after the
     * activity is recreated.
     */
    private static final String VOUCHER_DIALOG = "voucher_dialog";
    private View mEmptyView;
    private RecyclerView rvVouchers;

    private AccountVouchersAdapter mAdapter;
    private ContractAccountVouchers.Presenter mPresenter;
    private AddVoucherDialog mAddVoucherDialog;

    public static void launch(Context aActivity) {
        aActivity.startActivity(getStartIntent(aActivity));
    }

    public static void launch(Activity aActivity, ActivityOptionsCompat aAnimationOptions) {
        // With no animation options, falls back to a plain startActivity.
        if (aAnimationOptions == null) {
            launch(aActivity);
        } else {
            ActivityCompat.startActivity(aActivity, getStartIntent(aActivity), aAnimationOptions.toBundle());
        }
    }


    public static Intent getStartIntent(Context aActivity) {
        return new Intent(aActivity, AccountVouchersActivity.class);
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        mEmptyView = findViewById(R.id.lay_vouchers_empty);
        rvVouchers = findViewById(R.id.rv_vouchers_list);
    }

    @Override
    protected void setActions() {
        super.setActions();

        findViewById(R.id.fab_add_voucher).setOnClickListener(v -> showAddVoucherDialog());
    }

    @Override
    protected void init() {
        super.init();
        // setupAdapter must run before the presenter is built, and it uses rvVouchers, which
        // linkUI looks up.
        setupAdapter();
        // Recovers a dialog still held by the fragment manager, for example after a rotation, so
        // dismiss and error calls reach it; null when none is showing.
        mAddVoucherDialog = (AddVoucherDialog) getSupportFragmentManager().findFragmentByTag(VOUCHER_DIALOG);

        mPresenter = new AccountVouchersPresenter(
                Injection.provideUseCaseHandler(),
                Injection.provideGetVouchersTask(),
                Injection.provideAddVoucherTask(),
                this,
                this,
                this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so returning to this screen starts the presenter again.
        mPresenter.start();
    }

    private void showAddVoucherDialog() {
        mAddVoucherDialog = AddVoucherDialog.newInstance(false);
        mAddVoucherDialog.show(getSupportFragmentManager(), VOUCHER_DIALOG);
    }

    private void setupAdapter() {
        // An existing adapter is reused, but the decorations below are added again on each call.
        if (mAdapter == null) {
            mAdapter = new AccountVouchersAdapter(this, this);
        }
        rvVouchers.setHasFixedSize(true);
        rvVouchers.setLayoutManager(new LinearLayoutManager(this));
        rvVouchers.addItemDecoration(buildDividerItemDecoration());
        // Order matters: buildDividerItemDecoration throws IllegalStateException if the adapter
        // has not been created yet.
        rvVouchers.addItemDecoration(new ItemOffsetsDecoration(mAdapter));
        rvVouchers.setAdapter(mAdapter);
    }

    private RecyclerView.ItemDecoration buildDividerItemDecoration() {
        if (mAdapter == null) {
            throw new IllegalStateException("Initialise adapter before setting ItemDecoration.");
        }

        return new HorizontalDividerItemDecoration.Builder(AccountVouchersActivity.this)
                .colorResId(R.color.emag_main_grey)
                .visibilityProvider(new DefaultVisibilityProvider(mAdapter.getDividedViewHolderClasses()))
                .marginProvider(mAdapter)
                .build();
    }

    @Override
    public void onClickAccountVoucher(Voucher aVoucher) {
        // Opens details for the tapped voucher's id; the adapter only forwards taps on vouchers it
        // treats as available.
        VoucherDetailsActivity.launch(this, aVoucher.getId());
    }

    @Override
    public void onVoucherSubmit(String aVoucherCode) {
        mPresenter.addAccountVoucher(aVoucherCode);
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingIndicatorOrIncreaseStack();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingIndicatorOrDecreaseStack();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_vouchers;
    }

    @Override
    public void showAccountVouchers(List<Voucher> aAccountVouchers) {
        mAdapter.updateWithItems(aAccountVouchers);
    }

    @Override
    public void showOrHideEmptyState() {
        // isEmpty counts the footer row too, so a list with no vouchers but a footer text hides
        // the empty view.
        if (mAdapter.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showFooterMessage(String aFooterText) {
        mAdapter.setFooterText(aFooterText);
    }

    @Override
    public void dismissAddAccountVoucherDialog() {
        // The dialog may never have been opened, in which case this does nothing.
        if (mAddVoucherDialog != null) {
            mAddVoucherDialog.dismiss();
        }
    }

    @Override
    public void showVoucherDetails(String aVoucherId) {
        VoucherDetailsActivity.launch(this, aVoucherId);
    }

    @Override
    public void showAddAccountVoucherError(String aError) {
        // Errors are shown inside the dialog only; with no dialog the message is dropped.
        if (mAddVoucherDialog != null) {
            mAddVoucherDialog.showError(aError);
        }
    }

    @Override
    public boolean isActive() {
        return Utils.isActivityAlive(this);
    }

    @Override
    public void setPresenter(ContractAccountVouchers.Presenter aPresenter) {
        mPresenter = aPresenter;
    }

}
