/*
 * Lists the user's billing companies and lets the user add, edit or delete one. linkUI has to run
 * before init and setData, because those steps use the views it finds. init takes the fetch and
 * delete tasks from Injection, setData builds the adapter and list, and setActions wires the add
 * button. Every onResume reloads the list, so changes made in the company form show up on return.
 * Each request raises the shared loading counter before it runs and lowers it in both its success
 * and error callbacks.
 */
package ro.calmero.android.cleancode.adresses_companies._legacy._java;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ro.calmero.android.R;
import ro.calmero.android.adapters.AccountCompaniesAdapter;
import ro.calmero.android.cleancode._common.di.Injection;
import ro.calmero.android.cleancode._common.utils.EmagUseCaseCallback;
import ro.calmero.android.cleancode.user._companies.domain.usecase.DeleteUserCompanyTask;
import ro.calmero.android.cleancode.user._companies.domain.usecase.GetUserCompaniesTask;
import ro.calmero.android.holders.CompanyDetails;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.itemdecoration.DefaultVisibilityProvider;
import ro.calmero.android.utils.itemdecoration.HorizontalDividerItemDecoration;
import ro.calmero.android.x_base.BaseToolbarActivity;

@Deprecated
public class AccountBillingActivity extends BaseToolbarActivity
        implements AccountCompaniesAdapter.OnCompanyOptionsListener {

    private static final String TAG = "BillingDataActivity";
    private RecyclerView rvCompanies;
    private View mEmptyView;
    private AccountCompaniesAdapter mAdapter;
    private AppCompatButton btnAddCompany;

    private GetUserCompaniesTask mGetUserCompaniesTask;
    private DeleteUserCompanyTask mDeleteUserCompanyTask;

    public static void launch(Context ctx) { ctx.startActivity(getStartIntent(ctx)); }

    /**
     * With null options this falls back to the plain launch, because toBundle() cannot be called
     * on null.
     */
    public static void launch(Activity activity, ActivityOptionsCompat options) {
        if (options == null) {
            launch(activity);
        } else {
            ActivityCompat.startActivity(activity, getStartIntent(activity), options.toBundle());
        }
    }

    private static Intent getStartIntent(Context context) {
        return new Intent(context, AccountBillingActivity.class);
    }

    @Override
    protected int getThemeResId() {
        return R.style.BillingTheme;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_billing;
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        mEmptyView = findViewById(R.id.lay_billing_empty);
        rvCompanies = (RecyclerView) findViewById(R.id.rv_billing_list);
        btnAddCompany = (AppCompatButton) findViewById(R.id.btn_add_billing_company);
    }

    @Override
    protected void init() {
        super.init();
        initTasks();
        // The empty view stays hidden until the first fetch decides whether there is anything to
        // show.
        mEmptyView.setVisibility(View.GONE);
        setSupportActionBar(getToolbar());
    }

    private void initTasks() {
        // Both tasks must exist before onResume calls getCompanies or a delete is requested, since
        // the use case handler is given these fields.
        mGetUserCompaniesTask =  Injection.provideGetUserCompaniesTask();
        mDeleteUserCompanyTask =  Injection.provideDeleteUserCompanyTask();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_billing_company, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // The add menu action and the add button open the same company form.
        if (menuItemId == R.id.action_add_billing_company) {
            openAccountBillingActivity();
        } else if(menuItemId == android.R.id.home) {
            onBackPressed();
        }
        // The base class still sees every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setData() {
        super.setData();
        setupAdapter();
    }

    @Override
    protected void setActions() {
        super.setActions();
        btnAddCompany.setOnClickListener(view -> openAccountBillingActivity());
    }

    private void openAccountBillingActivity() {
        startActivity(
                new Intent(AccountBillingActivity.this, CompanyDetailsFormsActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCompanies();
    }

    private void setupAdapter() {
        // The adapter is created only once. It receives the empty view and the list so that it can
        // switch the empty state itself.
        if (mAdapter == null) {
            mAdapter = new AccountCompaniesAdapter(this, mEmptyView, rvCompanies, this);
        }
        rvCompanies.setHasFixedSize(true);
        rvCompanies.setLayoutManager(new LinearLayoutManager(this));
        // The divider reads the adapter's view holder classes, so this call must come after the
        // adapter exists, or the builder below throws.
        rvCompanies.addItemDecoration(buildDividerItemDecoration());
        rvCompanies.setAdapter(mAdapter);
    }

    private RecyclerView.ItemDecoration buildDividerItemDecoration() {
        if (mAdapter == null) {
            throw new IllegalStateException("Initialise adapter before setting divider ItemDecoration");
        }

        // Dividers are drawn only for the view holder classes the adapter reports. They have a
        // left margin taken from a dimension resource and no right margin.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.widget_background)
                .visibilityProvider(
                        new DefaultVisibilityProvider(mAdapter.getDividedViewHolderClasses()))
                .marginResId(R.dimen.content_left_padding_no_icon, R.dimen.no_margin)
                .build();
    }

    private void getCompanies() {
        GetUserCompaniesTask.RequestValues requestValues = new GetUserCompaniesTask.RequestValues(true);
        EmagUseCaseCallback<GetUserCompaniesTask.ResponseValue> getCompanyUseCaseCallback =
                new EmagUseCaseCallback<GetUserCompaniesTask.ResponseValue>(this, this) {
                    @Override protected void onSuccessCalled(GetUserCompaniesTask.ResponseValue value) {
                        hideLoadingIndicatorOrDecreaseStack();
                        // Non-null data replaces every current item. Null data leaves the old
                        // items in place and falls back to the empty state.
                        if (value.getResponse().getData() != null) {
                            mAdapter.clearItems();
                            mAdapter.addItems(value.getResponse().getData());
                        }
                        else
                            setEmptyViewVisibility();
                    }
                    @Override protected void onErrorCalled(Throwable throwable) {
                        hideLoadingIndicatorOrDecreaseStack();
                        //todo - handle error (show toast)
                        setEmptyViewVisibility();
                    }
        };
        // The counter is raised before execute so that the hide call in either callback balances
        // it.
        showLoadingIndicatorOrIncreaseStack();
        mUseCaseHandler.execute(mGetUserCompaniesTask, requestValues, getCompanyUseCaseCallback);
    }

    /**
     * pos is the list position captured when the popup was opened. The row is removed and the
     * success toast shown only when Utils.isRequestSuccessful accepts the response code. Any other
     * code produces no message at all.
     */
    public void deleteCompany(int companyId, final int pos) {
        DeleteUserCompanyTask.RequestValues requestValues = new DeleteUserCompanyTask.RequestValues(companyId);
        EmagUseCaseCallback<DeleteUserCompanyTask.ResponseValue> useCaseCallback = new EmagUseCaseCallback<DeleteUserCompanyTask.ResponseValue>(this, this) {
            @Override
            protected void onSuccessCalled(DeleteUserCompanyTask.ResponseValue value) {
                hideLoadingIndicatorOrDecreaseStack();
                if (Utils.isRequestSuccessful(value.getResponse().getCode())) {
                    // The null check keeps a late callback from touching a missing adapter.
                    if (mAdapter != null) {
                        mAdapter.removeItem(pos);
                    }
                    Toast.makeText(AccountBillingActivity.this, R.string.company_delete_success, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onErrorCalled(Throwable throwable) {
                hideLoadingIndicatorOrDecreaseStack();
                Toast.makeText(AccountBillingActivity.this, R.string.company_delete_error, Toast.LENGTH_SHORT).show();
            }
        };
        showLoadingIndicatorOrIncreaseStack();
        mUseCaseHandler.execute(mDeleteUserCompanyTask, requestValues, useCaseCallback);
    }

    @Override
    public void onClick(View v, final CompanyDetails companyDetails, final int positionOfCompanyInList) {
        PopupMenu popupMenu = Utils.getContextualMenuForEditDelete(v);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menuItemid = item.getItemId();
                if (menuItemid == R.id.action_edit) {
                    Intent intent = new Intent(AccountBillingActivity.this, CompanyDetailsFormsActivity.class);
                    intent.putExtra("company", companyDetails);
                    startActivity(intent);
                    return true;
                } else if (menuItemid == R.id.action_remove) {
                    deleteCompany(companyDetails.getId(), positionOfCompanyInList);
                    return true;
                }
                // Returning false leaves any other menu item unconsumed.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * When the adapter exists it decides the empty state. Otherwise the empty view is shown
     * directly.
     */
    private void setEmptyViewVisibility() {
        if (mAdapter != null) {
            mAdapter.setEmptyViewVisibility();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
