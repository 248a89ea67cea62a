// Stand-in for Instamojo's InstamojoPay: no real billing. start() reports the payment as not
// completed, unless a test has called setPaid(true).
package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class InstamojoPay extends BroadcastReceiver {
    private static boolean paid;

    public static void setPaid(boolean isPaid) { paid = isPaid; }

    public void start(Activity activity, JSONObject payment, InstapayListener listener) {
        if (paid) listener.onSuccess("status=success:orderId=local-order:paymentId=local-payment");
        else listener.onFailure(1, "Payment not completed");
    }

    @Override
    public void onReceive(Context context, Intent intent) { }
}
