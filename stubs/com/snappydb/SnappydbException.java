// Replacement for SnappyDB (its native store cannot load on this host), written from this app's callers.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(Throwable cause) {
        super(cause);
    }
}
