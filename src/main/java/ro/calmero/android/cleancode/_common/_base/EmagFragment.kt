package ro.calmero.android.cleancode._common._base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import ro.calmero.android.cleancode._common.extensions.isAlive
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode.navigation.util.BottomNavigator
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.utils.objects.tracking.constants.ScreenName

/**
 * Base of the app's fragments: once the view exists it runs initViewHelpers(), setupView(),
 * initModel(), init() and setListeners(), in that order.
 */
abstract class EmagFragment : Fragment() {

    /**
     * The screen this fragment stands for in tracking.
     */
    open lateinit var screenName: ScreenName

    /**
     * False for fragments that only host others, which report their own screen.
     */
    open val shouldTriggerScreenView: Boolean = true

    /**
     * True pads the view by the system bars.
     */
    open val shouldHandleDefaultInsets: Boolean = false

    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        @LayoutRes layoutId: Int
    ): View = inflater.inflate(layoutId, container, false)

    fun onCreateView(binding: ViewBinding): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldHandleDefaultInsets) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(top = bars.top, bottom = bars.bottom)
                insets
            }
        }
        initViewHelpers()
        setupView(view)
        initModel()
        init()
        setListeners()
    }

    protected open fun initViewHelpers() = Unit

    protected open fun setupView(view: View) = Unit

    protected open fun initModel() = Unit

    protected open fun init() = Unit

    protected open fun setListeners() = Unit

    fun isPresented(): Boolean = isAdded && !isRemoving && activity.isAlive()

    fun runWithActivity(block: (FragmentActivity) -> Unit) {
        activity?.let(block)
    }

    fun runWithContext(block: (Context) -> Unit) {
        context?.let(block)
    }

    /**
     * Runs the block with the host screen as the callbacks that show server notifications and
     * network errors; nothing runs when the host is not an EmagActivity.
     */
    fun runWithCallbacks(block: (CheckNotificationsCallback, NetworkErrorsCallback) -> Unit) {
        (activity as? EmagActivity)?.let { block(it, it) }
    }

    fun findBottomNavigator(): BottomNavigator =
        (activity as? EmagActivity)?.findBottomNavigator() ?: NavUtil.findBottomNavigator()
}
