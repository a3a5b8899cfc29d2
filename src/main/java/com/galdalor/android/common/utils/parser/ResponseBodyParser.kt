package com.galdalor.android.common.utils.parser

/**
 * This is the internal JSON parsing contract. Parse failures surface as
 * ResponseBodyParserException rather than library-specific exceptions.
 */
interface ResponseBodyParser {

    /**
     * Exception thrown if the was a parser problem.
     *
     * @param message the reason of exception
     * @param cause an other exception that caused this exception
     */
    open class ResponseBodyParserException : RuntimeException {
        /**
         * Use this for input rejected before parsing. The message is the only detail it carries.
         */
        constructor(message: String) : super(message)

        /**
         * This wraps the underlying parser error, which stays reachable through cause.
         */
        constructor(cause: Throwable) : super(cause)
    }

    /**
     * Parse an entity passed in as JSON String to a Java object.
     *
     * @param T Someone can avoid use this `classOfT` object if `T` is enough
     * @param responseBody JSON String
     * @param classOfT the java class of `T` type.
     *
     * @return object from the type passed in the `classOfT` object
     */
    fun <T> parse(responseBody: String, classOfT: Class<T>): T

    /**
     * Parses a response body JSON meant to be a list of one entity.
     *
     * @param T Someone can avoid use this `classOfT` object if `T` is enough
     * @param responseBody JSON String
     * @param classOfT the java class of `T` type.
     *
     * @return list of objects from the type passed in the `classOfT` object
     */
    fun <T> parseList(responseBody: String, classOfT: Class<T>): List<T>
}
