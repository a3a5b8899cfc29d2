/*
 * Captures List<Any> as a runtime Type that Gson can decode into.
 */
package com.galdalor.android.common.utils.serialization

import com.google.gson.reflect.TypeToken

internal class ListObjectTypeToken : TypeToken<List<Any>>()
