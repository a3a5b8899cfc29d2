package com.galdalor.model.view.widget.contacts.details.interfaces;

import com.galdalor.android.client.contacts.dto.Contact;
import com.galdalor.model.view.custom.WidgetListItemClickListener;

/**
 * A contact details tab gets the contact to show and the listener for payment row clicks.
 */
public interface ContactDetailsTabInterface {

    /**
     * set contact
     *
     * @param contact contact to show
     */
    void setContact(Contact contact);

    /**
     * click listener
     *
     * @param listener payment click listener
     */
    void setPaymentClickListener(WidgetListItemClickListener listener);
}
