package com.galdalor.android.utils.net;

/**
 * Interface to identify a Cancellable task
 */
public interface Cancellable {

    /**
     * Tells whether the task can be cancelled while it's being processed.
     *
     * @return boolean : {true} for cancellable or {false} for non cancellable
     */
    default boolean isCancellable() {
        // Tasks count as not cancellable unless they override this.
        return false;
    }
}
