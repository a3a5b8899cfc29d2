/*
 * Lists the two ways an error can be displayed: POPUP and FULL_PAGE.
 */
package com.galdalor.retailOriginationCard.presentation.views.error

enum class ErrorDisplayType {
    POPUP,
    FULL_PAGE
}
