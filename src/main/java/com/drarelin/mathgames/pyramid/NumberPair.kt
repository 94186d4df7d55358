/*
 * Groups two optional NumberValue entries with an integer type code.
 */
package com.drarelin.mathgames.pyramid

/**
 * As a data class, equality compares both numbers and the type.
 */
data class NumberPair (val number1: NumberValue?,
                       val number2: NumberValue?,
                       val type: Int)
