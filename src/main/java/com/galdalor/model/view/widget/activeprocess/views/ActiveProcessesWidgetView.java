/*
 * Renders the active-processes widget. init keeps the contract and inflates the layout into the
 * given group, and showProductsButtons then adds one full-width button per product. A click reads
 * the user ID field. An empty ID shows an info notification. Otherwise the contract is asked for
 * another process with the product's ID and process name. onResume empties the button container,
 * so buttons must be shown again after each resume.
 */
package com.galdalor.model.view.widget.activeprocess.views;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdalor.model.R;
import com.galdalor.model.client.activeprocess.domain.ProductResponse;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.activeprocess.core.contract.ActiveProcessesContract;
import com.galdalor.model.view.widget.activeprocess.core.contract.ActiveProcessesView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ActiveProcessesWidgetView
        extends View
        implements ActiveProcessesView<ActiveProcessesContract> {

    private EditText activeProcessUserId;
    private ViewGroup buttonsContainer;

    /**
     * Set in init and used on every button click, so init must run before any button can be
     * pressed.
     */
    private ActiveProcessesContract contract;

    public ActiveProcessesWidgetView(Context context) {
        super(context);
    }

    @Override
    public void init(ActiveProcessesContract renderable, ViewGroup viewGroup) {
        contract = renderable;
        // With a non-null root, inflate attaches the layout to viewGroup and returns that group,
        // so the lookups below search the whole group.
        View layout = View.inflate(getContext(), R.layout.active_processes, viewGroup);
        initializeViews(layout);
    }

    private void getAnotherProcess(ProductResponse productResponse) {
        String userId = activeProcessUserId.getEditableText().toString();
        // isEmpty is true only for null or "", so an ID of only spaces is still passed to the
        // contract.
        if (StringUtils.isEmpty(userId)) {
            NudgeControllerUtil.showInfoNotification(getContext().getString(R.string.more_active_processes_title),
                    getContext().getString(R.string.username_empty));
        } else {
            contract.getAnotherProcess(productResponse.getId(), userId, productResponse.getProcessName());
        }
    }

    private void initializeViews(View view) {
        activeProcessUserId = view.findViewById(R.id.activeProcessUserId);
        buttonsContainer = view.findViewById(R.id.containerButtons);
    }

    @Override
    public void showProductsButtons(List<ProductResponse> productResponses) {
        if (!productResponses.isEmpty()) {
            for (final ProductResponse response : productResponses) {
                // Buttons are appended, never replaced, so a second call without onResume in
                // between lists every product twice.
                Button button = new Button(new ContextThemeWrapper(getContext(), R.style.ButtonStyle));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                button.setText(response.getProductName());
                button.setOnClickListener(v -> handleProductButtonClick(response, v));
                buttonsContainer.addView(button, params);
            }
        }
    }

    private void handleProductButtonClick(final ProductResponse response, View view) {
        getAnotherProcess(response);
    }

    @Override
    public void onResume() {
        buttonsContainer.removeAllViews();
    }
}
