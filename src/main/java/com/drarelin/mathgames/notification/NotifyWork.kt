package com.drarelin.mathgames.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.drarelin.mathgames.R

/**
 * Posts the notification only when the preference allows it, and calls NotificationWorkBuilder in
 * both cases.
 */
class NotifyWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * The activity class name comes from a string resource. If it names no real class,
     * Class.forName throws and the work fails.
     */
    override fun doWork(): Result {

        // Источник намерения для запуска приложения при нажатии на уведомление
        val appNotificationIntent = Intent(applicationContext,
            Class.forName(applicationContext.getString(R.string.main_activity_name))
        )

        // Предпочтение уведомления
        val prefsNotification = applicationContext.getSharedPreferences("notificationPref", Context.MODE_PRIVATE)
        // A missing preference defaults to true, so notifications stay on until they are
        // explicitly turned off.
        val isNotification = prefsNotification.getBoolean("notification", true)

        if (isNotification) {
            sendNotification(appNotificationIntent)
        }

        // This is reached even when notifications are disabled.
        NotificationWorkBuilder(applicationContext).build()

        // Результат выполнения работы
        return Result.success()

    }

    /**
     * The caller's Intent is changed in place, and its existing flags are overwritten.
     */
    private fun sendNotification(notificationIntent: Intent) {

        // Источник намерения для запуска приложения при нажатии на уведомление
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Текст для уведомления
        val title = applicationContext.getString(R.string.notification_title)
        val text = applicationContext.getString(R.string.notification_text)

        // Намерение, ожидающее действие
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notificationIntent, 0)

        // Строитель уведомления
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.timer) // значок уведомления
                .setContentTitle(title) // Заголовок уведомления
                .setContentText(text) // Текст уведомления
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) // Приоритет уведомления
                .setContentIntent(pendingIntent) // Привязываемое намерение
                .setAutoCancel(true) // автоматическое удаление при нажатии

        // Менеджер уведомлений
        val notificationManager = NotificationManagerCompat.from(applicationContext)

        // Если версия API 26 или выше
        if (Build.VERSION.SDK_INT >= 26) {
            // идентификатор канала
            val channelId = NOTIFICATION_CHANNEL
            // On API 26+ the channel must exist before notify, or the notification is not shown.
            // Creating a channel whose ID already exists adds no second channel.
            notificationBuilder.setChannelId(channelId)

            // Канал уведомления
            val channel =
                NotificationChannel(channelId, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_DEFAULT)

            // Включение светового индикатора
            channel.enableLights(true)

            // Создание канала
            notificationManager.createNotificationChannel(channel)
        }

        // Публикация уведомления
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())

    }

    companion object {

        /**
         * A fixed ID means each new notification replaces the previous one instead of stacking.
         */
        const val NOTIFICATION_ID = 1010
        /**
         * The system keeps channel settings under this ID, so changing it creates a separate
         * channel.
         */
        const val NOTIFICATION_CHANNEL = "math_games_channel_01"
        const val NOTIFICATION_NAME = "Math Games"

    }

}
