/*
 * Shows a generic activity with its app bar made to look absent, by blanking the toolbar title and
 * removing the shadow under the bar.
 */
package com.galdalor.model.view.widget.payments.confirmpayment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galdalor.model.view.activity.GenericActivity;

public class ConfirmPaymentActivity extends GenericActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeToolbar();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // This runs on every resume as well as at creation, so the title and shadow are cleared
        // each time the activity comes back to the foreground.
        removeToolbar();
    }

    // Adding setOutlineProvider(null) removes the shadow beneath the header to make toolbar invisible
    public void removeToolbar() {
        appBarLayout.setOutlineProvider(null);

        // Clear the title
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle("");
        }
    }
}
