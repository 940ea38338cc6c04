/*
 * Turns each incoming Firebase data message into a system notification whose tap opens an admin
 * screen chosen by the message's type. onMessageReceived logs the payload and hands the data map
 * plus its message value to sendNotification. sendNotification builds the target intent, wraps it
 * in a PendingIntent and posts it under a fixed notification id.
 */
package extra;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.elberex.AdminMessageScreenThree;
import com.elberex.Admin_Cigarrete_Page_Two;
import com.elberex.Admin_Lottery_Page_Two;
import com.elberex.Admin_Overshort_Page_Two;
import com.elberex.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.e(TAG, "onMessageReceived" + new Gson().toJson(message.getData()));


        /*Getting the data from the push notification*/
        Map<String, String> notifData = message.getData();

        Log.e(TAG, "From: " + message.getData());


        // The value under the message key becomes the notification text; an absent key passes null
        // as the body.
        sendNotification(notifData, message.getData().get("message"));
    }



    private void sendNotification(Map<String, String> notifData, String messageBody) {
        getSharedPreferences(config.PREF_NAME, MODE_PRIVATE);

        Log.e(TAG, "Notification DATA : " + new Gson().toJson(notifData));
        Log.e(TAG, "messageBody : " + messageBody);

        Intent intent = null;
        // Precondition: the data map must hold a type key, since equals is called on its value.
        // Types msg, reportc and reportl each pick their own screen; every other type falls
        // through to Admin_Overshort_Page_Two.
        if (notifData.get("type").equals("msg")) {
            intent = new Intent(this, AdminMessageScreenThree.class).putExtra("msg_id", "" + notifData.get("msg_id"));
        }
        else if(notifData.get("type").equals("reportc"))
        {
            // Report screens get the same date as both START_DATE and END_DATE, a one-day range.
            // The "" + prefix turns a missing key into the text null: a push of type reportc with
            // store_id 7 and no date yields START_DATE and END_DATE "null" and STORE_ID "7".
            intent = new Intent(this, Admin_Cigarrete_Page_Two.class).putExtra(config.START_DATE, "" + notifData.get("date"))
                    .putExtra(config.END_DATE, "" + notifData.get("date"))
                    .putExtra(config.STORE_ID, "" + notifData.get("store_id"));
        }
        else if(notifData.get("type").equals("reportl"))
        {
            intent = new Intent(this, Admin_Lottery_Page_Two.class).putExtra(config.START_DATE, "" + notifData.get("date"))
                    .putExtra(config.END_DATE, "" + notifData.get("date"))
                    .putExtra(config.STORE_ID, "" + notifData.get("store_id"));
        }
        else
        {
            intent = new Intent(this, Admin_Overshort_Page_Two.class).putExtra(config.START_DATE, "" + notifData.get("date"))
                    .putExtra(config.END_DATE, "" + notifData.get("date"))
                    .putExtra(config.STORE_ID, "" + notifData.get("store_id"));
        }


        // If the target activity is already in the task, CLEAR_TOP removes the activities above it
        // rather than piling a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT this intent can be sent only once; FLAG_UPDATE_CURRENT gives it this
        // push's extras where an earlier push left one for the same screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.aaryanotification)
                .setContentTitle(getResources()
                        .getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setTicker(getResources()
                        .getString(R.string.app_name))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each push replaces the previous notification from this service, so
        // only the latest one stays visible.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
