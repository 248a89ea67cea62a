/*
 * Application subclass that turns on Firebase Realtime Database disk persistence at process start,
 * before activities use the database.
 */
package zenterix.nareshithyderabad;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class MyOffline extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
