/*
 * Turns each incoming Firebase push message into a system notification. The title and body come
 * from the message's data payload, not from its notification part. Tapping the notification
 * reopens the login navigation screen, with any activities above it cleared. On Android O and
 * later, the notification channel is created before each post.
 */
package co.th.udrinkidrive.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.udrinkidive.feed2us.com.customer.R
import co.th.udrinkidrive.view.login.LoginNavigationActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.koin.core.component.KoinComponent

class FirebaseMessagingServices : FirebaseMessagingService(),KoinComponent {

    /**
     * A refreshed registration token is ignored, so nothing here stores it or sends it anywhere.
     */
    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // the data text is built but not shown anywhere
        "-->data" + remoteMessage.data

        val cv = Gson()
        cv.toJson(remoteMessage.notification)

        var intent = Intent(this, LoginNavigationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        var pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

        val data = remoteMessage.data

        val NOTIFICATION_CHANNEL_ID = "udid-customer"

        val notificationSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // If the "title" or "body" key is missing, data.get returns null for that field, and that
        // part of the notification is left empty.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo_new)
            .setContentTitle(data.get("title"))
            .setContentText(data.get("body"))
            .setAutoCancel(true)
            .setSound(notificationSoundUri)
            .setContentIntent(PendingIntent.getActivity(this, 0, intent, 0))
        val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel with an id that already exists does
        // not make a second one, so running this for every message is acceptable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelName: CharSequence = "Channel human readable title"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Every message is posted with id 0, so a new notification replaces the one already shown
        // instead of stacking.
        notificationManager.notify(/*notification id*/0, notificationBuilder.build())

    }

}
