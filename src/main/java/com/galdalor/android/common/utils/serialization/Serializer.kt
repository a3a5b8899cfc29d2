package com.galdalor.android.common.utils.serialization

import java.lang.reflect.Type

/**
 * Json serializer.
 */
public interface Serializer {

    /**
     * Exception thrown if the was a serialization problem.
     *
     * @param message the reason of exception
     * @param cause an other exception that caused this exception
     */
    public open class SerializationException : RuntimeException {
        /**
         * Use this for input rejected before any parsing is attempted, such as a blank string. The
         * message is the only detail it carries.
         */
        public constructor(message: String) : super(message)

        /**
         * This wraps the underlying parser exception so callers depend only on this type. The
         * original error stays available as the cause.
         */
        public constructor(cause: Throwable) : super(cause)
    }

    /**
     * Parse an entity passed in as JSON String to a Java object.
     *
     * @param T Someone can avoid use this `classOfT` object if `T` is enough
     * @param objString JSON String
     * @param classOfT the java class of `T` type.
     *
     * @return object from the type passed in the `classOfT` object
     */
    public fun <T> parse(objString: String, classOfT: Class<T>): T

    /**
     * Parse an entity passed in as JSON String to a Java Generic List of Object.
     *
     * @param typeOfT the java type of `T`.
     * @param arrString JSON String
     * @param T List of Your List Object
     *
     * @return list of objects parsed using the `typeOfT` type
     */
    public fun <T> parseList(arrString: String, typeOfT: Type): List<T>

    /**
     * Parse a Java object to an entity passed in as JSON String.
     *
     * @param T Someone can avoid use this `classOfT` object if `T` is enough
     * @param obj A Java object
     * @param classOfT the java class of `T` type.
     *
     * @return JSON String using the type passed in the `classOfT` object
     */
    public fun <T> stringify(obj: T, classOfT: Class<T>): String
}
