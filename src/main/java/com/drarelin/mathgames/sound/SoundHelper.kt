/*
 * Plays short sounds and looping music from a fixed list of resource ids, creating each
 * MediaPlayer lazily on first use and reusing it by index. All player work is queued on one
 * background thread, so creation, start, pause and release run in the order they were requested
 * and never at the same time. The sound and music switches are read from the "soundPreferences"
 * store at construction and again in update. After release, a later play or playMusic creates the
 * player again.
 */
package com.drarelin.mathgames.sound

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import java.util.concurrent.Executors

class SoundHelper(val context: Context, private val ids: Array<Int>) {
    private var soundPref = true
    private var musicPref = true
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * One player slot per id, at the same index as ids. A slot is null until its first play and
     * again after release.
     */
    private val mpList = arrayOfNulls<MediaPlayer>(ids.size)

    init {
        val prefs: SharedPreferences = context.getSharedPreferences("soundPreferences", Context.MODE_PRIVATE)
        soundPref = prefs.getBoolean("sound", true)
        musicPref = prefs.getBoolean("music", true)
    }

    fun pauseMusic(num: Int) {
        executor.execute {
            mpList[num]?.pause()
        }
    }

    fun play(num: Int) {
        if (!soundPref) return
        executor.execute {
            if (mpList[num] == null) mpList[num] = MediaPlayer.create(context, ids[num])
            // Rewinding makes a sound that has already played start from the beginning instead of
            // resuming.
            mpList[num]?.seekTo(0)
            mpList[num]?.start()
        }
    }

    fun playMusic(num: Int) {
        if (!musicPref) return
        executor.execute {
            if (mpList[num] == null) mpList[num] = MediaPlayer.create(context, ids[num])
            mpList[num]?.isLooping = true
            mpList[num]?.start()
        }
    }

    fun release() {
        executor.execute {
            mpList.indices.forEach {
                mpList[it]?.release()
                mpList[it] = null
            }
        }
    }

    fun update(num: Int) {
        val prefs: SharedPreferences = context.getSharedPreferences("soundPreferences", Context.MODE_PRIVATE)
        soundPref = prefs.getBoolean("sound", true)
        musicPref = prefs.getBoolean("music", true)

        executor.execute {
            val mp = mpList[num]
            // This check runs on the executor thread. Calling playMusic from here only queues
            // another task behind this one, so the music starts after the check finishes.
            if (mp?.isPlaying == true && !musicPref) mp.pause()
            else if (mp?.isPlaying != true && musicPref) playMusic(num)
        }
    }
}
