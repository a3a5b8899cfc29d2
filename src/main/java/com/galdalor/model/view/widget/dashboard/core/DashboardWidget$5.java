package com.galdalor.model.view.widget.dashboard.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.client.accessgroup.AccessGroupListListener;
import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;
import com.galdalor.model.view.widget.dashboard.core.contract.DashboardView;

import java.util.List;

/**
 * User access group listener for the dashboard.
 */
public final class DashboardWidget$5 implements AccessGroupListListener {

    final DashboardWidget widget;
    final BackbaseApplication application;

    /**
     * Constructor, it takes the dashboard widget and the Backbase application as parameters.
     */
    public DashboardWidget$5(DashboardWidget widget, final BackbaseApplication application) {
        this.widget = widget;
        this.application = application;
    }

    /**
     * With no user repository the error changes nothing. Otherwise the banker becomes "" and the
     * adapters are refreshed to show it.
     */
    @Override
    public void onError(final Response response) {
        // on error the private banker is cleared
        if (application.getUserRepository() != null) {
            application.getUserRepository().setPrivateBanker("");
            ((DashboardView) widget.getView()).setDataForAdapters();
        }
    }

    @Override
    public void onSuccess(final List<AccessGroupResponse> response) {
        // The application is handed on together with the groups so the widget can apply the
        // result.
        widget.onGetAccessGroupSuccess(response, application);
    }
}
