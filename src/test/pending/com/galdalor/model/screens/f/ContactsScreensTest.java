package com.galdalor.model.screens.f;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contacts (views.md job 44): the list from the bank server, a contact's details, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ContactsScreensTest {

    private Activity main;

    @Before
    public void setUp() {
        main = FScreens.start();
    }

    @After
    public void tearDown() {
        FScreens.stop();
    }

    @Test
    public void contactsAreListedAndADeletedOneIsGone() {
        Activity contacts = FScreens.open(main, "bb.action.payment-landing.selected-contacts", null);
        assertTrue(FScreens.texts(contacts), FScreens.texts(contacts).contains("Klaus Weber"));

        FScreens.click(contacts, "Klaus Weber");
        Activity details = FScreens.next();
        assertTrue(FScreens.texts(details), FScreens.texts(details).contains("Klaus Weber"));

        com.galdalor.model.util.EventHelper.publish("bb.event.contacts.details.open.menu");
        FScreens.settle();
        FScreens.chooseInDialog(2); // the contact's menu: pay, edit, delete
        FScreens.confirmDialog();

        Activity again = FScreens.open(main, "bb.action.payment-landing.selected-contacts", null);
        assertFalse(FScreens.texts(again), FScreens.texts(again).contains("Klaus Weber"));
    }
}
