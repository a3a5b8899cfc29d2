/*
 * Offers one factory for the navigation action from the insurance details screen to the coverage
 * screen; ActionOnlyNavDirections carries just the action id and an empty argument bundle.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance.details;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galdalor.retailOriginationCard.R;

public final class InsuranceDetailsFragmentDirections {
  private InsuranceDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionInsuranceFragmentToInsuranceCoverageFragment() {
    return new ActionOnlyNavDirections(R.id.action_insuranceFragment_to_insuranceCoverageFragment);
  }
}
