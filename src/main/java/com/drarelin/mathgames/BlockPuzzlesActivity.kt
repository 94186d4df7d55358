/*
 * Shows a screen with an exit button that closes it and a store button that asks the system to
 * open a fixed web address; if no installed app can handle that address, the press does nothing.
 */
package com.drarelin.mathgames

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarelin.mathgames.databinding.ActivityBlockPuzzlesBinding

class BlockPuzzlesActivity : AppCompatActivity() {
    private lateinit var binding:ActivityBlockPuzzlesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlockPuzzlesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnExit.setOnClickListener { finish() }

        binding.getItOnGoogle.setOnClickListener {
            // open link
            val url = "https://play.google.com/store/apps/details?id=com.example.mathblocks"
            // ACTION_VIEW with an https Uri lets the system choose a browser or store app for the
            // page.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try{
                startActivity(intent)
            }
            catch (e: ActivityNotFoundException){
                // no app can open the link
            }
        }

    }
}
