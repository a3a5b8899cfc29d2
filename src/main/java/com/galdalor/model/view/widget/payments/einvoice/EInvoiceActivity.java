package com.galdalor.model.view.widget.payments.einvoice;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;

public class EInvoiceActivity extends GenericActivity {

    /**
     * Key to pass the product object to {@link EInvoiceActivity}
     */
    public static final String PRODUCT_OBJ = "product_object";

    /**
     * Uses the large header layout instead of the default one.
     */
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }
}
