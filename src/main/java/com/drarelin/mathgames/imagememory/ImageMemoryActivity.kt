/*
 * Shows the image memory screen through view binding and sets its emoji view from a Unicode code
 * point.
 */
package com.drarelin.mathgames.imagememory

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.databinding.ActivityImageMemoryBinding

open class ImageMemoryActivity : AppCompatActivity() {

    protected lateinit var binding: ActivityImageMemoryBinding

    fun getEmoji(unicode: Int): String {
        // Code points above 0xFFFF, like the one passed in onCreate, come back as a two-char
        // surrogate pair.
        return String(Character.toChars(unicode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageMemoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.emoji.text = getEmoji(0x1f9de)

    }
}
