// Stand-in for DatabaseException (firebase-database, not served by the registry): thrown for an
// invalid path or a value that cannot be stored.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
