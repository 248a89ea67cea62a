/*
 * Feedback form screen. It picks the theme from the "Night" preference before the layout is
 * inflated and colours the status bar. On send it checks the trimmed name, email and message in
 * that order, and the message must have at least 10 characters. It then writes them as a new child
 * under the "Feedback" node of the Firebase Realtime Database. When the write completes, the form
 * is cleared on success; on failure a message is shown.
 */
package zenterix.nareshithyderabad;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.HashMap;
import java.util.Map;

public class FandQ extends AppCompatActivity {

    /**
     * Points at the "Feedback" node; each successful send adds one child under it.
     */
    private DatabaseReference databaseReference;
    private EditText name;
    private EditText email;
    private EditText message;

    /**
     * setStatusBarColor below needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences=getSharedPreferences("Night",MODE_PRIVATE);
        // A missing preference means the dark theme.
        boolean booleanValue=sharedPreferences.getBoolean("isNight",true);

        if (booleanValue) {
            // setTheme has to run before super.onCreate and setContentView, or the inflated views
            // keep the default theme.
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fand_q);

        Window window=getWindow();
        // Clearing the translucent flag and drawing system bar backgrounds are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.status));

        databaseReference= FirebaseDatabase.getInstance().getReference().child("Feedback");

        name=findViewById(R.id.nameedit);
        email=findViewById(R.id.emailedit);
        message=findViewById(R.id.messageedit);

        findViewById(R.id.feedbackback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.sendfeed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty.
                String mname=name.getText().toString().trim();
                String mmail=email.getText().toString().trim();
                String mmessage=message.getText().toString().trim();

                // Fields are checked in order and only the first failure is marked. For example, a
                // blank name with a short message shows only the name error.
                if(!mname.isEmpty()){
                    if(!mmail.isEmpty()){
                        if(!mmessage.isEmpty()){
                            // Length is measured after trimming: "Good work" (9 characters) is
                            // rejected, "Great app!" (10) is accepted.
                            if(mmessage.length()>=10){
                                // Each feedback gets its own generated key, so no entry overwrites
                                // another and the message text never has to be a valid path.
                                Map<String,Object> map=new HashMap<>();
                                map.put("name",mname);
                                map.put("email",mmail);
                                map.put("message",mmessage);
                                // updateChildren writes all three fields under the new key in one
                                // update, and the listener runs once that write completes.
                                databaseReference.push().updateChildren(map)
                                        .addOnCompleteListener(new OnCompleteListener() {
                                            @Override
                                            public void onComplete(@NonNull Task task) {
                                                // On failure the fields keep their text and an error
                                                // message is shown.
                                                if(task.isSuccessful()){
                                                    MDToast mdToast=MDToast.makeText(FandQ.this,"Thank You For Feedback",MDToast.LENGTH_SHORT,1);
                                                    mdToast.setGravity(Gravity.CENTER, 0, 0);
                                                    mdToast.show();
                                                    // Fields are cleared only after a successful write,
                                                    // and focus returns to the first field for the next
                                                    // entry.
                                                    name.setText("");
                                                    message.setText("");
                                                    email.setText("");
                                                    name.requestFocus();
                                                }else{
                                                    MDToast.makeText(FandQ.this,"Feedback not sent",MDToast.LENGTH_SHORT,3).show();
                                                }
                                            }
                                        });
                            }else{
                                message.requestFocus();
                                message.setError("Message length must be >= 10");
                            }
                        }else{
                            message.requestFocus();
                            message.setError("Empty");
                        }
                    }else{
                        email.requestFocus();
                        email.setError("Empty");
                    }
                }else{
                    name.requestFocus();
                    name.setError("Empty");
                }
            }
        });
    }
}
