/*
 * Filter screen activity that uses the large header layout and, after each resume, sets the
 * collapsing toolbar title from the intent's "filterType" extra and allows manual expand and
 * collapse. The extra is matched case-insensitively against a fixed set of type names, each mapped
 * to one string resource.
 */
package com.galdalor.model.view.widget.filter;

import android.text.TextUtils;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class FilterActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    public String getTitleValue() {
    	String title = "";

    	// Without an intent, or with a missing or unknown type, the title stays empty; a null
    	// extra matches no branch because equalsIgnoreCase returns false for null.
    	if (getIntent() != null) {
    		String type = getIntent().getStringExtra("filterType");

    		if ("AMOUNT".equalsIgnoreCase(type)) {
    			title = getString(R.string.transaction_filter_main_amount_title);
    		} else if ("STATUS".equalsIgnoreCase(type)) {
    			title = getString(R.string.past_payment_filter_main_type_title);
    		} else if ("TYPE".equalsIgnoreCase(type)) {
    			title = getString(R.string.transaction_filter_main_type_title);
			} else if ("DATE".equalsIgnoreCase(type)) {
    			title = getString(R.string.transaction_filter_main_date_title);
            } else if ("ARCHIVE_DOCUMENT_TYPE".equalsIgnoreCase(type)) {
                title = getString(R.string.open_archive_document_status);
            } else if ("E_INVOICE_STATUS".equalsIgnoreCase(type)) {
                title = getString(R.string.open_e_invoices_document_status);
            } else if ("DOCUMENT_TYPE".equalsIgnoreCase(type)) {
                title = getString(R.string.open_e_invoices_document_type);
            } else if ("ARCHIVE_DOCUMENT".equalsIgnoreCase(type)) {
                title = getString(R.string.archive_document_filter_main_title);
            } else if ("E_DOCUMENT".equalsIgnoreCase(type)) {
                title = getString(R.string.e_invoices_filter_main_title);
            } else if ("PAST_PAYMENT".equalsIgnoreCase(type)) {
                title = getString(R.string.past_payments_filter_title);
            }
    	}

    	return title;
	}

    @Override
    public void onPostResume() {
        super.onPostResume();

        // An empty title leaves the toolbar title as it was; the value is computed twice, once for
        // the check and once for setting it.
        if (!TextUtils.isEmpty(getTitleValue())) {
            CollapsingToolbarControllerUtil.setTitle(getTitleValue());
        }

        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
