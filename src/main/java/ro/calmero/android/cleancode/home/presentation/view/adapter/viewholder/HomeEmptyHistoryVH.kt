/*
 * Holds an empty-history item that needs no binding or behavior.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HomeEmptyHistoryVH(itemView: View) : RecyclerView.ViewHolder(itemView)
