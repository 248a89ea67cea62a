/*
 * Drives ChatActivity against the test database. It writes two messages, builds the activity so
 * isOnline is already true, and waits for both rows. It checks that the admin message shows its
 * name in the aas colour with its text, while a user message whose text is a link shows the image
 * view and empty text. It then adds a third message to see the list follow, and stops the activity
 * to see isOnline drop.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChatActivityTest extends AppTestBase {

    /**
     * Builds the map the database stores for one message, with keys matching ChatModel's fields so
     * getValue can read them back.
     */
    private static Map<String, Object> message(String name, String text, String type) {
        Map<String, Object> message = new HashMap<>();
        message.put("name", name);
        message.put("message", text);
        message.put("image", "");
        message.put("time", "10:00");
        message.put("type", type);
        return message;
    }

    @Test
    public void chatShowsTextAndImageMessagesKeptCurrentWhileOnline() throws Exception {
        DatabaseReference chat = FirebaseDatabase.getInstance().getReference().child("Chat");
        chat.child("m1").setValue(message("Admin", "Welcome to the batch", "admin"));
        chat.child("m2").setValue(message("Ravi", "https://firebasestorage.googleapis.com/v0/b/notes.png", "user"));
        // setup runs create through resume, so onStart has already set isOnline.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        assertTrue(ChatActivity.isOnline);
        RecyclerView list = controller.get().findViewById(R.id.chatrecycler);
        waitFor(() -> list.getChildCount() == 2);

        TextView admin = list.getChildAt(0).findViewById(R.id.profilename);
        assertEquals("Admin", admin.getText());
        assertEquals(ContextCompat.getColor(controller.get(), R.color.aas), admin.getCurrentTextColor());
        assertEquals("Welcome to the batch", ((TextView) list.getChildAt(0).findViewById(R.id.message)).getText());
        TextView user = list.getChildAt(1).findViewById(R.id.profilename);
        // For a user's name only a colour different from the admin's is checked.
        assertFalse(user.getCurrentTextColor() == admin.getCurrentTextColor());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgmessage).getVisibility());
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.message)).getText());

        chat.child("m3").setValue(message("Sita", "Thanks", "user"));
        waitFor(() -> list.getChildCount() == 3);
        // Pausing then stopping mirrors leaving the screen, and onStop clears isOnline.
        controller.pause().stop();
        assertFalse(ChatActivity.isOnline);
        controller.destroy();
    }
}
