/*
 * Mutable holder for a list of recipients, empty when built without arguments.
 */
package com.galdalor.model.view.util;

import com.galdalor.android.common.utils.dto.RecipientModel;

import java.util.ArrayList;
import java.util.List;

public final class RecipientsCache {

    private List<RecipientModel> recipientModelList;

    public RecipientsCache() {
        recipientModelList = new ArrayList<>();
    }

    /**
     * Stores the given list itself, without copying, so later changes made through it or through
     * the getter show up in the cache; null is accepted too.
     */
    public RecipientsCache(List<RecipientModel> recipientModelList){
        this.recipientModelList = recipientModelList;
    }

    public List<RecipientModel> getRecipientModelList() {
        return recipientModelList;
    }

    public void setRecipientModelList(List<RecipientModel> recipientModelList) {
        this.recipientModelList = recipientModelList;
    }
}
