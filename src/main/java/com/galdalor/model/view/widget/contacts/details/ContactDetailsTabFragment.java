/*
 * Shows a contact's postal address, plus the bank name, bank address and BIC of its first bank
 * account, as data cells, and hides each cell whose value is empty. The contact can arrive before
 * or after the view is inflated. setContact stores it, and both setContact and initLayouts call
 * fillContactDetails. That method does nothing until a contact is set, and updateCell skips cells
 * that are not bound yet. The payment click listener is not used by this tab.
 */
package com.galdalor.model.view.widget.contacts.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galdalor.android.client.contacts.dto.AccountInfo;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.DataCell;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.widget.contacts.details.interfaces.ContactDetailsTabInterface;
import com.galdalor.model.view.widget.contacts.util.CountryUtil;

public class ContactDetailsTabFragment extends Fragment implements ContactDetailsTabInterface {
    private DataCell addressCell;
    private DataCell bankNameCell;
    private DataCell bankAddressCell;
    private DataCell bicSwiftCell;
    private Contact contactItem;

    private void initLayouts(View view) {
        addressCell = view.findViewById(R.id.addressCell);
        bankNameCell = view.findViewById(R.id.bankNameCell);
        bankAddressCell = view.findViewById(R.id.bankAddressCell);
        bicSwiftCell = view.findViewById(R.id.bicSwiftCell);

        // All four cells start hidden by passing an empty value, so any field the contact leaves
        // empty stays GONE instead of showing the layout's own text.
        updateCell(addressCell, "");
        updateCell(bankNameCell, "");
        updateCell(bankAddressCell, "");
        updateCell(bicSwiftCell, "");

        fillContactDetails();
    }

    /**
     * The null check covers calls made before onCreateView has bound the cells. A null or empty
     * value hides the cell; any other value shows the cell with that text.
     */
    private void updateCell(DataCell dataCell, String value) {
        if (dataCell == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            dataCell.setVisibility(View.GONE);
            return;
        }
        dataCell.setVisibility(View.VISIBLE);
        dataCell.setValueText(value);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_details_tab, container, false);
        initLayouts(rootView);
        return rootView;
    }

    @Override
    public void setContact(@NonNull Contact contactItem) {
        this.contactItem = contactItem;
        fillContactDetails();
    }

    /**
     * Empty: the listener passed in is neither stored nor used by this tab.
     */
    @Override
    public void setPaymentClickListener(WidgetListItemClickListener listItemClickListener) {

    }

    /**
     * The address comes from the contact itself, and the bank fields come only from the first
     * account (index 0). When the account list is empty, the bank cells keep their earlier state:
     * hidden after initLayouts, or the values from a previous contact.
     */
    public void fillContactDetails() {
        if (contactItem == null) {
            return;
        }
        updateCell(addressCell, new CountryUtil().formatAddress(contactItem.getAddressLine1(), contactItem.getAddressLine2(), contactItem.getCountry()));
        if (contactItem.getAccounts().isEmpty()) {
            return;
        }

        AccountInfo accountInfo = contactItem.getAccounts().get(0);
        updateCell(bankNameCell, accountInfo.getBankName());
        updateCell(bankAddressCell, new CountryUtil().formatAddress(accountInfo.getBankAddressLine1(), accountInfo.getBankAddressLine2(), accountInfo.getBankCountry()));
        updateCell(bicSwiftCell, accountInfo.getBic());
    }
}
