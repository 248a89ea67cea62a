/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. The title and body
 * come from the notification payload, and the sender id and an image URL come from the data
 * payload. The image is downloaded as the large icon when possible. On Android O and later,
 * craeteNotificationChannel fills the notificationChannel field, which is then registered before
 * posting. A notification is posted only if all of these hold: the "MyNoti" choice is on, a sender
 * id is present, the sender is not the signed-in user, and ChatActivity is not marked online.
 * Tapping it opens SignUp.
 */
package zenterix.nareshithyderabad;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id passed to the builder; it must match the channel registered on Android O and
     * later.
     */
    String Channel_Name="NareshIt";
    String Channel_Id="zenterix.nareshithyderabad.NareshIt";
    /**
     * Set by craeteNotificationChannel and read later in onMessageReceived; both steps run only on
     * Android O and later.
     */
    NotificationChannel notificationChannel;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String title=remoteMessage.getNotification().getTitle();
        String message=remoteMessage.getNotification().getBody();
        // Sender id, compared below with the signed-in user's uid.
        String message_from=remoteMessage.getData().get("userid");
        String image=remoteMessage.getData().get("userimage");
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            craeteNotificationChannel();
        }
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,Channel_Id)
                .setContentTitle(title).setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{1, 1, 1})
                .setContentText(message);
        // Replaces the launcher large icon with the downloaded image. Any failure leaves the
        // launcher icon in place; with no userimage entry, new URL(null) throws
        // MalformedURLException.
        try {
            URL url = new URL(image);
            InputStream stream = url.openStream();
            builder.setLargeIcon(BitmapFactory.decodeStream(stream));
            stream.close();
        }catch (Exception ignored){}

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Intent intent=new Intent(this,SignUp.class);
        // If SignUp is already in the task, the activities above it are cleared and it is reused
        // instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 and creates a
        // new one.
        builder.setContentIntent(PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_CANCEL_CURRENT));
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            builder.setSmallIcon(R.drawable.bokk);
            builder.setColor(getResources().getColor(R.color.aas));
        }else builder.setSmallIcon(R.drawable.bokk);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        NotificationManager manager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering the same channel id again on each message keeps the one existing
            // channel.
            manager.createNotificationChannel(notificationChannel);
        }
        SharedPreferences sp=getSharedPreferences("MyNoti",MODE_PRIVATE);
        // A missing preference means notifications are on.
        boolean noti=sp.getBoolean("choice",true);

        // Skip own messages and messages arriving while the chat is open; with no user signed in,
        // no message is the user's own.
        FirebaseUser user=FirebaseAuth.getInstance().getCurrentUser();
        // Example: with the choice on, userid "abc" and signed-in uid "abc", nothing is posted;
        // with uid "xyz" it is posted.
        if(noti&&message_from!=null&&(user==null||!message_from.equals(user.getUid()))&&!ChatActivity.isOnline) {
            // A random id gives each notification its own slot instead of replacing the last one.
            manager.notify(new Random().nextInt(), builder.build());
        }
    }

    /**
     * Only builds the channel object; registration with the NotificationManager happens in
     * onMessageReceived.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void craeteNotificationChannel() {
        notificationChannel=new NotificationChannel(Channel_Id, Channel_Name, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
