/*
 * Screen that uses the large header layout. Each time it resumes, it re-enables manual expand and
 * collapse of the collapsing toolbar and sets the toolbar title to the SMS alarm text.
 */
package com.galdalor.model.view.widget.smsalarm;

import com.galdalor.model.R;
import com.galdalor.model.view.activity.GenericActivity;
import com.galdalor.model.view.controller.CollapsingToolbarControllerUtil;

public class SmsAlarmActivity extends GenericActivity {

    @Override
    public int getCustomHeaderLayoutId() {
        return R.layout.activity_large_header_view;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        CollapsingToolbarControllerUtil.setManualExpandCollapseAllowed(true);
        CollapsingToolbarControllerUtil.setTitle(getString(R.string.enable_sms_alarm_title));
    }
}
