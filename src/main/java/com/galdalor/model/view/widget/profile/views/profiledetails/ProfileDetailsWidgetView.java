/*
 * Widget view that lists the profile's contact data as a vertical list of tappable cells, with a
 * progress card shown while loading. initializeViews must run before showLoader, hideLoader or
 * showProfileDetails, because it finds the progress card and creates the adapter they use.
 * showProfileDetails turns a Profile into cells through ProfileDetailsUtils and hands them to the
 * adapter. Taps come back through onItemClicked, which picks a contract action by cell id. Most
 * other widget callbacks do nothing here.
 */
package com.galdalor.model.view.widget.profile.views.profiledetails;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.controller.ActivityOptionsMenuControllerUtil;
import com.galdalor.model.view.controller.NudgeControllerUtil;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.galdalor.model.view.widget.profile.views.profiledetails.adapter.DataCellWithImageListAdapter;
import com.galdalor.model.view.widget.profile.views.profiledetails.model.DataCellWithImageItem;
import com.galdalor.model.view.widget.profile.views.profiledetails.utils.ProfileDetailsUtils;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.ArrayList;
import java.util.List;

public class ProfileDetailsWidgetView extends BaseProfileWidgetView implements
    DataCellWithImageListAdapter.OnIconClickListener {

  private DataCellWithImageListAdapter adapter;
  /**
   * Null until initializeViews runs.
   */
  private CardView containerProgress;

  public ProfileDetailsWidgetView(Context context) {
    super(context);
  }

  @Override
  public void initializeViews(View view) {
    RecyclerView rvProfileDetails = view.findViewById(R.id.rvProfileDetails);
    containerProgress = view.findViewById(R.id.containerProgress);
    rvProfileDetails.setLayoutManager(
        new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    // The adapter starts with an empty list, so no rows show until showProfileDetails supplies
    // items. This view registers itself as the adapter's click listener.
    rvProfileDetails
        .setAdapter(adapter = new DataCellWithImageListAdapter(new ArrayList<>(), this));
  }

  @Override
  public int getLayoutId() {
    return R.layout.profile_details_info;
  }

  @Override
  public void showLoader() {
    containerProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoader() {
    containerProgress.setVisibility(View.GONE);
  }

  @Override
  public void showElements() {
    //not used
  }

  @Override
  public void hideElements() {
    //not used
  }

  @Override
  public void showNotification(String dataKey, String message) {
    // The Handler binds to the calling thread's Looper, and the success notification appears 100
    // ms later instead of at once.
    new Handler().postDelayed(() ->
        NudgeControllerUtil.showSuccessNotification(dataKey, message), 100);
  }

  @Override
  public void setButtonState(boolean isOn) {
    //not used
  }

  @Override
  public void restoreButtonState(boolean isOn) {
    //not used
  }

  @Override
  public void setSwitchState(SwitchCompat switchCompat, boolean isOn) {
    //not used
  }

  @Override
  public void restoreSwitchState(SwitchCompat switchCompat, boolean isOn) {
    //not used
  }

  @Override
  public void setProductSummarySetting(SettingObject settingObject) {
    //not used
  }

  @Override
  public void setRecipies(Recipes recipes, String s) {
    //not used
  }

  @Override
  public void setProductSummarySettingsRecipes(
      List<ProductSummarySetting> productSummarySettingsRecipes, String arrKey,
      String itemkey) {
    //not used
  }

  @Override
  public void showProfileDetails(Profile profile) {
    // A null profile yields an empty list, which the adapter accepts, so the rows are cleared
    // rather than left as they were.
    adapter.setAdapterItems(ProfileDetailsUtils.getDetailsFromProfile(getContext(), profile));
  }

  @Override
  public void showBottomSheet(Transaction transaction,
      ProfileWidget.BottomSheetConfirmListener confirmListener,
      ProfileWidget.BottomSheetCancelListener cancelListener) {
    //not used
  }

  @Override
  public void hideBottomSheet() {
    //not used
  }

  @Override
  public void onPause() {
    // Removes all options menu items whenever the widget pauses.
    ActivityOptionsMenuControllerUtil.removeAllMenuItems();
  }

  @Override
  public void onItemClicked(DataCellWithImageItem item) {
    // Ids 1001 to 1004 are the email, mobile, home phone and contact address cells built by
    // ProfileDetailsUtils, and they open the edit screen with the tapped item. Any other id, which
    // from that builder can only be 1005 (permanent address), opens the video call alert.
    switch (item.getId()) {
      case 1001:
      case 1002:
      case 1003:
      case 1004:
        getContract().openEditProfileScreen(item);
        break;
      default:
        getContract().openVideoCallAlert();
        break;
    }
  }
}
