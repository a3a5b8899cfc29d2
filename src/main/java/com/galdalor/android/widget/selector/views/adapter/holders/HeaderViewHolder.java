/*
 * Holds the header row's single text view and sets its label through init on every bind.
 */
package com.galdalor.android.widget.selector.views.adapter.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.widget.selector.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView textHeader;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // Looked up once here, so binds need no repeated view search.
        this.textHeader = (TextView) itemView.findViewById(R.id.textHeader);
    }

    /**
     * Init holder.
     *
     * @param header the header text
     */
    public void init(String header) {
        this.textHeader.setText(header);
    }
}
