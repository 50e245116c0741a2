/*
 * Hosts a React Native screen inside a bottom sheet that stays expanded and forwards that screen's
 * events to the view model. On creation it inflates the layout, configures the sheet, builds
 * initial props from the user id carried by the start intent, creates the React Native view with
 * an event callback, and adds that view to the container. Callers should build the intent with
 * getStartIntent so the user id extra is stored under the key that onCreate reads.
 */
package ro.calmero.android.cleancode.shoppingagent.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rnappreact.ReactNativeHostManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ro.calmero.android.cleancode.shoppingagent.utils.AgentPropsManager
import ro.calmero.android.cleancode.shoppingagent.utils.ShoppingAgentEvent
import ro.calmero.android.databinding.ActivityShoppingAgentBinding

class ActivityShoppingAgent : AppCompatActivity() {

    /**
     * The Koin delegate resolves lazily, so the view model is first created when the event
     * callback calls it.
     */
    private val viewModel by viewModel<ShoppingAgentViewModel>()

    private lateinit var binding: ActivityShoppingAgentBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<CardView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingAgentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup bottom sheet
        bottomSheetBehavior = BottomSheetBehavior.from(binding.cvBottomSheetContent).apply {
            // With dragging and hiding disabled and the collapsed state skipped, the user cannot
            // drag the sheet down or dismiss it.
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
            isHideable = false
            skipCollapsed = true
        }

        // create react-native view
        val agentProps = AgentPropsManager.createAgentInitialProps(
            INITIAL_ROUTE_NAME,
            intent?.getStringExtra(USER_ID_KEY)
        )

        // Each event name from the React Native side is mapped to a ShoppingAgentEvent; the
        // payload argument is ignored, and names without a mapping become Unknown, which the view
        // model ignores.
        val reactNativeView = ReactNativeHostManager.createView(
            this,
            REACT_NATIVE_MODULE_NAME,
            agentProps
        ) { eventName, _ ->
            val event = ShoppingAgentEvent.fromEventName(eventName)
            viewModel.onAgentEvent(event)
        }
        binding.agentContentContainer.addView(reactNativeView)
    }

    companion object {

        private const val REACT_NATIVE_MODULE_NAME = "RnApp"
        private const val INITIAL_ROUTE_NAME = "AgenticShopping"
        private const val USER_ID_KEY = "user_id_key"

        /**
         * A null userId is put as a null extra, so getStringExtra returns null and the customerId
         * prop is null.
         */
        fun getStartIntent(context: Context, userId: String?): Intent =
            Intent(context, ActivityShoppingAgent::class.java).apply {
                putExtra(USER_ID_KEY, userId)
            }
    }
}
