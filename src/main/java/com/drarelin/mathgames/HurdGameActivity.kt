/*
 * Runs the hard question mode on top of LongGameActivity, with questions built by
 * QuestGen.genComplex. Each question is shown in blue, the correct answer is placed on a random
 * one of the four buttons, and the other three draw distinct wrong values from otherNumbers. Each
 * level change adds 4 to settingTime, and best scores are kept under their own preferences name.
 */
package com.drarelin.mathgames

import android.os.Bundle

open class HurdGameActivity : LongGameActivity() {

    private val questGen = QuestGen()

    override fun changeLevelCount() {
        super.changeLevelCount()
        settingTime += 4
    }

    override fun nextQuestion() {
        text.setTextColor(blue)
        timerText.setTextColor(blue)
        for (i in 0 until 4) btns[i].setBackgroundResource(R.drawable.btn_rectangle_blue)
        questGen.genComplex()
        questionString = questGen.questionString
        answer = questGen.answer
        val otherNumbers = questGen.otherNumbers

        text.text = questionString

        rightIndex = random.nextInt(4)
        btns[rightIndex].text = answer.toString()
        for (i in 0 until 4)
            if (i != rightIndex)
                // removeAt keeps any wrong value from appearing twice, so otherNumbers needs at
                // least three entries.
                btns[i].text = otherNumbers.removeAt(random.nextInt(otherNumbers.size)).toString()

        resetTimer()
        answered = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        questGen.init(intent)
    }

    override fun saveBestScore(): Int {
        // The name is set just before the parent saves the score, so that the parent writes to
        // this file.
        prefName = "PREFERENCES_HURD_GAME"
        return super.saveBestScore()
    }
}
