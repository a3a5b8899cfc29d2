/*
 * A pager adapter that builds one ProductSelectorRecipientFragment for each recipient in a list.
 * The list is supplied through setRecipients, which tells the pager to refresh. Lookups by
 * position or by id read the same list.
 */
package com.galdalor.model.view.custom.selector;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galdalor.android.common.utils.dto.RecipientModel;
import com.galdalor.model.view.util.RecipientHelper;

import java.util.List;

import org.apache.commons.lang3.NotImplementedException;
import org.jetbrains.annotations.NotNull;

public final class RecipientSelectorAdapter extends FragmentStatePagerAdapter {

    /**
     * Recipients array delivered by RecipientSelectorViewPager
     */
    private List<RecipientModel> recipients;

    public RecipientSelectorAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // A null list, before setRecipients is called, shows zero pages.
        return recipients == null ? 0 : recipients.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        final RecipientModel recipient = recipients.get(position);
        // Only product recipients have a page; any other object type throws, so the list must hold
        // products only.
        if (RecipientHelper.isProduct(recipient)) {
            return ProductSelectorRecipientFragment.newInstance(recipient);
        } else {
            throw new NotImplementedException(recipient.getObjectType() + " recipient type not implemented");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return recipients == null ? "" : recipients.get(position).getAccountName();
    }

    @Nullable
    public RecipientModel getRecipient(int position) {
        return recipients.get(position);
    }

    /**
     * Based on the received productIdToSelect value, found recipient position in the array
     *
     * @param productIdToSelect id of the recipient that should be selected
     * @return recipient position
     */
    public int getRecipientPositionById(@Nullable String productIdToSelect) {
        // A null id and an id that matches no recipient both select the first page. For example,
        // id "B" in [A, B, C] gives 1, and "Z" gives 0.
        if (productIdToSelect == null) {
            return 0;
        }
        for (int i = 0; i < this.recipients.size(); i++) {
            if (this.recipients.get(i).getId().equals(productIdToSelect)) {
                return i;
            }
        }

        return 0;
    }

    public void setRecipients(List<RecipientModel> recipients) {
        // notifyDataSetChanged makes the pager query getCount again and rebuild its pages for the
        // new list.
        this.recipients = recipients;
        notifyDataSetChanged();
    }
}
