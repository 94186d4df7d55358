package com.drarelin.mathgames.pyramid

import androidx.appcompat.app.AppCompatActivity

open class PyramidActivity : AppCompatActivity() {

    enum class SID { MUSIC, TAP, SLIDE_BACK, TAP_D, ENTER, DELETE }

    open fun gameOver() {
    }
}
