package com.galdalor.retailOriginationCard.presentation.views.insurance.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The details part of an insurance row (InsuranceItemView); it travels with the row to the
 * insurance details screen.
 */
@Parcelize
class InsuranceDetailsItemView : Parcelable
