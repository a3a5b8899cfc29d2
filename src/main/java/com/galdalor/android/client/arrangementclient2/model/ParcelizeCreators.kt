package com.galdalor.android.client.arrangementclient2.model

import android.os.Parcelable

/**
 * The CREATOR of a @Parcelize class. The parcelize plugin adds it to the class file only, so Kotlin
 * source in this module cannot name `X.CREATOR`; the hand-written CREATORs read nested models with this.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> creatorOf(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
