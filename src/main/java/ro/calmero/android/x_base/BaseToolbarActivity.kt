package ro.calmero.android.x_base

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity

/**
 * A screen with a toolbar (id toolbar) that leads back. After its layout is set it runs
 * setupToolbar(), linkUI(), init(), setListeners(), setActions() and setData(), in that order.
 */
abstract class BaseToolbarActivity : EmagActivity() {

    protected lateinit var views: ViewFinder

    private val loadingIndicator by lazy { LoadingIndicator(this) }

    /**
     * A screen that overrides getThemeResId gets that theme before its layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        themeResId.takeIf { it != 0 }?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
    }

    override fun setUpContent(layoutId: Int) {
        setContentView(layoutId)
        views = ViewFinder(window.decorView)
        setupToolbar()
        linkUI()
        init()
        setListeners()
        setActions()
        setData()
    }

    fun getToolbar(): Toolbar? = findViewById(R.id.toolbar)

    protected open fun setupToolbar() {
        getToolbar()?.apply {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { onNavigationClick() }
        }
    }

    protected open fun onNavigationClick() = onBackPressedDispatcher.onBackPressed()

    protected open fun linkUI() = Unit

    protected open fun setActions() = Unit

    protected open fun setData() = Unit

    /**
     * Requests that overlap keep the progress shown until the last of them ends.
     */
    fun showLoadingIndicatorOrIncreaseStack() = loadingIndicator.increase()

    fun hideLoadingIndicatorOrDecreaseStack() = loadingIndicator.decrease()

    /**
     * Back to no pending request and no progress shown.
     */
    fun setDefaultFinishLoading() = loadingIndicator.reset()
}
