/*
 * A vertical LinearLayout that inflates the home button layout into itself when constructed. bind
 * later fills the title text and loads the icon URL into the inflated image view with Glide.
 */
package ro.calmero.android.cleancode.home.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import ro.calmero.android.R

class HomeButtonView : LinearLayout {

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun setTitle(title: CharSequence?) {
        // The !! throws if the inflated layout has no view with this id.
        findViewById<TextView>(R.id.tv_home_button_title)!!.text = title
    }

    private fun setIcon(iconUrl: String?) {
        context?.let {
            // A null URL is passed to Glide as an empty string, so a load request is still made.
            Glide.with(it).load(iconUrl ?: "")
                .into(findViewById<ImageView>(R.id.iv_home_button_icon)!!)
        }
    }

    init {
        orientation = VERTICAL
        // Both constructors run this after their super call, so the child views exist before bind
        // can be called.
        inflate(context, R.layout.include_home_button, this)
    }

    fun bind(title: CharSequence?, imageUrl: String?) {
        setTitle(title)
        setIcon(imageUrl)
    }
}
