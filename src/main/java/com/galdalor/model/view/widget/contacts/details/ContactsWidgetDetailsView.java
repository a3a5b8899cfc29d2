/*
 * Builds the contact details screen. A header shows the initials, the name and the formatted IBAN
 * of the first account, above a two-tab pager with the payments tab first and the details tab
 * second. A shared event bus drives it: a contact-selected event carries JSON that Gson parses, an
 * edit event carries an updated Contact, and a menu event opens a pay/edit/delete dialog that
 * hands off to the contract. One nullable contact field feeds the header and both tabs and is
 * saved to and restored from the instance-state bundle. The edit and delete flags set from the
 * dialog decide which refresh events refreshList publishes.
 */
package com.galdalor.model.view.widget.contacts.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.model.R;
import com.galdalor.model.client.internalpayment.country.domain.Country;
import com.galdalor.model.client.payment.domen.PaymentItem;
import com.galdalor.model.util.AccountNumberFormatterUtil;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.util.EventObservable;
import com.galdalor.model.util.IExecute;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.custom.WidgetListItemClickListener;
import com.galdalor.model.view.util.NavigationUtil;
import com.galdalor.model.view.util.StringUtil;
import com.galdalor.model.view.widget.BaseNativeView;
import com.galdalor.model.view.widget.common.adapter.TabPagerAdapter;
import com.galdalor.model.view.widget.contacts.details.interfaces.ContactDetailsTabInterface;
import com.galdalor.model.view.widget.contacts.list.core.ContactsContractExtend;
import com.galdalor.model.view.widget.contacts.list.core.ContactsViewExtend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.List;

public class ContactsWidgetDetailsView extends BaseNativeView<ContactsContractExtend> implements ContactsViewExtend {

    // Core variables
    // contact Overview
    private TextView nameInitials;
    private TextView contactName;
    private TextView contactIBAN;

    private TabPagerAdapter adapter;
    /**
     * The receivers are final fields, so the instances passed at registration are the same ones
     * later passed to unregisterObserver.
     */
    private final ContactSelectedReceiver contactSelectedReceiver = new ContactSelectedReceiver();
    private final ThreeDotsEventReceiver threeDotsEventReceiver = new ThreeDotsEventReceiver();
    private final EditContactEventReceiver editContactEventReceiver = new EditContactEventReceiver();
    /**
     * Kept as a field so updateView can push the contact to the details tab directly, without
     * looking it up through the adapter.
     */
    private final ContactDetailsTabFragment contactDetailsTabFragment = new ContactDetailsTabFragment();
    /**
     * Holds deferred UI work set by a receiver. It runs once on the next onResume and is then
     * cleared.
     */
    private IExecute executeFunction;
    private static final String CONTACT_TAG = "contact";
    @Nullable
    private Contact contact;

    /**
     * Set when delete or edit is chosen in the dialog; refreshList reads and resets them.
     */
    boolean contactIsInRemoveProcess = false;
    boolean contactIsInEditProcess = false;

    public ContactsWidgetDetailsView(Context context) {
        super(context);
    }

    /**
     * Precondition: when the context is a MutableContextWrapper, its base context must be an
     * AppCompatActivity, because it is cast without a check. Any other kind of context returns
     * null.
     */
    @Nullable
    private FragmentManager getSupportFragmentManager() {
        if (getContext() instanceof MutableContextWrapper) {
            final AppCompatActivity activity = (AppCompatActivity) ((MutableContextWrapper) getContext()).getBaseContext();
            return activity.getSupportFragmentManager();
        } else if (getContext() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }
        return null;
    }

    private void initViewLayout(View rootView) {
        nameInitials = rootView.findViewById(R.id.nameInitials);
        contactName = rootView.findViewById(R.id.contactName);
        contactIBAN = rootView.findViewById(R.id.contactIBAN);

        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        final ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        // Tab order matters: the payments tab is index 0 and the details tab is index 1, and the
        // receivers reach the tabs through adapter.getItem with those indexes.
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        LastFivePaymentsTabFragment lastFivePaymentsTabFragment = new LastFivePaymentsTabFragment();
        adapter.addFragment(lastFivePaymentsTabFragment, getContext().getString(R.string.contact_details_last_five_payment).toUpperCase());

        // If a contact is already known when the layout is built, the details tab receives it
        // before the tab is added to the pager.
        if (contact != null) {
            contactDetailsTabFragment.setContact(contact);
        }

        adapter.addFragment(contactDetailsTabFragment, getContext().getString(R.string.contact_details).toUpperCase());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void openPaymentDetails(PaymentItem paymentItem) {
        getContract().openPaymentDetails(paymentItem);
    }

    /**
     * A single listener instance that the contact-selected receiver hands to the payments tab. A
     * tap on a payment row opens that payment through the contract.
     */
    private final WidgetListItemClickListener<PaymentItem> paymentClickListener  = this::openPaymentDetails;

    private void registerObserver() {
        Backbase.getInstance().registerObserver("bb.event.contacts.details.open.menu", threeDotsEventReceiver);
        Backbase.getInstance().registerObserver("bb.event.contacts.list.refresh.edit.contact", editContactEventReceiver);
        // The contact-selected event goes through an EventObservable tied to this view, while the
        // other two receivers are registered on the bus directly.
        new EventObservable("bb.event.contacts.open.contact-details").observe(this, contactSelectedReceiver);

    }

    private void unregisterObserver() {
        Backbase.getInstance().unregisterObserver(threeDotsEventReceiver);
        Backbase.getInstance().unregisterObserver(contactSelectedReceiver);
        Backbase.getInstance().unregisterObserver(editContactEventReceiver);
    }

    /**
     * The header changes only for a non-empty name and a non-empty account list; otherwise it
     * keeps its earlier text. The IBAN always comes from accounts[0]. The details tab receives the
     * contact on every call.
     */
    private void updateView() {
        if (contact == null) {
            return;
        }
        if (!TextUtils.isEmpty(contact.getName())) {
            nameInitials.setText(StringUtil.extractFirstLatter(contact.getName()));
            contactName.setText(contact.getName());
        }
        if (!contact.getAccounts().isEmpty()) {
            contactIBAN.setText(AccountNumberFormatterUtil.formatIBAN(contact.getAccounts().get(0).getIBAN()));
        }

        contactDetailsTabFragment.setContact(contact);
    }

    @Override
    public void onCreate(ViewGroup container) {
        super.onCreate(container);
        View rootView = View.inflate(getContext(), R.layout.contacts_detail, container);

        initViewLayout(rootView);
        registerObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and the menu action are applied again on each resume. The menu item publishes
        // the same event name that threeDotsEventReceiver is registered for, which is how the
        // dialog opens.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.header_contact_details));
        // UI Add action item in static ACTIONS Menu
        ActivityOptionsMenuControllerUtil.addItemInOptionsMenu(R.drawable.ic_contact_details_24px, R.string.info, "bb.event.contacts.details.open.menu");

        // The deferred work is cleared right after it runs, so an edit's success notification
        // appears only once.
        if (executeFunction != null) {
            executeFunction.execute();
            executeFunction = null;
        }
    }

    // BROADCASTS
    public final class ThreeDotsEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showAlertDialog();
        }
    }

    public final class EditContactEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null payload keeps the current contact. The tabs and header refresh only when some
            // contact is known.
            Contact eventPayload = EventHelper.getEventPayload(intent, Contact.class);
            if (eventPayload != null) {
                contact = eventPayload;
            }
            // Index 0 is the payments tab, which fetches again only while its list is empty. Index
            // 1 is the details tab, which updateView sets once more.
            if (contact != null) {
                ((ContactDetailsTabInterface) adapter.getItem(0)).setContact(contact);
                ((ContactDetailsTabInterface) adapter.getItem(1)).setContact(contact);
                updateView();

                // The success notification is not shown here. It waits for the next onResume.
                executeFunction = new IExecute() {
                    @Override
                    public void execute() {
                        NudgeControllerUtil.showSuccessNotification(getContext().getString(R.string.success), "");
                    }
                };
            }
        }
    }

    public final class ContactSelectedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            String data = NavigationUtil.getPubSubData(intent);
            // Empty data keeps the previous contact, which may be null.
            if (!TextUtils.isEmpty(data)) {
                contact = gson.fromJson(data, Contact.class);
            }
            // The tabs are wired only when both pages exist. The payments tab at index 0 also
            // receives the payment click listener here.
            if (adapter.getCount() == 2) {
                ((ContactDetailsTabInterface) adapter.getItem(0)).setContact(contact);
                ((ContactDetailsTabInterface) adapter.getItem(0)).setPaymentClickListener(paymentClickListener);
                ((ContactDetailsTabInterface) adapter.getItem(1)).setContact(contact);
            }
            updateView();
        }
    }

    // Override

    @Override
    public void restoreInstanceState(Bundle bundle) {
        // Bundle.getParcelable returns null when the key is missing; updateView then returns
        // early.
        contact = bundle.getParcelable(CONTACT_TAG);
        updateView();
    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        bundle.putParcelable(CONTACT_TAG, contact);
        return bundle;
    }

    @Override
    public void refreshList() {
        // Delete takes priority if both flags are set. Delete closes the form and refreshes the
        // list, edit only refreshes the list, and with neither flag set nothing is published.
        if (contactIsInRemoveProcess) {
            contactIsInRemoveProcess = false;
            // close form
            EventHelper.publish("bb.event.shared.form.finish");
            // refresh list of contacts
            EventHelper.publish("bb.event.contacts.list.refresh");
        } else if (contactIsInEditProcess) {
            contactIsInEditProcess = false;
            // refresh list of contacts
            EventHelper.publish("bb.event.contacts.list.refresh");
        }
    }

    @Override
    public void searchQueryChanged(@NonNull String query) {
    }

    @Override
    public void hideSearchView() {
    }

    @Override
    public void showSearchView() {
    }

    @Override
    public void updateViewWithContactItem(@NonNull Contact contact) {
        // Only the title changes; the contact argument is not used.
        CollapsingToolbarControllerUtil.setTitle(getContext().getString(R.string.contact_details));
    }

    @Override
    public void setCountryList(List<Country> countryList) {
    }

    // Alert Dialog
    public void showAlertDialog() {
        // The rows are, in order, pay, edit and delete. onClick maps positions 0 and 1 to pay and
        // edit and every other position to delete, so a new row would go to delete unless it gets
        // its own case.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                R.layout.contact_details_three_dots_menu);
        arrayAdapter.add(getContext().getString(R.string.contact_menu_pay));
        arrayAdapter.add(getContext().getString(R.string.contact_menu_edit));
        arrayAdapter.add(getContext().getString(R.string.contact_menu_delete));

        dialogBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:
                        getContract().onPay(contact);
                        break;
                    case 1:
                        // The flag is set before the contract call, so refreshList sees it even if
                        // the contract calls back synchronously.
                        contactIsInEditProcess = true;
                        getContract().onEdit(contact);
                        break;
                    default:
                        contactIsInRemoveProcess = true;
                        getContract().onDelete(contact);
                        break;
                }
            }
        });
        dialogBuilder.show();
    }
}
