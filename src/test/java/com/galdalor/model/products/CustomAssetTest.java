package com.galdalor.model.products;

import android.app.Activity;
import android.widget.EditText;

import com.galdalor.model.AppTestSupport;
import com.galdalor.model.R;
import com.galdalor.model.view.custom.inputfield.InputFieldAmount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** Job 26: net worth -> custom assets -> add -> the form -> save: the bank holds the asset and net worth shows it. */
@RunWith(RobolectricTestRunner.class)
public class CustomAssetTest {

    @Test
    public void aCustomAssetSavedFromNetWorthIsHeldByTheBankAndShown() {
        Activity main = AppTestSupport.startSignedIn();
        SignedIn.openTab(main, SignedIn.TAB_ACCOUNTS);
        AnalysisTest.see(main, "Personal account");
        SignedIn.tap(main.findViewById(R.id.product_summary_nerworth_toolbar_icon)); // the toolbar's net worth icon
        Activity networth = AnalysisTest.next(main);
        AnalysisTest.see(networth, "Total assets");
        androidx.recyclerview.widget.RecyclerView assets = ((com.galdalor.model.view.custom.WidgetListView) networth.findViewById(R.id.widgetListView)).getRecyclerView();
        assets.scrollToPosition(assets.getAdapter().getItemCount() - 1); // the custom group comes last
        AppTestSupport.idle();
        AnalysisTest.tap(networth, networth.getString(R.string.nlb_networth_custom_assets_title));
        Activity group = AnalysisTest.next(networth);
        SplitTransactionTest.option(group, group.getString(R.string.networth_icon_title));
        Activity form = AnalysisTest.next(group);
        ((EditText) form.findViewById(R.id.etTitle)).setText("Holiday flat");
        ((EditText) form.findViewById(R.id.etDesc)).setText("Piran");
        InputFieldAmount value = form.findViewById(R.id.inputValue);
        TransactionToolsTest.find(value, EditText.class).requestFocus();
        value.setAmount(new BigDecimal("120000"));
        AppTestSupport.idle();
        form.findViewById(R.id.buttonApply).performClick();
        AppTestSupport.waitFor("the bank holds the asset", () -> AnalysisTest.bank().getAsJsonArray("customAssets").toString().contains("Holiday flat"));
        AppTestSupport.waitFor("the form closes", form::isFinishing);
        AnalysisTest.backTo(group);
        AnalysisTest.see(group, "Holiday flat");
    }
}
