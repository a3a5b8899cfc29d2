/*
 * Turns any exception into a checked TokenException that keeps its message but not the cause.
 */
package co.taltevio.token;

public class TokenException extends Exception {

    public TokenException(Exception e) {
        super(e.getMessage());
    }
}
