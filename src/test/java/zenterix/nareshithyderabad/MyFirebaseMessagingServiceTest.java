/*
 * Calls onMessageReceived directly on a service built by Robolectric and counts what the shadow
 * NotificationManager has posted. A push from "other-user" becomes a notification with the push's
 * title and text. A push from "local-user", a push while ChatActivity.isOnline is true, and a push
 * while the "choice" preference is false each post nothing. After signOut, even a "local-user"
 * push is posted.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyFirebaseMessagingServiceTest extends AppTestBase {

    /**
     * ChatActivity.isOnline is static and outlives the test, so it is reset even when an assertion
     * fails while it is true.
     */
    @After
    public void chatClosed() {
        ChatActivity.isOnline = false;
    }

    @Test
    public void pushFromAnotherUserBecomesANotificationUnlessOwnChatOpenOrSwitchedOff() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(new RemoteMessage("Ravi", "Class moved to 7 PM", Collections.singletonMap("userid", "other-user")));
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ravi", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Class moved to 7 PM", notification.extras.getString(Notification.EXTRA_TEXT));

        // The next three pushes are each dropped for a different reason, so the count stays at 1.
        service.onMessageReceived(new RemoteMessage("Me", "My own", Collections.singletonMap("userid", "local-user")));
        ChatActivity.isOnline = true;
        service.onMessageReceived(new RemoteMessage("Ravi", "While open", Collections.singletonMap("userid", "other-user")));
        ChatActivity.isOnline = false;
        // commit writes synchronously, so the service sees false on the very next call.
        service.getSharedPreferences("MyNoti", Context.MODE_PRIVATE).edit().putBoolean("choice", false).commit();
        service.onMessageReceived(new RemoteMessage("Ravi", "Switched off", Collections.singletonMap("userid", "other-user")));
        assertEquals(1, shadowOf(manager).size());

        // Signed out, every push is from another user.
        service.getSharedPreferences("MyNoti", Context.MODE_PRIVATE).edit().putBoolean("choice", true).commit();
        FirebaseAuth.getInstance().signOut();
        service.onMessageReceived(new RemoteMessage("Ravi", "Signed out", Collections.singletonMap("userid", "local-user")));
        // The signed-out "local-user" push raises the count from 1 to 2.
        assertEquals(2, shadowOf(manager).size());
    }
}
