/*
 * Takes a custom asset from net worth through add, edit and delete, checking each step against the
 * bank's customAssets data. The form adds one valued 120000, the row's options edit it to 125000,
 * and delete with confirmation removes it. After each save the test waits until the bank holds the
 * change and the form finishes, then brings the group screen back with backTo before reading its
 * list. asset looks an asset up at the bank by name; pick taps an option in the dialog the asset's
 * row opens.
 */
package com.galdalor.model.products;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** Net worth -> custom assets -> add, edit, delete: the bank holds each change and net worth shows it. */
@RunWith(RobolectricTestRunner.class)
public class CustomAssetTest {

    @Test
    public void aCustomAssetIsSavedEditedAndDeletedAtTheBank() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        AnalysisTest.see(main, "Personal account");
        SignedIn.tap(main.findViewById(R.id.product_summary_nerworth_toolbar_icon)); // the toolbar's net worth icon
        Activity networth = AnalysisTest.next(main);
        AnalysisTest.see(networth, "Total assets");
        androidx.recyclerview.widget.RecyclerView assets = ((com.galdalor.model.view.custom.WidgetListView) networth.findViewById(R.id.widgetListView)).getRecyclerView();
        // Scrolling to the end makes the recycler bind the custom group's row, so tap can find its
        // title.
        assets.scrollToPosition(assets.getAdapter().getItemCount() - 1); // the custom group comes last
        AppTestSupport.idle();
        AnalysisTest.tap(networth, networth.getString(R.string.nlb_networth_custom_assets_title));
        Activity group = AnalysisTest.next(networth);
        SplitTransactionTest.option(group, group.getString(R.string.networth_icon_title));
        Activity form = AnalysisTest.next(group);
        ((EditText) form.findViewById(R.id.etTitle)).setText("Holiday flat");
        ((EditText) form.findViewById(R.id.etDesc)).setText("Piran");
        InputFieldAmount value = form.findViewById(R.id.inputValue);
        // The amount field's inner EditText takes focus before the amount is set, as it would when
        // a user types it.
        TransactionToolsTest.find(value, EditText.class).requestFocus();
        value.setAmount(new BigDecimal("120000"));
        AppTestSupport.idle();
        form.findViewById(R.id.buttonApply).performClick();
        // Matches on the whole array's JSON text, so the title appearing in any field counts.
        AppTestSupport.waitFor("the bank holds the asset", () -> AnalysisTest.bank().getAsJsonArray("customAssets").toString().contains("Holiday flat"));
        AppTestSupport.waitFor("the form closes", form::isFinishing);
        // The form has finished, so the group screen is restarted and resumed before its list is
        // read.
        AnalysisTest.backTo(group);
        AnalysisTest.see(group, "Holiday flat");

        // The asset opens its options: edit keeps a new value at the bank, delete removes the asset there.
        pick(group, R.string.products_settings_edit);
        Activity edit = AnalysisTest.next(group);
        AnalysisTest.see(edit, "Holiday flat");
        InputFieldAmount newValue = edit.findViewById(R.id.inputValue);
        TransactionToolsTest.find(newValue, EditText.class).requestFocus();
        newValue.setAmount(new BigDecimal("125000"));
        AppTestSupport.idle();
        SignedIn.tap(edit.findViewById(R.id.buttonApply));
        // compareTo ignores scale, so a balance stored as 125000 or 125000.00 both match.
        AppTestSupport.waitFor("the bank holds the new value",
                () -> asset("Holiday flat").get("balance").getAsBigDecimal().compareTo(new BigDecimal("125000")) == 0);
        AppTestSupport.waitFor("the form closes", edit::isFinishing);
        AnalysisTest.backTo(group);
        pick(group, R.string.products_settings_delete);
        // Delete asks for confirmation first; its positive button is tapped.
        SignedIn.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitFor("the bank no longer holds it", () -> asset("Holiday flat") == null);
        AppTestSupport.waitFor("gone from the list", () -> !AppTestSupport.texts(group).contains("Holiday flat"));
    }

    /** The custom asset of this name the bank holds, or null. */
    private static JsonObject asset(String name) {
        // Linear search on the name field; the first match is returned.
        for (JsonElement a : AnalysisTest.bank().getAsJsonArray("customAssets")) {
            if (name.equals(a.getAsJsonObject().get("name").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps the asset's row, then an option of the list it opens. */
    private static void pick(Activity group, int option) {
        AnalysisTest.tap(group, "Holiday flat");
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = options.getListView();
        // The option's text view is found, then climbed until its parent is the list itself,
        // giving the row view the ListView has a position for.
        View row = ProductOverviewTest.withText(list, group.getString(option));
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int pos = list.getPositionForView(row);
        // performItemClick with the row, its position and its id runs the list's item click
        // listener, just as a real tap on that row would.
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        AppTestSupport.idle();
    }
}
