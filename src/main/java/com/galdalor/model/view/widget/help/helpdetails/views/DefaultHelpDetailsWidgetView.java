/*
 * Renders the help details screen by inflating a fixed layout into the given container and showing
 * the description in one TextView. init must run before setText, because the TextView field is
 * only looked up in init, and setText before that dereferences a null field. The view keeps no
 * per-instance state, so saving returns null and the lifecycle callbacks do nothing.
 */
package com.galdalor.model.view.widget.help.helpdetails.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.help.helpdetails.core.contract.HelpDetailsContract;
import com.galdalor.model.view.widget.help.helpdetails.core.contract.HelpDetailsView;

public class DefaultHelpDetailsWidgetView extends View implements HelpDetailsView<HelpDetailsContract> {

    private TextView tvFaqDescription;

    @Override
    public void init(HelpDetailsContract contract, ViewGroup container) {
        View defaultLayout = inflate(getContext(), R.layout.default_help_details_layout, container);
        initializeViews(defaultLayout);
    }

    public DefaultHelpDetailsWidgetView(Context context) {
        super(context);
    }

    private void initializeViews(View view) {
        tvFaqDescription = view.findViewById(R.id.tvFaqDescription);
        // Turning off both long-click and selection keeps the description from being selected or
        // copied.
        tvFaqDescription.setLongClickable(false);
        tvFaqDescription.setTextIsSelectable(false);
    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void setText(String faqDescription) {
        tvFaqDescription.setText(faqDescription);
    }
}
