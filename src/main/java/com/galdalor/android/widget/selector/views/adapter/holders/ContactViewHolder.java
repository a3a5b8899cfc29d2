/*
 * Shows a contact row with initials, name and an account number formatted by SepaFormatter, and
 * reports a tap on the row to the adapter callback. init runs on every bind and stores the
 * recipient and callback that onClick later reads. When the callback excludes a row's id, the row
 * gets a scrim sized to cover it and is made non-clickable.
 */
package com.galdalor.android.widget.selector.views.adapter.holders;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.android.widget.selector.R;
import com.galdalor.android.widget.selector.views.adapter.BaseAdapter.Callback;
import com.galdalor.android.widget.selector.views.utils.ContactsUtils;
import com.galdalor.android.widget.selector.views.utils.SepaFormatter;

public final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView textInitials;
    private final TextView textName;
    private final TextView textAccount;
    private final View rootView;
    /**
     * Package-visible overlay that is shown only over excluded rows.
     */
    final View frontScrim;
    private RecipientModel recipientModel;
    private Callback callback;

    public ContactViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.textInitials = (TextView) itemView.findViewById(R.id.textInitials);
        this.textName = (TextView) itemView.findViewById(R.id.textName);
        this.textAccount = (TextView) itemView.findViewById(R.id.textAccount);
        this.frontScrim = itemView.findViewById(R.id.foregroundScrim);
        // The listener is set once here, and init sets it again only for rows that are not
        // excluded.
        itemView.setOnClickListener(this);
    }

    /**
     * Init holder.
     *
     * @param recipientModel the recipient
     * @param callback the BaseSelectorCallback
     */
    public void init(RecipientModel recipientModel, final Callback callback) {
        this.recipientModel = recipientModel;
        this.callback = callback;
        this.textInitials.setText(ContactsUtils.getInitials(recipientModel.getAccountName()));
        this.textName.setText(recipientModel.getAccountName());
        this.textAccount.setText(SepaFormatter.format(recipientModel.getAccountNumber()));
        // Holders are recycled, so both branches must set the scrim and the click state, or an
        // excluded row's look would carry over to the next bind.
        if (callback != null && callback.isIdExcluded(recipientModel.getId())) {
            rootView.setClickable(false);
            frontScrim.setVisibility(View.VISIBLE);
            // Assumes the scrim's direct parent is a RelativeLayout; any other parent type throws
            // ClassCastException.
            final RelativeLayout parent = (RelativeLayout) frontScrim.getParent();
            parent
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            parent
                                    .getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frontScrim.getLayoutParams();
                            params.width = parent.getWidth();
                            params.height = parent.getHeight();
                            frontScrim.setLayoutParams(params);
                        }
                    });
        } else {
            frontScrim.setVisibility(View.GONE);
            rootView.setClickable(true);
            rootView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Null when init has not run or got no callback, and the tap is then ignored.
        if (callback != null) {
            callback.onItemSelected(recipientModel);
        }
    }
}
