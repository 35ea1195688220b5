package com.syrania.choli.buy.rent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrania.choli.buy.rent.Activity.MainActivity;

import java.util.Map;

/**
 * The app's push receiver (FCM). The backend pushes a chat message to a user who has no chat
 * connection open: data {openChat:"true", productId, senderId (who wrote), receiverId (this user),
 * title, body}. It is shown as a notification whose tap opens MainActivity on that conversation,
 * with the extras MainActivity.handleChatIntent reads, named as the chat screen names them
 * (senderId = this user, receiverId = the other one).
 */
public class AppMessagingService extends FirebaseMessagingService {
    public static final String CHANNEL_ID = "chat_messages";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (!"true".equals(data.get("openChat"))) {
            return;
        }
        String writer = data.get("senderId");
        Intent open = new Intent(this, MainActivity.class)
                .putExtra("openChat", true)
                .putExtra("productId", data.get("productId"))
                .putExtra("senderId", data.get("receiverId"))
                .putExtra("receiverId", writer)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // One notification (and tap intent) per conversation partner; a newer message replaces it.
        int id = (writer + data.get("productId")).hashCode();
        PendingIntent tap = PendingIntent.getActivity(this, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat messages", NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.history_chat)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build();
        manager.notify(id, notification);
    }
}
