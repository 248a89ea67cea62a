// Stand-in for Firebase Authentication's FirebaseAuth: one local user is always signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser user = new FirebaseUser("local-user");

    private FirebaseAuth() { }

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return user; }
}
