/*
 * Hosts the bundles screen under a custom toolbar layout, hiding both toolbar titles at creation
 * and showing only the subtitle when a product kind name can be read from the launch intent. Two
 * intent extras carry JSON strings: one is parsed with JSONObject for its "productKindName" field,
 * the other is mapped by Gson into a BundleItem. After each resume the collapsing toolbar is
 * allowed to expand and collapse manually.
 */
package com.galdalor.model.view.widget.bundles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;
import com.galdalor.model.view.widget.bundles.views.data.BundleItem;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BundlesActivity extends GenericActivity {
    /**
     * Intent extra keys; both extras are expected to hold JSON text.
     */
    public static final String PRODUCT_KIND = "product_kind_object";
    public static final String BUNDLE_OBJ = "bundle_object";
    private static final String TAG = BundlesActivity.class.getSimpleName();
    private String productKindName;
    private BundleItem bundleItem;

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.contact_overview_toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gson gson = new Gson();
        AppCompatTextView title = findViewById(R.id.product_overview_toolbar_title);
        AppCompatTextView subTitle = findViewById(R.id.product_overview_toolbar_subtitle);
        title.setVisibility(View.GONE);
        subTitle.setVisibility(View.GONE);

        if (getIntent() != null) {
            try {
                String productKind = getIntent().getStringExtra(PRODUCT_KIND);
                // Null, empty and "{}" strings are skipped. A JSON object without
                // "productKindName" throws JSONException, which is logged and leaves
                // productKindName null.
                if (!TextUtils.isEmpty(productKind) && !productKind.equalsIgnoreCase("{}")) {
                    try {
                        productKindName = new JSONObject(productKind).getString("productKindName");
                    } catch (JSONException e) {
                        BBLogger.error(TAG, e);
                    }
                }
                String bundleObj = getIntent().getStringExtra(BUNDLE_OBJ);
                // Gson failures fall through to the outer catch, which logs them and leaves
                // bundleItem null.
                if (!TextUtils.isEmpty(bundleObj) && !bundleObj.equalsIgnoreCase("{}")) {
                    bundleItem = gson.fromJson(bundleObj, BundleItem.class);
                }
            } catch (Exception e) {
                BBLogger.error(TAG, e);
            }
        }
        // The subtitle only becomes visible when the product kind name was parsed; in every other
        // case it stays hidden from the step above.
        if (productKindName != null) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(getString(R.string.nlb_bundle_list_subtitle));
        } else if (bundleItem != null) {
            subTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
    }
}
