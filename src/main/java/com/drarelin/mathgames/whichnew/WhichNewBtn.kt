package com.drarelin.mathgames.whichnew

import android.content.Context
import com.drarelin.mathgames.rotate.RotateButton

/**
 * A cell of the which-is-new grid at row i, column j, with the rotate grid's states: 1 empty,
 * 2 the new cell shown after a miss, 3 a wrong tap, 4 the new cell found, 5 a shown cell.
 */
class WhichNewBtn(context: Context, i: Int, j: Int) : RotateButton(context, i, j)
