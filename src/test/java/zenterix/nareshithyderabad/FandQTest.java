/*
 * Drives the FandQ feedback screen under Robolectric and checks what reaches the database under
 * "Feedback". The send helper fills the three fields, clicks send, drains the main looper and
 * reports each field's error, while stored reads the Feedback node once. The test first checks
 * that each bad field gets its own error and that nothing is written. It then checks that a valid
 * send writes one name, email and message entry and empties the form, and that a second valid send
 * adds a second entry.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class FandQTest extends AppTestBase {
    private FandQ feedback;

    /** Sends the form and returns each field's error, in the order name, email, message. */
    private String send(String name, String email, String message) {
        // ids and texts are parallel arrays, so index i pairs a field with its text. Each error is
        // reset to null before the click, so an error left from an earlier call cannot appear in
        // this call's result.
        int[] ids = {R.id.nameedit, R.id.emailedit, R.id.messageedit};
        String[] texts = {name, email, message};
        for (int i = 0; i < 3; i++) {
            ((EditText) feedback.findViewById(ids[i])).setText(texts[i]);
            ((EditText) feedback.findViewById(ids[i])).setError(null);
        }
        feedback.findViewById(R.id.sendfeed).performClick();
        // Runs whatever the click posted to the main thread before the errors are read.
        ShadowLooper.idleMainLooper();
        // Concatenation turns a missing error into the text "null", so a send with only the name
        // empty reads "Empty;null;null;".
        String errors = "";
        for (int id : ids)
            errors += ((EditText) feedback.findViewById(id)).getError() + ";";
        return errors;
    }

    /**
     * Reads the Feedback node with a single-value listener. The result reflects only a callback
     * that has already run when the method returns; otherwise, or when the read is cancelled, it
     * is null.
     */
    private static Object stored() {
        // A one-element array lets the anonymous listener store a value, since it can only capture
        // effectively final locals.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("Feedback").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    @Test
    public void eachBadFieldShowsItsErrorAndGoodFeedbackIsStored() {
        feedback = Robolectric.buildActivity(FandQ.class).setup().get();
        assertEquals("Empty;null;null;", send("", "a@b.c", "Great app, thanks"));
        assertEquals("null;Empty;null;", send("Ravi", " ", "Great app, thanks"));
        assertEquals("null;null;Empty;", send("Ravi", "a@b.c", ""));
        // "Too short" has 9 characters, one below the 10-character minimum named in the error.
        assertEquals("null;null;Message length must be >= 10;", send("Ravi", "a@b.c", "Too short"));
        // None of the four rejected sends wrote anything to the Feedback node.
        assertNull(stored());

        assertEquals("null;null;null;", send("Ravi", "a@b.c", "Great app, thanks"));
        Map<String, Object> entry = new HashMap<>();
        entry.put("name", "Ravi");
        entry.put("email", "a@b.c");
        entry.put("message", "Great app, thanks");
        // Only the node's values are compared, because the test does not know the key the entry
        // was stored under.
        assertEquals(Collections.singletonList(entry), new ArrayList<>(((Map<?, ?>) stored()).values()));
        // A successful send leaves every field empty.
        for (int id : new int[]{R.id.nameedit, R.id.emailedit, R.id.messageedit})
            assertEquals("", ((EditText) feedback.findViewById(id)).getText().toString());

        // Feedback that starts the same way is kept beside the first.
        assertEquals("null;null;null;", send("Asha", "c@d.e", "Great app, clear notes"));
        assertEquals(2, ((Map<?, ?>) stored()).size());
    }
}
