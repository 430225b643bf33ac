// Stand-in for FirebaseException (firebase-common, not served by the registry): the checked
// exception the auth stand-in reports failures with.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
