/*
 * Hosts the privacy policy screen in the shared activity shell with the product overview toolbar.
 * It hides that toolbar's title and fills its subtitle with the last modified date string. Its
 * onPostResume adds nothing to the base call, and unlike the other profile activities it sets no
 * collapsing toolbar title here.
 */
package com.galdalor.model.view.widget.profile.views.privacypolicy;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;

public class PrivacyPolicyActivity extends GenericActivity {
    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.product_overview_toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppCompatTextView appCompatTextView = findViewById(R.id.product_overview_toolbar_title);
        appCompatTextView.setVisibility(View.GONE);

        final AppCompatTextView appCompatTextViewSubtitle = findViewById(R.id.product_overview_toolbar_subtitle);
        appCompatTextViewSubtitle.setText(R.string.privacy_policy_last_modified_date);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }
}
