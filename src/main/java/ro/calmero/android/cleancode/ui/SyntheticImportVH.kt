/*
 * A RecyclerView view holder that exposes its item view as the LayoutContainer containerView.
 */
package ro.calmero.android.cleancode.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

@Deprecated("")
open class SyntheticImportVH(override val containerView: View) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer
