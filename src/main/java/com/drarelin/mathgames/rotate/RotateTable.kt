package com.drarelin.mathgames.rotate

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

class RotateTable(context: Context, width: Int, height: Int, size: Int, btnClick: View.OnClickListener)
    : RelativeLayout(context) {

    var btns: Array<Array<RotateButton?>> = Array(size) { arrayOfNulls(size) }

    init {

        //...Придётся вычислить длину клетки!!!...//
        var length = width / if (size + 1 < 6) 6 else size + 1
        // The cell length is the width divided by at least 6, then capped by height/size so the
        // square grid fits both ways. A width of 720 with size 3 gives 120.
        if (height / size < length)
            length = height / size
        setPadding(0,0,0,0)

        //...По очереди пройдём два вложенных цикла...
        for (i in 0 until size)

        for (j in 0 until size) {

            // Column j sets the left margin and row i sets the top margin, so btns[i][j] is row i,
            // column j.
            val params = LayoutParams(length, length)

            // X мы находится на координате y,
            // то есть изменяем левый отступ
            params.leftMargin = j * length

            // Y мы находится на координате X,
            // то есть изменяем верхний отступ
            params.topMargin = i * length
            //...Создадим по очереди [i][j] кнопку
            btns[i][j] = RotateButton(context, i, j)

            //...Добавим параметр длинны кнопки
            // Благодаря длинне клетка не наслаиваются друг на друга...//
            addView(btns[i][j], params)
            btns[i][j]?.setOnClickListener(btnClick)
        }
    }

    fun getState(i: Int, j: Int): Int? {
        return btns[i][j]?.state
    }

    fun setState(i: Int, j: Int, state: Int) {
            btns[i][j]?.state = state
    }
}
