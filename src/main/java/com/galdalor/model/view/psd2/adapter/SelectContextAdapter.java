/*
 * Lists access groups as RecyclerView rows and reports the one the user taps. Each row shows an
 * icon and a label chosen from the group's agreement type, plus the group name. The adapter keeps
 * the current list and an optional listener that holders look up at tap time. setData replaces the
 * list and refreshes all rows.
 */
package com.galdalor.model.view.psd2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;

import java.util.ArrayList;
import java.util.List;

public final class SelectContextAdapter extends RecyclerView.Adapter<SelectContextAdapter.SelectContextViewHolder> {

    /**
     * A null list yields zero rows.
     */
    private List<AccessGroupResponse> contextList;

    private OnContextClickItem listener;

    public void onBindViewHolder(@NonNull SelectContextViewHolder holder, int position) {
        holder.setBind(contextList.get(position));
    }

    @NonNull
    @Override
    public SelectContextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectContextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.psd2_context_item_layout, parent, false));
    }

    public SelectContextAdapter(List<AccessGroupResponse> accountsList) {
        this.contextList = accountsList;
    }

    /**
     * Static, so it needs no adapter instance; context must be non-null because equalsIgnoreCase
     * is called on it.
     */
    public static void setImageByContextType(ImageView imageView, String context) {
        // The default icon is set first so that a recycled view that showed the corporate icon is
        // reset for any other type; for example "casa" gets the corporate icon and "RASA" gets the
        // account icon.
        imageView.setImageResource(R.drawable.ic_nlb_account);
        if(context.equalsIgnoreCase("CASA")){
            imageView.setImageResource(R.drawable.ic_corporate);
        }
    }

    @Override
    public int getItemCount() {
        return contextList != null ? contextList.size() : 0;
    }

    public void setData(List<AccessGroupResponse> accountsList) {
        new ArrayList<>();
        this.contextList = accountsList;
        notifyDataSetChanged();
    }

    public void setOnContextClickItemListener(OnContextClickItem listener) {
        this.listener = listener;
    }

    public interface OnContextClickItem {
        void onContextClickItem(AccessGroupResponse account);
    }

    public final class SelectContextViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageProductKindFrom;
        private final TextView textProductNameFrom;
        private final TextView textProductNumberFrom;
        private final TextView textProductMainAmountFrom;
        private AccessGroupResponse item;

        public SelectContextViewHolder(@NonNull View view) {
            super(view);
            imageProductKindFrom = view.findViewById(R.id.imageProductKindFrom);
            textProductNameFrom = view.findViewById(R.id.textProductNameFrom);
            textProductNumberFrom = view.findViewById(R.id.textProductNumberFrom);
            textProductMainAmountFrom = view.findViewById(R.id.textProductMainAmountFrom);

            // Clicks read item at tap time, so the listener gets the group most recently bound to
            // this holder.
            view.setOnClickListener(v -> onItemClick(v));

        }

        private void onItemClick(View view) {
            if (listener != null) {
                listener.onContextClickItem(item);
            }
        }

        public void setBind(AccessGroupResponse item) {
            this.item = item;
            // getAdditions and its agreement type are dereferenced without a check, so both must
            // be present for every bound item.
            setImageByContextType(imageProductKindFrom, item.getAdditions().getAgreementType());

            // Matching ignores case; for any other agreement type the name view is left unchanged
            // and keeps its previous text.
            if(item.getAdditions().getAgreementType().equalsIgnoreCase("RASA")){
                textProductNameFrom.setText(R.string.nlb_psd2_retail);
            }else if(item.getAdditions().getAgreementType().equalsIgnoreCase("CASA")){
                textProductNameFrom.setText(R.string.nlb_psd2_corporate);
            }

            textProductNumberFrom.setText(item.getName());
        }
    }
}
