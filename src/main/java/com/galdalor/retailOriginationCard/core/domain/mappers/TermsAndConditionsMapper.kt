package com.galdalor.retailOriginationCard.core.domain.mappers

import android.content.Context

/**
 * The terms-and-conditions mapper as the card flow's Koin definitions build it
 * (TermsAndConditionsMapperFactory, DomainModule): it is made from the flow's Context, and
 * nothing in the flow asks more of it.
 */
class TermsAndConditionsMapper(val context: Context)
