package com.galdalor.engagementchannels.core.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/**
 * A simple View holder class for recycler view adapters.
 */
class ListAdapterHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
    LayoutContainer
