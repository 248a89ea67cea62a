/*
 * Collects a buyer's name, email and phone in a dialog, then starts an Instamojo payment with a
 * fixed amount and purpose. Each attempt unregisters the previous InstamojoPay receiver, registers
 * a new one, builds the JSON request, creates a fresh listener, and starts the payment in that
 * order. The listener shows a non-cancelable thank-you dialog on success or a toast with the
 * reason on failure, and onDestroy unregisters the last receiver.
 */
package zenterix.nareshithyderabad;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Shopping extends AppCompatActivity {

    /**
     * Replaced by initListener on each payment attempt, just before start receives it.
     */
    InstapayListener listener;
    /**
     * The receiver registered for the latest payment attempt, unregistered by the next attempt or
     * at destroy.
     */
    private InstamojoPay instamojoPay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);

        final Toolbar toolbar = findViewById(R.id.tools);
        toolbar.setTitle("Shop");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Its single View parameter fits the form of an android:onClick handler set in a layout.
     */
    public void buynow(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent, so the dialog supplies the layout parameters once the view
        // is set on it.
        View v = getLayoutInflater().inflate(R.layout.shop_row, null);
        final EditText name = v.findViewById(R.id.name);
        final EditText email = v.findViewById(R.id.email);
        final EditText phone = v.findViewById(R.id.mobilenumber);


        builder.setView(v);
        builder.setCancelable(true);
        // The dialog is created rather than shown by the builder, so the continue handler below
        // can hold it and close it.
        final AlertDialog alertDialog = builder.create();


        v.findViewById(R.id.continues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String nameText = name.getText().toString().trim();
                final String emailText = email.getText().toString().trim();
                final String phoneText = phone.getText().toString().trim();
                // Fields are checked in the order name, phone, email, and only the first empty one
                // is flagged. The dialog stays open until all are filled.
                if (nameText.isEmpty()) {
                    name.requestFocus();
                    name.setError("Empty");

                } else if (phoneText.isEmpty()) {
                    phone.setError("Empty");
                    phone.requestFocus();
                } else if (emailText.isEmpty()) {
                    email.requestFocus();
                    email.setError("Empty");
                } else {
                    // The form dialog closes before the payment starts, so it is not left behind
                    // the payment screen.
                    alertDialog.cancel();
                    // The amount is sent as the string "500" and the purpose is fixed; only the
                    // buyer's details come from the form.
                    callInstamojoPay(emailText, phoneText, "500", "Video Tutorials", nameText);
                }

            }
        });
        alertDialog.show();

    }

    private void callInstamojoPay(String email, String phone, String amount, String purpose, String buyername) {
        final Activity activity = this;
        // A receiver may be registered only once and unregistered only once, so the previous
        // attempt's receiver is removed before a new one takes its place.
        if (instamojoPay != null) unregisterReceiver(instamojoPay);
        instamojoPay = new InstamojoPay();
        // The InstamojoPay receiver is registered for this action on each call, in place of the
        // previous attempt's.
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        JSONObject pay = new JSONObject();
        // If a put throws, the stack trace is printed and the payment still starts with only the
        // fields added before the failure.
        try {
            pay.put("email", email);
            pay.put("phone", phone);

            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", buyername);
            pay.put("send_sms", true);
            pay.put("send_email", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener has to exist before start, which receives it as an argument.
        initListener();

        instamojoPay.start(activity, pay, listener);
    }


    @Override
    protected void onDestroy() {
        // A receiver still registered when the activity is destroyed is reported as leaked, so the
        // latest one is removed here.
        if (instamojoPay != null) unregisterReceiver(instamojoPay);
        super.onDestroy();
    }

    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Shopping.this);
                View v = getLayoutInflater().inflate(R.layout.thankyou, null);
                builder.setView(v);
                // Not cancelable, so the okay button is the only way to close the thank-you
                // dialog.
                builder.setCancelable(false);
                final AlertDialog alertDialog = builder.create();
                v.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        alertDialog.cancel();

                    }
                });
                alertDialog.show();
            }

            @Override
            public void onFailure(int code, String reason) {
                // The application context keeps the toast independent of this activity's window.
                Toast.makeText(getApplicationContext(),"Failed: " + reason, Toast.LENGTH_LONG).show();
            }
        };
    }
}
