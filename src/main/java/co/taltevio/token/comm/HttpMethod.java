package co.taltevio.token.comm;

/**
 * Supported HTTP methods.
 */
enum HttpMethod {
    /**
     * request() sends POST for POST and GET for every other value.
     */
    GET, POST
}
