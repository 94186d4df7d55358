/*
 * Turns a level number into a grid side length and a count of cells to fill, read from a fixed
 * table; levels past the end use the last entry.
 */
package com.drarelin.mathgames.rotate

class LevelArray (level: Int){
    var level: Int
    val size: Int
    val count: Int

    init {
        this.level = level
        // Clamps to the last index, so level 45 reads entry 39, giving size 7 and count 34.
        if (this.level >= LEVELS.size) this.level = LEVELS.size - 1
        size = LEVELS[this.level][0]
        count = LEVELS[this.level][1]
    }

    companion object {
        /**
         * Each pair is the grid side and the number of filled cells, and every count fits within
         * side times side.
         */
        val LEVELS = arrayOf(
            arrayOf(3,2),arrayOf(3,3),arrayOf(3,4),arrayOf(3,5), arrayOf(3,6),
            arrayOf(4,5),arrayOf(4,6),arrayOf(4,7),arrayOf(4,8), arrayOf(4,9),
            arrayOf(4,10),arrayOf(4,11),arrayOf(4,12),arrayOf(5,9),
            arrayOf(5,10),arrayOf(5,11),arrayOf(5,12),arrayOf(5,13),
            arrayOf(5,14),arrayOf(5,16),arrayOf(5,17),arrayOf(5,18),
            arrayOf(5,19),arrayOf(5,20),arrayOf(6,20),arrayOf(6,21),
            arrayOf(6,22),arrayOf(6,23),arrayOf(6,24),arrayOf(6,25),
            arrayOf(6,26),arrayOf(7,26),arrayOf(7,27),arrayOf(7,28),
            arrayOf(7,29),arrayOf(7,30),arrayOf(7,31),arrayOf(7,32),
            arrayOf(7,33),arrayOf(7,34)
        )
    }
}
