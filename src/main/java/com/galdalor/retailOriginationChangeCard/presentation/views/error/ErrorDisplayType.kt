/*
 * Lists two ways an error can be presented: as a popup or as a full page.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.error

enum class ErrorDisplayType {
    POPUP,
    FULL_PAGE
}
