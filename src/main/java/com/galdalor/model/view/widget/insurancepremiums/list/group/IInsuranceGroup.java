package com.galdalor.model.view.widget.insurancepremiums.list.group;

import android.content.Context;

import com.galdalor.model.client.insurances.model.Premium;
import com.galdalor.model.view.widget.insurancepremiums.list.adapter.PremiumAdapterItem;

import java.util.List;

/**
 * Interface used to provide the implementation in order to group transactions.
 */
public interface IInsuranceGroup {
    /**
     * Populate the transaction pojo with the specific text.
     *
     * @param premiums    model to be transformed
     * @param displayText section title already shown; a group with the same title gets no header
     * @param context     context
     */
    List<PremiumAdapterItem> groupTransaction(List<Premium> premiums, String displayText, Context context);
}
