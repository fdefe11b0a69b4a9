package com.google.firebase.database;

/**
 * Stand-in for a failed read; the in-memory database never fails one.
 */
public class DatabaseError {
    private final String message;

    /**
     * Gives a plain RuntimeException, unlike Firebase, which gives a DatabaseException.
     */
    public DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new RuntimeException(message);
    }
}
