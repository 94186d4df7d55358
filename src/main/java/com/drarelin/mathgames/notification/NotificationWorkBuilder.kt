/*
 * Works out the delay until the next configured notification time and hands WorkManager a one-time
 * request under a fixed unique name.
 */
package com.drarelin.mathgames.notification

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Schedules NotifyWork for the next time of day that the settings keep in notificationPref
 * (hour and minute, 18:00 by default). Each build replaces the one scheduled before.
 */
class NotificationWorkBuilder(private val context: Context) {

    fun build() {
        val prefs = context.getSharedPreferences("notificationPref", Context.MODE_PRIVATE)
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, prefs.getInt("hour", 18))
            set(Calendar.MINUTE, prefs.getInt("minute", 0))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // A time equal to or earlier than now moves to the next day. At 18:30 with the default
            // 18:00, the delay is 23.5 hours, so it is never zero or negative.
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        val request = OneTimeWorkRequest.Builder(NotifyWork::class.java)
            .setInitialDelay(next.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE cancels any pending request with the same name, so repeated builds leave a
        // single scheduled run.
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val WORK_NAME = "math_games_notification"
    }
}
