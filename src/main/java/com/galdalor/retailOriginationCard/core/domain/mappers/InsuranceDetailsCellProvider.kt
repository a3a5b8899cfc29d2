package com.galdalor.retailOriginationCard.core.domain.mappers

import android.content.Context

/**
 * The insurance details screen's cell source as the card flow's Koin definitions build it
 * (InsuranceDetailsCellProviderFactory, DomainModule): it is made from the flow's Context, and
 * nothing in the flow asks more of it.
 */
class InsuranceDetailsCellProvider(val context: Context)
