/*
 * Shows a contact screen whose toolbar subtitle depends on contact data passed in as JSON intent
 * extras. onCreate parses up to two Contact objects with Gson and then picks the subtitle. It
 * shows the formatted IBAN of the contact's first account, a default prompt when neither contact
 * is present, or nothing when only the detail contact was given. Each resume turns manual
 * expanding and collapsing of the toolbar back on.
 */
package com.galdalor.model.view.widget.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.google.gson.Gson;

public class ContactsActivity extends GenericActivity {

    public static final String CONTACT_OBJ = "contact_object";
    public static final String CONTACT_DESC_OBJ = "contact_desc_object";
    private static final String TAG = ContactsActivity.class.getSimpleName();
    private Contact contact;
    private Contact contactTMP; // This variable is being used to show from detail.

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // These lookups need super.onCreate to have set up the view hierarchy that holds the
        // custom header; both labels start hidden.
        final AppCompatTextView toolbarTitle = findViewById(R.id.product_overview_toolbar_title);
        final AppCompatTextView toolbarSubTitle = findViewById(R.id.product_overview_toolbar_subtitle);
        toolbarTitle.setVisibility(View.GONE);
        toolbarSubTitle.setVisibility(View.GONE);

        if (getIntent() != null) {
            try {
                String contactRobj = getIntent().getStringExtra(CONTACT_OBJ);
                if (!TextUtils.isEmpty(contactRobj)) {
                    contact = gson.fromJson(contactRobj, Contact.class);
                }
                String contactTmpRobj = getIntent().getStringExtra(CONTACT_DESC_OBJ);
                // An empty string, or the literal "{}" in any letter case, is skipped, so an empty
                // JSON object leaves contactTMP null.
                if (!TextUtils.isEmpty(contactTmpRobj) && !contactTmpRobj.equalsIgnoreCase("{}")) {
                    contactTMP = gson.fromJson(contactTmpRobj, Contact.class);
                }

            } catch (Exception e) {
                // A parse failure is only logged, and any contact parsed before it is kept.
                BBLogger.error(TAG, e);
            }
        }

        if (contact != null) {
            // A contact with no accounts leaves the subtitle hidden.
            if (!contact.getAccounts().isEmpty()) {
                toolbarSubTitle
                        .setText(AccountNumberFormatterUtil.formatIBAN(contact.getAccounts().get(0).getIBAN()));
                toolbarSubTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // When contact is null but contactTMP is set, the subtitle stays hidden.
            if (contactTMP == null) {
                toolbarSubTitle.setText(getString(R.string.contact_toolbar_subtitle));
                toolbarSubTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.contact_overview_toolbar;
    }
}
