/*
 * Looks up the grid shape and the number of dots for a symmetry level in a fixed table of rows,
 * columns and dot counts.
 */
package com.drarelin.mathgames.symmetry

class LevelArray(var level: Int) {

    val row: Int
    val column: Int
    val size: Int

    companion object {
        // row, column, size
        val LEVELS: Array<Array<Int>> = arrayOf(
            arrayOf(3, 4, 3), arrayOf(3, 4, 4),
            arrayOf(4, 4, 4), arrayOf(4, 4, 4),
            arrayOf(5, 4, 4), arrayOf(5, 4, 5), arrayOf(5, 4, 6),
            arrayOf(5, 6, 7), arrayOf(5, 6, 8),
            arrayOf(6, 6, 9), arrayOf(6, 6, 10),
            arrayOf(7, 6, 11), arrayOf(7, 6, 12),
            arrayOf(7, 8, 14), arrayOf(7, 8, 15),
            arrayOf(8, 8, 16), arrayOf(8, 8, 17),
            arrayOf(9, 8, 18), arrayOf(9, 8, 20),
            arrayOf(10, 8, 21)
        )
    }

    init {
        // Levels past the end reuse the last entry, so level 25 plays as level 19: 10 rows, 8
        // columns, 21 dots. Every entry's size fits within the rows*columns/2 cells of the left
        // half.
        if (level >= LEVELS.size)
            level = LEVELS.size - 1
        row = LEVELS[level][0]
        column = LEVELS[level][1]
        size = LEVELS[level][2]
    }

}
