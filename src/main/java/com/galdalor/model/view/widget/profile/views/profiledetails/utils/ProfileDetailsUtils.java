/*
 * Builds the profile details cells from a Profile and offers lookups of the raw address entries
 * behind them. For email, home phone and contact address it scans the matching list and prefers a
 * REPORTS entry over a PERMANENT one, keeping the last entry of each type. The mobile and
 * permanent address cells take the first MOBILE or PERMANENT entry. getDetailsFromProfile calls
 * the private cell builders in a fixed order and skips any that return null. The lists read from
 * Profile are used without a null check, so they must be non-null.
 */
package com.galdalor.model.view.widget.profile.views.profiledetails.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galdalor.model.R;
import com.galdalor.model.client.profile.domain.Profile;
import com.galdalor.model.client.profile.domain.ProfileAddressItem;
import com.galdalor.model.util.PhoneNumberFormatterUtil;
import com.galdalor.model.view.widget.profile.views.profiledetails.model.DataCellWithImageItem;

import java.util.ArrayList;
import java.util.List;

public final class ProfileDetailsUtils {

  /**
   * Gives an email cell with id 1001, or null when neither the REPORTS nor the PERMANENT address
   * is non-empty. Example: [PERMANENT a, REPORTS b] gives b, while [PERMANENT a, REPORTS ""] gives
   * a, because an empty report falls back.
   */
  private static DataCellWithImageItem getEmail(Context context, Profile mProfile) {
    String report = "";
    String permament = "";
    if (!mProfile.getElectronicAddresses().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getElectronicAddresses()) {
        if ("PERMANENT".equals(profileAddressItem.getType())) {
          permament = profileAddressItem.getAddress();
        } else if ("REPORTS".equals(profileAddressItem.getType())) {
          report = profileAddressItem.getAddress();
        }
      }
    }

    if (!TextUtils.isEmpty(report)) {
      return new DataCellWithImageItem(1001,
          context.getResources().getString(R.string.profile_details_email), report,
          R.drawable.ic_edit);
    } else if(!TextUtils.isEmpty(permament)) {
      return new DataCellWithImageItem(1001,
          context.getResources().getString(R.string.profile_details_email), permament,
          R.drawable.ic_edit);
    } else {
      return null;
    }
  }

  /**
   * Masks the number of the first MOBILE entry for display and ignores any later MOBILE entries.
   * It does not check for an empty number.
   */
  private static DataCellWithImageItem getGsm(Context context, Profile mProfile) {
    DataCellWithImageItem result = null;
    if (!mProfile.getPhoneAddress().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getPhoneAddress()) {
        if ("MOBILE".equals(profileAddressItem.getType())) {
          result = new DataCellWithImageItem(1002,
              context.getResources().getString(R.string.profile_details_gsm),
              PhoneNumberFormatterUtil.showMaskedPhoneNumber(profileAddressItem.getNumber()),
              R.drawable.ic_edit);
          break;
        }
      }
    }
    return result;
  }

  /**
   * Uses the same REPORTS-then-PERMANENT choice as the email cell, but over phone entries. The
   * chosen number is masked before display, and the cell id is 1003.
   */
  private static DataCellWithImageItem getHomePhoneNumber(Context context, Profile mProfile) {
    String report = "";
    String permanent = "";
    if (!mProfile.getPhoneAddress().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getPhoneAddress()) {
        if ("PERMANENT".equals(profileAddressItem.getType())) {
          permanent = profileAddressItem.getNumber();
        } else if ("REPORTS".equals(profileAddressItem.getType())) {
          report = profileAddressItem.getNumber();
        }
      }
    }
    if (!TextUtils.isEmpty(report)) {
      return new DataCellWithImageItem(1003,
          context.getResources().getString(R.string.profile_details_home_phone_number),
          PhoneNumberFormatterUtil.showMaskedPhoneNumber(report),
          R.drawable.ic_edit);
    } else if(!TextUtils.isEmpty(permanent)) {
      return new DataCellWithImageItem(1003,
          context.getResources().getString(R.string.profile_details_home_phone_number),
          PhoneNumberFormatterUtil.showMaskedPhoneNumber(permanent),
          R.drawable.ic_edit);
    } else {
      return null;
    }
  }

  /**
   * Returns the raw first MOBILE entry, the same one the mobile cell shows.
   */
  @Nullable
  public static ProfileAddressItem getGsm(Profile mProfile) {
    if (!mProfile.getPhoneAddress().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getPhoneAddress()) {
        if ("MOBILE".equals(profileAddressItem.getType())) {
          return profileAddressItem;
        }
      }
    }
    return null;
  }

  @Nullable
  public static ProfileAddressItem getEmail(Profile mProfile) {
    ProfileAddressItem report = null;
    ProfileAddressItem permanent = null;
    if (!mProfile.getElectronicAddresses().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getElectronicAddresses()) {
        if ("PERMANENT".equals(profileAddressItem.getType())) {
          permanent = profileAddressItem;
        } else if ("REPORTS".equals(profileAddressItem.getType())) {
          report = profileAddressItem;
        }
      }
    }

    return report != null ? report : permanent;
  }

  @Nullable
  public static ProfileAddressItem getHomePhoneNumber(Profile mProfile) {
    ProfileAddressItem report = null;
    ProfileAddressItem permanent = null;
    if (!mProfile.getPhoneAddress().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getPhoneAddress()) {
        if ("PERMANENT".equals(profileAddressItem.getType())) {
          permanent = profileAddressItem;
        } else if ("REPORTS".equals(profileAddressItem.getType())) {
          report = profileAddressItem;
        }
      }
    }

    return report != null ? report : permanent;

  }

  /**
   * Contact address cell, id 1004. With only one PERMANENT postal entry, this cell and the
   * permanent address cell (1005) both show the same full address.
   */
  @Nullable
  private static DataCellWithImageItem getContactAddress(Context context, Profile mProfile) {
    String report = "";
    String permanent = "";
    if (!mProfile.getPostalAddresses().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getPostalAddresses()) {
        if (isPermanentAddressType(profileAddressItem)) {
          permanent = profileAddressItem.getFullAddress();
        } else if (isReportAddressType(profileAddressItem)) {
          report = profileAddressItem.getFullAddress();
        }
      }
    }
    if (!TextUtils.isEmpty(report)) {
      return new DataCellWithImageItem(1004,
          context.getResources().getString(R.string.profile_details_contact_address), report,
          R.drawable.ic_edit);
    } else if(!TextUtils.isEmpty(permanent)) {
      return new DataCellWithImageItem(1004,
          context.getResources().getString(R.string.profile_details_contact_address), permanent,
          R.drawable.ic_edit);
    } else {
      return null;
    }
  }

  @Nullable
  public static ProfileAddressItem getPostalAddress(Profile mProfile) {
    ProfileAddressItem permanent = null;
    ProfileAddressItem report = null;
    if (!mProfile.getPostalAddresses().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getPostalAddresses()) {
        if (isPermanentAddressType(profileAddressItem)) {
          permanent = profileAddressItem;
        } else if (isReportAddressType(profileAddressItem)) {
          report = profileAddressItem;
        }
      }
    }

    return report != null ? report : permanent;
  }

  /**
   * Returns the detail cells of the profile, or an empty list when there is no profile.
   */
  public static List<DataCellWithImageItem> getDetailsFromProfile(Context context, Profile mProfile) {
    List<DataCellWithImageItem> unsortedList = new ArrayList<>();
    if (mProfile == null) {
      return unsortedList;

    }
    // Each builder returns null when its data is missing, so the list holds zero to five cells.
    // For example, a profile with only a MOBILE phone gives one cell, id 1002.
    DataCellWithImageItem email = getEmail(context, mProfile);
    if (email != null) {
      unsortedList.add(email);
    }
    DataCellWithImageItem gsm = getGsm(context, mProfile);
    if (gsm != null) {
      unsortedList.add(gsm);
    }
    DataCellWithImageItem homePhoneNumber = getHomePhoneNumber(context, mProfile);
    if (homePhoneNumber != null) {
      unsortedList.add(homePhoneNumber);
    }
    DataCellWithImageItem contactAddress = getContactAddress(context, mProfile);
    if (contactAddress != null) {
      unsortedList.add(contactAddress);
    }
    DataCellWithImageItem permanentAddress = getPermanentAddress(context, mProfile);
    if (permanentAddress != null) {
      unsortedList.add(permanentAddress);
    }
    return unsortedList;
  }

  /**
   * Takes the first PERMANENT postal entry and uses a video camera icon instead of the edit icon.
   * The widget view sends taps on id 1005 to the video call alert.
   */
  private static DataCellWithImageItem getPermanentAddress(Context context, Profile mProfile) {
    DataCellWithImageItem result = null;
    if (!mProfile.getPostalAddresses().isEmpty()) {
      for (ProfileAddressItem profileAddressItem : mProfile.getPostalAddresses()) {
        if (isPermanentAddressType(profileAddressItem)) {
          result = new DataCellWithImageItem(1005,
              context.getResources().getString(R.string.profile_details_permanent_address),
              profileAddressItem.getFullAddress(), R.drawable.ic_video_camera);
          break;
        }
      }
    }
    return result;
  }

  /**
   * Matching is exact and case-sensitive, and a null type matches neither helper.
   */
  private static boolean isPermanentAddressType(ProfileAddressItem profileAddressItem) {
    return "PERMANENT".equals(profileAddressItem.getType());
  }

  private static boolean isReportAddressType(ProfileAddressItem profileAddressItem) {
    return "REPORTS".equals(profileAddressItem.getType());
  }
}
