/*
 * Activity for the balance-recipes screen, built on GenericActivity with the product summary
 * header layout; after the base onCreate it hides that header's toolbar title, and onPostResume
 * adds nothing beyond the base behaviour.
 */
package com.galdalor.model.view.widget.profile.views.accountsettingsbalancerecipies;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;

public class AccountSettingsBalanceRecipesActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_summary_header;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatTextView surcharge_toolbar_title = findViewById(R.id.product_summary_toolbar_title);
        surcharge_toolbar_title.setVisibility(View.GONE);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }
}
