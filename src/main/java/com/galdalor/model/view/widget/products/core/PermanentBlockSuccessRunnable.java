/*
 * Runnable that shows a success notification for a permanently blocked card; the title and message
 * strings are read from the receiver's widget context only when run executes.
 */
package com.galdalor.model.view.widget.products.core;

import com.galdalor.model.R;
import com.galdalor.model.view.controller.NudgeControllerUtil;

final class PermanentBlockSuccessRunnable implements Runnable {

    final ProductSummaryWidgetExtend.SuccessPermanentlyBlockCardReceiver receiver;

    PermanentBlockSuccessRunnable(final ProductSummaryWidgetExtend.SuccessPermanentlyBlockCardReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        NudgeControllerUtil.showSuccessNotification(
                receiver.widget.context.getString(R.string.card_settings_success_block_permanently_alert_dialog_title),
                receiver.widget.context.getString(R.string.card_settings_card_blocked_successfully_message)
        );
    }
}
