package ro.calmero.android.cleancode._common._base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import ro.calmero.android.R

/**
 * A fragment with its own toolbar (id toolbar) that shows toolbarTitle() and leads back.
 */
abstract class NavigatingEmagFragment : EmagFragment() {

    open fun toolbarTitle(): String = ""

    /**
     * True gives the fragment an options menu.
     */
    protected open fun displayOptionsMenu(): Boolean = false

    /**
     * True makes the toolbar the activity's action bar, so the options menu goes into it.
     */
    protected open fun inflateOptionMenu(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(displayOptionsMenu())
    }

    override fun setupView(view: View) {
        super.setupView(view)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar) ?: return
        toolbar.title = toolbarTitle()
        val host = activity as? AppCompatActivity
        if (inflateOptionMenu() && host != null) {
            host.setSupportActionBar(toolbar)
            host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { navigateBack() }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Goes up in the navigation graph that holds this fragment, or back when there is none.
     */
    private fun navigateBack() {
        val navigatedUp = runCatching { NavHostFragment.findNavController(this).navigateUp() }.getOrDefault(false)
        if (!navigatedUp) activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
