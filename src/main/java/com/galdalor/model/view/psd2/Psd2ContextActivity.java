/*
 * Lets the user pick which access context to act in before viewing a PSD2 consent or payment.
 * onCreate attaches an empty list adapter and asks the access-group client for contexts, passing
 * the stored psd2Id only when the stored psd2Type contains "payment". A single returned context
 * skips the choice and moves straight on. Otherwise the list is shown, and a tap sends the chosen
 * id to selectUserContext and moves on after a 2xx status. openDetailsActivity picks the consent
 * or payment details screen from psd2Type and then closes this screen.
 */
package com.galdalor.model.view.psd2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.android.Backbase;
import com.galdalor.android.plugins.storage.BBStorage;
import com.galdalor.android.plugins.storage.persistent.PersistentStorage;
import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.BackbaseApplication;
import com.galdalor.model.R;
import com.galdalor.model.client.accessgroup.AccessGroupClient;
import com.galdalor.model.client.accessgroup.AccessGroupListListener;
import com.galdalor.model.client.accessgroup.domain.AccessGroupResponse;
import com.galdalor.model.client.accessgroup.domain.SelectUserContextListener;
import com.galdalor.model.client.accessgroup.domain.SelectUserContextRequest;
import com.galdalor.model.view.activity.BaseActivity;
import com.galdalor.model.view.psd2.adapter.SelectContextAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class Psd2ContextActivity extends BaseActivity implements SelectContextAdapter.OnContextClickItem {

    private RecyclerView rvContextsContainer;
    SelectContextAdapter selectContextAdapter;
    private AccessGroupClient accessGroupClient;
    private BBStorage bbStorage;
    private AppBarLayout appBarLayout;
    CardView containerProgress;
    private TextView subtitle;


    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BackbaseApplication)getApplicationContext()).setUserLogin(true);
        accessGroupClient = backbase.getClient(AccessGroupClient.class);
        setContentView(R.layout.activity_psd2_context);
        bbStorage = Backbase.getInstance().getRegisteredPlugin(PersistentStorage.class);

        appBarLayout = findViewById(R.id.appBarLayout);

        subtitle = findViewById(R.id.psd2_context_subtitle);
        AppCompatTextView titleTextView = findViewById(R.id.psd2_toolbar_title);
        titleTextView.setText(getString(R.string.nlb_psd2_select_context_title));
        containerProgress = findViewById(R.id.containerProgress);

        subtitle.setText(getString(R.string.nlb_psd2_select_context_subtitle));
        // Starts with an empty list, so the RecyclerView can be attached now and filled when the
        // request returns.
        selectContextAdapter = new SelectContextAdapter(new ArrayList<AccessGroupResponse>());
        // Row taps are delivered back to onContextClickItem on this activity.
        selectContextAdapter.setOnContextClickItemListener(this);

        rvContextsContainer = findViewById(R.id.rvContextsContainer);
        rvContextsContainer.setLayoutManager(new LinearLayoutManager(this));
        rvContextsContainer.setAdapter(selectContextAdapter);

        getUserContexts();

    }

    @Override
    public void onNavigateToRootActivity(String tabId) {

    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    public void openInfoAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).create();
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok_button_text),
                (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    private void getUserContexts() {
        String id = "";
        String psdtype = bbStorage.getStorageComponent().getItem("psd2Type");

        // Example: type "payment" sends the stored id, while type "consent" or a missing type
        // sends an empty id.
        if (!TextUtils.isEmpty(psdtype) && psdtype.contains("payment")) {
            id = bbStorage.getStorageComponent().getItem("psd2Id");
        }
        accessGroupClient.getAccessGroup(id, new AccessGroupListListener() {
            @Override
            public void onError(@NonNull Response error) {
                openInfoAlertDialog(error.getErrorMessage());
                containerProgress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(@NonNull List<AccessGroupResponse> data) {
                // With exactly one context, no selectUserContext call is made and the screen moves
                // on directly. An empty result falls into the else branch and shows an empty list.
                if (data.size() == 1) {
                    openDetailsActivity();
                    containerProgress.setVisibility(View.GONE);
                } else {
                    selectContextAdapter.setData(data);
                    containerProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the tapped context's id. A status outside 2xx does nothing, leaving the user on the
     * list, and no progress card is shown during this call.
     */
    @Override
    public void onContextClickItem(@NonNull AccessGroupResponse accessGroup) {
        SelectUserContextRequest selectUserContextRequest = new SelectUserContextRequest(accessGroup.getId());

        accessGroupClient.selectUserContext(selectUserContextRequest, new SelectUserContextListener() {
            @Override
            public void onError(@NonNull Response error) {
                openInfoAlertDialog(error.getErrorMessage());
            }

            @Override
            public void onSuccess(int data) {
                if (data >= 200 && data < 300) {
                    openDetailsActivity();
                }
            }
        });

    }

    /**
     * Expects psd2Type to be stored, since it is read without a null check. A value containing
     * "consent" takes precedence over "payment" when both appear. A value containing neither still
     * finishes this screen without opening another.
     */
    final void openDetailsActivity() {
        String psdtype = bbStorage.getStorageComponent().getItem("psd2Type");

        if (psdtype.contains("consent")) {
            Intent intent = new Intent(this, Psd2ConsentDetailsActivity.class);
            startActivity(intent);
        } else if (psdtype.contains("payment")) {
            Intent intent = new Intent(this, Psd2PaymentDetailsActivity.class);
            startActivity(intent);
        }
        // Finishing takes the context picker off the back stack, so back from the details screen
        // does not return here.
        finish();
    }

}
