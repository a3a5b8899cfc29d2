/*
 * Supplies a CardDocumentsMapper on demand by looking it up in the Koin container reachable from
 * the given ComponentCallbacks, so it can serve as the initializer of a lazy property.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign

import android.content.ComponentCallbacks
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDocumentsMapper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke does a fresh container lookup and passes the stored qualifier and parameter factory
 * through unchanged.
 */
internal class CardDocumentsMapperInjection (
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> DefinitionParameters)?) : () -> CardDocumentsMapper {
		/**
   * Return an instance
   */
	override fun invoke() : CardDocumentsMapper  = callbacks.getKoin().get(CardDocumentsMapper::class, qualifier,parameters)
}
