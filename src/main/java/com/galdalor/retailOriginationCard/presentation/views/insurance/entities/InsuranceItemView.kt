/*
 * Parcelable data for one insurance option: title, subtitle, mutable checked state and its
 * details.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsuranceItemView(
    val title: String,
    val subtitle: String,
    var isChecked: Boolean,
    val insuranceDetailsItemView: InsuranceDetailsItemView,
) : Parcelable
