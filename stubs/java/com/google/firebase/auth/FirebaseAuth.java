// Stand-in for Firebase Authentication's FirebaseAuth: one local user is signed in until signOut.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser user = new FirebaseUser("local-user");

    private FirebaseAuth() { }

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return user; }

    public void signOut() { user = null; }
}
