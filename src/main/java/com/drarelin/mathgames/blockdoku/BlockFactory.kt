/*
 * Builds Block pieces for a row of tray slots by turning a shape number into a Block with its cell
 * matrix, padding and screen margins. genBlock draws a random shape number below maxCount and
 * passes it, with the slot index, to generate. Each when branch in generate picks a matrix and
 * then runs the same sequence of setters. The margins are chosen so that each shape's padded box
 * is centred at the same point in its slot: 3.5×size across and 2.5×size down from the slot's
 * origin. The only mutable state is maxCount, which limits which shape numbers genBlock can reach.
 */
package com.drarelin.mathgames.blockdoku

import android.content.Context
import java.util.Random

/**
 * Holds the three values that every generated Block shares: the Android Context passed to its
 * constructor, the top margin of the tray row, and size. size is the cell size given to Block and
 * also the unit for all padding and margin arithmetic, so changing it scales the pieces and their
 * spacing together.
 */
class BlockFactory (
    val context: Context,
    val topMargin: Int,
    val size: Int
    ) {

    /**
     * nextInt(41) yields 0 to 40. That covers branches 0 to 38 plus 39 and 40, which have no
     * branch of their own and fall to else. Because 12, 39 and 40 all produce the one-cell block,
     * at this bound it comes up three times as often as any other shape.
     */
    val maxCountEasy = 41
    /**
     * nextInt(49) yields 0 to 48, adding the hollow five-cell shapes 41 to 44 and the diagonal
     * pieces 45 to 48 to the easy set. 39 and 40 still fall to else.
     */
    val maxCountMedium = 49
    /**
     * nextInt(53) yields 0 to 52. Of the three bounds, only this one also reaches the five-cell
     * zigzags 49 to 52, and so every numbered branch in generate.
     */
    val maxCountHurd = 53

    /**
     * Starts at the largest bound. As a var it can be lowered to one of the other two levels at
     * any time, and the next genBlock call uses the new range. It must stay positive, because
     * Random.nextInt throws IllegalArgumentException for a bound of zero or less.
     */
    var maxCount = maxCountHurd

    /**
     * Returns a new Block for slot index with a uniformly drawn shape number. No earlier draws are
     * remembered, so the same shape can appear in several slots at once.
     */
    fun genBlock (index: Int): Block {

        // A new java.util.Random is created on each call, so no generator state is shared between
        // calls or between factories. The result lies in 0 until maxCount.
        val blockType = Random().nextInt(maxCount)

        // generate accepts any Int, so a number with no branch still yields a block rather than an
        // error.
        return generate(index, blockType)
    }

    // Builds the block of shape r and places it in slot index; unknown shapes fall back to a single cell.
    fun generate (index: Int, r: Int): Block {

        // Each branch uses the same placement recipe. leftMargin is the shape's offset plus index
        // × 6 × size, so slot origins are 6×size apart. The offset plus half the padded width
        // (columns × size plus left and right padding) comes to 3.5×size in each branch. The top
        // offset plus half the padded height comes to 2.5×size. A new shape stays aligned with the
        // others only if its offsets keep these two sums.
        when (r) {

            // Shapes 0 to 3 are the four-cell zigzags in horizontal and vertical forms. The
            // two-row, three-column ones (0 and 2) are placed as shown here.
            0 -> {
                // Each inner array is one row, so this grid is 2 rows by 3 columns. Those counts
                // decide which offsets are chosen below.
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 0),
                        arrayOf(0, 1, 1)
                )

                // The same size is passed as the cell size and reused for padding and margins,
                // which keeps the spacing proportional to the cells.
                val block = Block(context, blockMatrix, size)
                // View.setPadding takes left, top, right, bottom, so this adds one size unit on
                // each side. With 3 columns the padded box is 5×size wide, and with 2 rows it is
                // 4×size tall.
                block.setPadding(size, size, size, size)
                // Two-row shapes are pushed down by half a cell. With size 40 the padded height is
                // 160 and the offset is 20, so the box's middle falls at 20 + 80 = 100 = 2.5 × 40
                // below topMargin. size/2 is integer division, so an odd size such as 25 gives 12.
                block.setTopMargin(topMargin + (size/2))
                // With size 40 and index 2 this is 40 + 2 × 40 × 6 = 520. The 200-wide padded box
                // spans 520 to 720, and its middle, 620, is 3.5 × 40 past the slot origin at 480.
                block.setLeftMargin(size +  index * size * 6)
                // pLeft and pTop receive the same values as the left and top padding above. Each
                // branch keeps them equal, including the bars that zero one of them.
                block.setPLeft(size)
                block.setPTop(size)
                // setIndex receives the same index that produced leftMargin, so the stored slot
                // and the on-screen slot agree.
                block.setIndex(index)
                // r is stored unchanged, so calling generate again with the stored type and index
                // rebuilds the same shape in the same place.
                block.setType(r)
                return block
            }

            // Three-row shapes need no vertical offset: 3 rows plus two padding units make 5×size,
            // whose middle is already 2.5×size below topMargin.
            1 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 1),
                        arrayOf(1, 1),
                        arrayOf(1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                // Kotlin evaluates 3 * size/2 left to right as (3 * size) / 2, so size 25 gives 75
                // / 2 = 37, not 3 × 12 = 36. Two-column shapes use this offset because their
                // padded width is 4×size, and 1.5 + 2 = 3.5.
                block.setLeftMargin(3 * size/2 + index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The mirror image of shape 0, placed with the same offsets.
            2 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 1, 1),
                        arrayOf(1, 1, 0)

                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The mirror image of shape 1, with the same three-row, two-column placement.
            3 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 0),
                        arrayOf(1, 1),
                        arrayOf(0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2  + index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 4 to 11 are the eight rotations and reflections of the four-cell L. The
            // three-row, two-column ones (4, 6, 9, 11) use topMargin and 3×size/2. The two-row,
            // three-column ones (5, 7, 8, 10) use topMargin + size/2 and size.
            4 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 0),
                        arrayOf(1, 0),
                        arrayOf(1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // A two-row L: it takes half a cell of top offset and an offset of size across, like
            // every other 2-by-3 grid.
            5 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1),
                        arrayOf(1, 0, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            6 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1),
                        arrayOf(0, 1),
                        arrayOf(0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2  +index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            7 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 0, 1),
                        arrayOf(1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            8 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 0, 0),
                        arrayOf(1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            9 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1),
                        arrayOf(1, 0),
                        arrayOf(1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2  +index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            10 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1),
                        arrayOf(0, 0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            11 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 1),
                        arrayOf(0, 1),
                        arrayOf(1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2  + index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shape 12 is the single cell. One row and one column give a padded box of 3×size each
            // way, hence the offsets of size down and 2×size across. The else branch builds an
            // identical block.
            12 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (1 * size))
                block.setLeftMargin(2 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 13 to 16 are straight two- and three-cell bars, and each offset follows from
            // the bar's row and column counts. For example, this vertical pair is 4×size tall
            // (offset size/2) and 3×size wide (offset 2×size).
            13 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1),
                        arrayOf(1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(2 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The horizontal pair is 3×size tall, so it drops a full size like the single cell,
            // and 4×size wide, so it takes 3×size/2 across.
            14 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (1 * size ))
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The three-cell vertical bar is 5×size tall with padding, so like other three-row
            // shapes it uses topMargin unchanged.
            15 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1),
                        arrayOf(1),
                        arrayOf(1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(2 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The three-cell horizontal bar is 5×size wide with padding, so its offset across is
            // size, as for other three-column shapes.
            16 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (1 * size ))
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 17 to 20 are the four three-cell corners and 21 is the full square. All are
            // 2×2 grids, so they share the 4×size box and the size/2 and 3×size/2 offsets.
            17 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 0),
                        arrayOf(1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            18 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1),
                        arrayOf(1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            19 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1),
                        arrayOf(0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            20 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 1),
                        arrayOf(1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            21 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1),
                        arrayOf(1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The four-cell horizontal bar drops its left and right padding, so its width is
            // exactly 4×size rather than 6×size. The offset 3×size/2 then centres it (1.5 + 2 =
            // 3.5), and pLeft becomes 0 to match.
            22 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(0, size, 0, size)
                block.setTopMargin(topMargin + (1 * size))
                block.setLeftMargin(3 * size/2 + index * size * 6)
                block.setPLeft(0)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The vertical four-cell bar zeroes top and bottom padding instead. That gives a
            // 4×size tall box offset by size/2, and pTop becomes 0 to match.
            23 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1),
                        arrayOf(1),
                        arrayOf(1),
                        arrayOf(1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, 0, size, 0)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(2 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(0)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 24 to 27 are the four orientations of the four-cell T. The vertical forms 24
            // and 26 use the three-row offsets.
            24 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 0),
                        arrayOf(1, 1),
                        arrayOf(1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The T with its stem down and, in 27, stem up are 2 rows by 3 columns, so they reuse
            // the size/2 and size offsets.
            25 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1),
                        arrayOf(0, 1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            26 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 1),
                        arrayOf(1, 1),
                        arrayOf(0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            27 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 1, 0),
                        arrayOf(1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 28 to 31 are the five-cell T in four orientations. Each is a 3×3 grid whose
            // padded box is 5×size square, so it uses topMargin and an offset of size.
            28 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 0, 0),
                        arrayOf(1, 1, 1),
                        arrayOf(1, 0, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            29 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1),
                        arrayOf(0, 1, 0),
                        arrayOf(0, 1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            30 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 0, 1),
                        arrayOf(1, 1, 1),
                        arrayOf(0, 0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            31 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 1, 0),
                        arrayOf(0, 1, 0),
                        arrayOf(1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The five-cell bar zeroes its side padding. With one size unit on each side it would
            // be 7×size wide, more than the 6×size between slot origins. At 5×size with offset
            // size it ends exactly where the next slot begins.
            32 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(0, size, 0, size)
                block.setTopMargin(topMargin + (1 * size))
                block.setLeftMargin(1 * size + index * size * 6)
                block.setPLeft(0)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The vertical five-cell bar zeroes top and bottom padding, so its box is 5×size tall
            // and needs no top offset. pTop is 0 to match.
            33 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1),
                        arrayOf(1),
                        arrayOf(1),
                        arrayOf(1),
                        arrayOf(1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, 0, size, 0)
                block.setTopMargin(topMargin)
                block.setLeftMargin(2 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(0)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 34 to 37 are the five-cell corner in four orientations. Like the other 3×3
            // grids, they are placed at topMargin with an offset of size.
            34 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 0, 0),
                        arrayOf(1, 0, 0),
                        arrayOf(1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            35 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1),
                        arrayOf(1, 0, 0),
                        arrayOf(1, 0, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            36 -> {
                val blockMatrix = arrayOf(
                        arrayOf(1, 1, 1),
                        arrayOf(0, 0, 1),
                        arrayOf(0, 0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            37 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 0, 1),
                        arrayOf(0, 0, 1),
                        arrayOf(1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The plus-shaped piece is also a 3×3 grid with the shared 3×3 offsets.
            38 -> {
                val blockMatrix = arrayOf(
                        arrayOf(0, 1, 0),
                        arrayOf(1, 1, 1),
                        arrayOf(0, 1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 41 to 44 are the hollow five-cell U in four orientations. genBlock reaches
            // them only when maxCount is above 41, which means the maxCountMedium and maxCountHurd
            // bounds. The three-row forms (41, 43) use the 3-by-2 offsets.
            41 -> {
                val blockMatrix = arrayOf(
                    arrayOf(1, 1),
                    arrayOf(1, 0),
                    arrayOf(1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2 + index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // The two-row U forms (42, 44) use the 2-by-3 offsets: size/2 down and size across.
            42 -> {
                val blockMatrix = arrayOf(
                    arrayOf(1, 1, 1),
                    arrayOf(1, 0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            43 -> {
                val blockMatrix = arrayOf(
                    arrayOf(1, 1),
                    arrayOf(0, 1),
                    arrayOf(1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            44 -> {
                val blockMatrix = arrayOf(
                    arrayOf(1, 0, 1),
                    arrayOf(1, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 45 and 46 are two-cell diagonals in a 2×2 grid, and 47 and 48 are three-cell
            // diagonals in a 3×3 grid. None of their cells share an edge, and their offsets depend
            // only on grid size.
            45 -> {
                val blockMatrix = arrayOf(
                    arrayOf(1, 0),
                    arrayOf(0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            46 -> {
                val blockMatrix = arrayOf(
                    arrayOf(0, 1),
                    arrayOf(1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (size/2))
                block.setLeftMargin(3 * size/2 +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // A 3×3 diagonal, so it uses topMargin unchanged and an offset of size.
            47 -> {
                val blockMatrix = arrayOf(
                    arrayOf(1, 0, 0),
                    arrayOf(0, 1, 0),
                    arrayOf(0, 0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            48 -> {
                val blockMatrix = arrayOf(
                    arrayOf(0, 0, 1),
                    arrayOf(0, 1, 0),
                    arrayOf(1, 0, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            // Shapes 49 to 52 are five-cell zigzags in four orientations. genBlock reaches them
            // only with maxCount above 49, which among the three preset bounds is only
            // maxCountHurd.
            49 -> {
                val blockMatrix = arrayOf(
                    arrayOf(0, 1, 1),
                    arrayOf(0, 1, 0),
                    arrayOf(1, 1, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            50 -> {
                val blockMatrix = arrayOf(
                    arrayOf(1, 0, 0),
                    arrayOf(1, 1, 1),
                    arrayOf(0, 0, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            51 -> {
                val blockMatrix = arrayOf(
                    arrayOf(1, 1, 0),
                    arrayOf(0, 1, 0),
                    arrayOf(0, 1, 1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            52 -> {
                val blockMatrix = arrayOf(
                    arrayOf(0, 0, 1),
                    arrayOf(1, 1, 1),
                    arrayOf(1, 0, 0)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin)
                block.setLeftMargin(1 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                block.setType(r)
                return block
            }

            else -> {
                // Any r without a branch lands here, including 39, 40, negative numbers and
                // numbers above 52. It gets the single cell of shape 12 with the same offsets.
                val blockMatrix = arrayOf(
                        arrayOf(1)
                )

                val block = Block(context, blockMatrix, size)
                block.setPadding(size, size, size, size)
                block.setTopMargin(topMargin + (1 * size))
                block.setLeftMargin(2 * size +  index * size * 6)
                block.setPLeft(size)
                block.setPTop(size)
                block.setIndex(index)
                // setType still stores the raw r, so a block built from 39 reports type 39 while
                // having the same matrix and margins as type 12.
                block.setType(r)
                return block
            }

        }
    }
}
