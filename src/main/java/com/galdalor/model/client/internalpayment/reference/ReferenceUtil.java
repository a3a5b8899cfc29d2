/*
 * Supplies the three payment reference types SI, RF and NRC with localized labels, either as
 * code-and-label items or as a label-only array for a spinner. Both use the same order, so a
 * spinner position picks the same entry in the item list.
 */
package com.galdalor.model.client.internalpayment.reference;

import android.content.Context;

import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.ReferenceItem;

import java.util.ArrayList;
import java.util.List;

public final class ReferenceUtil
{
    private ReferenceUtil()
    {
    }

    public static List<ReferenceItem> getListReference(Context context)
    {
        List<ReferenceItem> list = new ArrayList<>();
        list.add(new ReferenceItem("SI", context.getString(R.string.payment_reference_si)));

        list.add(new ReferenceItem("RF", context.getString(R.string.payment_reference_rf)));

        list.add(new ReferenceItem("NRC", context.getString(R.string.payment_reference_nrc)));

        return list;
    }

    /**
     * Keep this order in step with getListReference, or a selected position maps to the wrong
     * code.
     */
    public static String[] getListReferenceForSpinner(Context context)
    {
        return new String[] {context.getString(R.string.payment_reference_si),
                              context.getString(R.string.payment_reference_rf),
                              context.getString(R.string.payment_reference_nrc)};
    }

}
