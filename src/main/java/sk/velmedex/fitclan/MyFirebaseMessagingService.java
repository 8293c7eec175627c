/*
 * Handles Firebase push messaging: it registers new device tokens and shows a notification for
 * each incoming message. When a token is issued, onNewToken subscribes to the "news" topic, builds
 * the API client into the methods field and sends the token. The outcome is recorded in the
 * "Fitclan" preferences as the "onNewTokenFail" flag. Each received message becomes a notification
 * whose title and text come from its data map, and a tap on it opens PostDetailActivity with the
 * message id. sendNotification stores notificationManager before setupChannel runs, because
 * setupChannel reads that field.
 */
package sk.velmedex.fitclan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sk.velmedex.fitclan.activities.Post.PostDetailActivity;
import sk.velmedex.fitclan.classes.api.IApiMethods;
import sk.velmedex.fitclan.classes.api.ServiceGenerator;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    NotificationManager notificationManager;

    /**
     * Set only in onNewToken, so sendRegistrationToServer needs onNewToken to have run first.
     */
    IApiMethods methods;



    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Runs on every token change, so the device stays subscribed to topic messages sent to
        // "news".
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        methods = ServiceGenerator.generate("https://api.appserver.example/api/", getApplicationContext(), false).create(IApiMethods.class);

        // Must follow the client assignment above, since sendRegistrationToServer calls
        // methods.putToken.
        sendRegistrationToServer(token);
    }

    public void sendRegistrationToServer(String token) {
        // As BaseActivity.sendRegistrationToServer: any answer clears the failure flag, and a
        // transport failure sets it, so MainActivity sends the token again on its next start.
        methods.putToken(token).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                // Retrofit also calls onResponse for non-2xx HTTP statuses, so a server error
                // still clears the flag. apply() writes to disk asynchronously.
                SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
                editor.remove("onNewTokenFail");
                editor.apply();
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                // Reached on network errors or when the response can't be converted.
                SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
                editor.putBoolean("onNewTokenFail", true);
                editor.apply();
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("notification", remoteMessage.getData().toString());

        // Every message is turned into a notification, whatever its "type" value.
        sendNotification(remoteMessage);

    }

    private void sendNotification(RemoteMessage remoteMessage) {

        long when = System.currentTimeMillis();

        Intent intent = new Intent(this, PostDetailActivity.class);
        // If the data has no "id" key, the extra is a null String.
        intent.putExtra("id", remoteMessage.getData().get("id"));
        intent.putExtra("wasRunning", true);

        Log.i("FIT", "********************FCM*********************************");
        Log.i("FIT", " FCM MESSAGE = " + remoteMessage.getData().get("message"));
        Log.i("FIT", " FCM TYPE = " + remoteMessage.getData().get("type"));
        Log.i("FIT", " FCM TITLE = " + remoteMessage.getData().get("title"));
        Log.i("FIT", " FCM ID = " + remoteMessage.getData().get("id"));
        Log.i("FIT", "***************************************************************");

        // FLAG_ONE_SHOT lets this tap intent be sent only once; FLAG_UPDATE_CURRENT gives a still
        // pending one this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1001, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Must be assigned before setupChannel, which creates the channel through this field.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From Android O on, a notification is only shown if its channel exists, so the
            // channel is set up before notify.
            setupChannel();

            // The body text comes from the "message" key, as on older versions.
            Notification notification = new Notification.Builder(this)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(remoteMessage.getData().get("message"))
                    .setSmallIcon(R.drawable.icon_notification)
                    .setChannelId("fcm_default_channel")
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .addExtras(intent.getExtras())
                    .build();
            // Removes the notification from the shade once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The fixed id 1 means each new message replaces the previous notification instead of
            // stacking. Together with the fixed request code 1001, only the latest message's id
            // stays reachable.
            notificationManager.notify(1, notification);

        } else {

            // Before Android O channels don't exist, so the builder is the same except for
            // setChannelId.
            Notification notification = new Notification.Builder(this)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(remoteMessage.getData().get("message"))
                    .setSmallIcon(R.drawable.icon_notification)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .addExtras(intent.getExtras())
                    .build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // Same fixed id as the O branch, so older versions also show only the latest message.
            notificationManager.notify(1, notification);
        }


    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setupChannel() {

        NotificationChannel adminChannel;

        CharSequence adminChannelName = "Default";

        // The id must match the string passed to setChannelId. IMPORTANCE_HIGH lets the
        // notification pop up as a heads-up.
        adminChannel = new NotificationChannel("fcm_default_channel", adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.BLUE);
        // Once a channel exists, the app can't change its importance, lights or vibration by
        // calling this again; only the user can.
        adminChannel.enableVibration(false);
        adminChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        notificationManager.createNotificationChannel(adminChannel);
    }

}
