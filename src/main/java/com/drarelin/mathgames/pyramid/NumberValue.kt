package com.drarelin.mathgames.pyramid

/**
 * A number of the pyramid: its value and the cell it stands in.
 */
data class NumberValue(val value: Int, val row: Int, val column: Int)
