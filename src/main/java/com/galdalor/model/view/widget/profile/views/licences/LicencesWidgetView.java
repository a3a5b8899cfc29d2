/*
 * A profile widget view that only inflates the licences layout and fills its body with the
 * licences string resource, parsed as HTML. Every other hook of the base profile view is left
 * empty here, so calls to them change nothing: settings, recipes, bottom sheets, notifications,
 * and switch or button state.
 */
package com.galdalor.model.view.widget.profile.views.licences;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galdalor.model.R;
import com.galdalor.model.client.productsummarysettings.model.ProductSummarySetting;
import com.galdalor.model.client.recipes.model.Recipes;
import com.galdalor.model.view.widget.profile.core.ProfileWidget;
import com.galdalor.model.view.widget.profile.util.SettingObject;
import com.galdalor.model.view.widget.profile.views.BaseProfileWidgetView;
import com.solrator.identityGuard.mobile.sdk.Transaction;

import java.util.List;

public class LicencesWidgetView extends BaseProfileWidgetView {

  /**
   * Assigned in initializeViews, and no other method in this class reads or writes it.
   */
  TextView licencesText;
  TextView licencesBody;


  public LicencesWidgetView(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.licences_layout;
  }

  @Override
  public void initializeViews(View rootView) {
    licencesText = rootView.findViewById(R.id.licencesText);
    licencesBody = rootView.findViewById(R.id.licencesBody);
    // Html.fromHtml turns the markup inside the string resource into styled text, so its tags
    // render as formatting instead of appearing literally.
    licencesBody.setText(Html.fromHtml(getContext().getString(R.string.licences_html_body)));
  }

   
  @Override
  public void hideElements() {

  }

  @Override
  public void showElements() {

  }

   

  /**
   * Empty: settings and recipe data handed to this widget are dropped.
   */
  @Override
  public void setProductSummarySettingsRecipes(List<ProductSummarySetting> productSummarySettings,
                                               String productSummaryItemId, String security) {

  }

   
  @Override
  public void setRecipies(Recipes recipes, String security) {

  }

   
  @Override
  public void hideBottomSheet() {

  }

   
  @Override
  public void showNotification(String key, String defaultValue) {

  }

   
  /**
   * Bottom sheet requests are ignored, so neither the confirm nor the cancel listener is ever
   * called from this view.
   */
  @Override
  public void showBottomSheet(Transaction transaction,
                              ProfileWidget.BottomSheetConfirmListener bottomSheetConfirmListener,
                              ProfileWidget.BottomSheetCancelListener bottomSheetCancelListener) {

  }

   
  @Override
  public void setSwitchState(SwitchCompat switchCompat, boolean status) {

  }

   
  @Override
  public void restoreSwitchState(SwitchCompat switchCompat, boolean status) {

  }

   
  @Override
  public void restoreButtonState(boolean isEnable) {

  }

   
  @Override
  public void setButtonState(boolean isEnable) {

  }

   
  @Override
  public void setProductSummarySetting(SettingObject settingObject) {

  }
}
