/*
 * Builds arithmetic equations and also a copy with the operator signs masked. gen makes a
 * one-operator equation n1 ? n2 = n3, using only the operations enabled through changeOperations.
 * genComplex makes a two-operator equation (n1 ? n2) ? n3 = n4 from eleven fixed patterns. After
 * each call, callers read str (the full equation), question (the masked text) and s1, plus s2 for
 * genComplex (the hidden signs). Both methods share a list of the ten latest questions and redraw
 * until the masked text is new. maxAdd bounds sums and differences, and maxMul bounds factors.
 */
package com.drarelin.mathgames.signs

import java.util.Random

class ExerciseGen(var maxAdd : Int = 100, var maxMul : Int = 10) {

    var n1 = 0
    var n2 = 0
    var n3 = 0
    var n4 = 0
    private var operationCount : Int = 0
    private val rand = Random()
    private val list : ArrayList<String> = ArrayList()
    var str = ""
    var question = ""
    var s1 = ""
    var s2 = ""


    /**
     * The flags are in the order +, −, ×, ÷, matching the branches in gen.
     */
    var operationChecks = arrayOf(true,true,true,true)
    /**
     * Holds each operation's slot among the enabled operations, or -1 if it is disabled. For
     * example, checks [true,false,true,true] give [0,-1,1,2] and an operationCount of 3.
     */
    private val operations = arrayOf(0,0,0,0)

    /**
     * Keeps the caller's array by reference and rebuilds operations and operationCount from it.
     */
    fun changeOperations(operationChecks : Array<Boolean>) {
        this.operationChecks = operationChecks
        operationCount = 0
        for (i in operationChecks.indices) {
            if (operationChecks[i]) {
                operations[i] = operationCount
                operationCount++
            } else {
                operations[i] = -1
            }
        }
    }

    init {
        changeOperations(arrayOf(true,true,true,true))
    }

    fun gen() {

        // With no operation enabled, returns and leaves the previous equation fields as they were.
        if (operationCount <= 0) return

        do {
            // Draws a slot from 0 to operationCount-1. Exactly one enabled operation owns that
            // slot.
            val op = rand.nextInt(operationCount)
            // n1 ? n2 = n3

            if ((operations[0] >= 0) && (op == operations[0])) { // +
                // n3 is 2..maxAdd and n2 is 1..n3-1, so n1 is at least 1. For example, n3=50 and
                // n2=20 give "30 + 20 = 50".
                n3 = rand.nextInt(maxAdd-1) + 2
                n2 = rand.nextInt(n3-1) + 1
                n1 = n3 - n2
                str = "$n1 + $n2 = $n3"
                s1 = "+"
            } else if ((operations[1] >= 0) && (op == operations[1])) { // -
                // n1 is 2..maxAdd and n2 is 1..n1-1, so the difference n3 is at least 1.
                n1 = rand.nextInt(maxAdd-1) + 2
                n2 = rand.nextInt(n1-1) + 1
                n3 = n1 - n2
                str = "$n1 - $n2 = $n3"
                s1 = "\u2212"
            } else if ((operations[2] >= 0) && (op == operations[2])) { // *
                n1 = rand.nextInt(maxMul-1) + 2
                n2 = rand.nextInt(maxMul-1) + 2
                n3 = n1 * n2
                str = "$n1 \u00d7 $n2 = $n3"
                s1 = "\u00d7"
            } else if ((operations[3] >= 0) && (op == operations[3])) { // /
                // Built backwards from the divisor and the quotient, so the division is exact. For
                // example, n2=4 and n3=7 give "28 ÷ 4 = 7".
                n2 = rand.nextInt(maxMul-1) + 2
                n3 = rand.nextInt(maxMul-1) + 2
                n1 = n2 * n3
                str = "$n1 \u00f7 $n2 = $n3"
                s1 = "\u00f7"
            }
            // The signs are masked, so "2 + 2 = 4" and "2 × 2 = 4" both give "2 ? 2 = 4", and the
            // second counts as a repeat.
            question = "$n1 ? $n2 = $n3"
        } while (list.contains(question))

        list.add(question)
        // Drops the oldest entry so the list holds only the ten latest questions.
        if (list.size > 10) list.removeAt(0)
    }



    fun genComplex() {

        do {
            // Picks one of the eleven patterns with equal chance and ignores operationChecks.
            val op = rand.nextInt(11)
            when (op) {
                0 -> { // a+b+c=d
                    // n4 is 5..maxAdd, n3 is 1..n4-2 and n2 is 1..n4-n3-1, which keeps n1 at least
                    // 1. For example, n4=20, n3=5 and n2=6 give (9 + 6) + 5 = 20.
                    n4 = rand.nextInt(maxAdd-4) + 5
                    n3 = rand.nextInt(n4-2) + 1
                    n2 = rand.nextInt(n4-n3-1) + 1
                    n1 = n4 - n3 - n2
                    str = "($n1 + $n2) + $n3 = $n4"
                    s1 = "+"
                    s2 = "+"
                }
                1 -> { // a+b-c=d
                    n1 = rand.nextInt(maxAdd-1) + 2
                    n2 = rand.nextInt(n1-1) + 1
                    n3 = rand.nextInt(n1+n2-1) + 1
                    // If n2 equals n3, n2 is raised by 1 so the two differ. n4 is computed
                    // afterwards and stays at least 1. For example, 10, 4, 4 becomes (10 + 5) − 4
                    // = 11.
                    if (n2 == n3) n2 += 1
                    n4 = n1 + n2 - n3
                    str = "($n1 + $n2) \u2212 $n3 = $n4"
                    s1 = "+"
                    s2 = "\u2212"
                }
                2 -> { //(a+b)*c=d
                    // n4 first holds a sum from 2..maxMul, which is split into n1 + n2. It is then
                    // replaced by the product.
                    n4 = rand.nextInt(maxMul-1) + 2
                    n1 = rand.nextInt(n4-1) + 1
                    n2 = n4 - n1
                    n3 = rand.nextInt(maxMul-1) + 2
                    n4 = (n1 + n2) *n3
                    str = "($n1 + $n2) \u00d7 $n3 = $n4"
                    s1 = "+"
                    s2 = "\u00d7"
                }

                3 -> { //(a-b)+c=d
                    n1 = rand.nextInt(maxAdd-1) + 2
                    n2 = rand.nextInt(n1-1) + 1
                    val diff = n1 - n2
                    // n4 is diff+1..maxAdd, so n3 is at least 1. If n4 equals n1, it is raised by
                    // 1. For example, 30 − 10 with n4=30 becomes n4=31 and n3=11.
                    n4 = rand.nextInt(maxAdd-diff) + diff+1
                    if (n1 == n4) n4 += 1
                    n3 = n4 - diff
                    str = "($n1 \u2212 $n2) + $n3 = $n4"
                    s1 = "\u2212"
                    s2 = "+"
                }
                4 -> { //(a-b)-c=d
                    // The ranges keep n2 + n3 below n1, so n4 is at least 1.
                    n1 = rand.nextInt(maxAdd-4) + 5
                    n2 = rand.nextInt(n1-2) + 1
                    n3 = rand.nextInt(n1-n2-1) + 1
                    n4 = n1-n2-n3
                    str = "($n1 \u2212 $n2) \u2212 $n3 = $n4"
                    s1 = "\u2212"
                    s2 = "\u2212"
                }
                5 -> { //(a-b)*c=d
                    n4 = rand.nextInt(maxMul-1) + 2
                    // The difference is capped at maxAdd-2 so that the range for n1 (n4+1..maxAdd)
                    // stays nonempty. n2 = n1 − n4 is then at least 1.
                    n4 = if (n4+1 > maxAdd) maxAdd-2 else n4
                    n1 = rand.nextInt(maxAdd-n4) + (n4+1)
                    n2 = n1 - n4
                    n3 = rand.nextInt(maxMul-1) + 2
                    n4 = (n1 - n2) * n3
                    str = "($n1 \u2212 $n2) \u00d7 $n3 = $n4"
                    s1 = "\u2212"
                    s2 = "\u00d7"
                }
                6 -> { //(a/b)+c=d
                    // n4 first holds the quotient. It is then redrawn from quotient+1..maxAdd, so
                    // n3 is at least 1. For example, quotient 3 and n2=4 give n1=12, and n4=10
                    // gives (12 ÷ 4) + 7 = 10.
                    n4 = rand.nextInt(maxMul-1) + 2
                    n4 = if (n4+1 > maxAdd) maxAdd-2 else n4
                    n2 = rand.nextInt(maxMul-1) + 2
                    n1 = n4 * n2
                    n4 = rand.nextInt(maxAdd-n4) + n4+1
                    n3 = n4 - n1/n2
                    str = "($n1 \u00f7 $n2) + $n3 = $n4"
                    s1 = "\u00f7"
                    s2 = "+"
                }
                7 -> { //(a/b)-c=d
                    n4 = rand.nextInt(maxMul-1) + 2
                    n2 = rand.nextInt(maxMul-1) + 2
                    n1 = n4 * n2
                    // n4 is redrawn from 1..quotient-1, so n3 is at least 1. For example, 18 ÷ 3
                    // with n4=2 gives n3=4.
                    n4 = rand.nextInt(n4-1) + 1
                    n3 = n1/n2 - n4
                    str = "($n1 \u00f7 $n2) \u2212 $n3 = $n4"
                    s1 = "\u00f7"
                    s2 = "\u2212"
                }
                8 -> { //(a/b)*c=d
                    // n4 is a temporary quotient that makes n1 exactly divisible. It is then
                    // replaced by the product.
                    n4 = rand.nextInt(maxMul-1) + 2
                    n2 = rand.nextInt(maxMul-1) + 2
                    n1 = n4 * n2
                    n3 = rand.nextInt(maxMul-1) + 2
                    n4 = (n1 / n2) * n3
                    str = "($n1 \u00f7 $n2) \u00d7 $n3 = $n4"
                    s1 = "\u00f7"
                    s2 = "\u00d7"
                }
                9 -> { //(a*b)+c=d
                    n1 = rand.nextInt(maxMul-1) + 2
                    n2 = rand.nextInt(maxMul-1) + 2
                    n3 = rand.nextInt(maxAdd) + 1
                    n4 = n1 * n2 + n3
                    str = "($n1 \u00d7 $n2) + $n3 = $n4"
                    s1 = "\u00d7"
                    s2 = "+"
                }
                10 -> { //(a*b)-c=d
                    n1 = rand.nextInt(maxMul-1) + 2
                    n2 = rand.nextInt(maxMul-1) + 2
                    // n3 stays below the product, so n4 is at least 1.
                    n3 = rand.nextInt(n1*n2-1) + 1
                    n4 = n1*n2 - n3
                    str = "($n1 \u00d7 $n2) \u2212 $n3 = $n4"
                    s1 = "\u00d7"
                    s2 = "\u2212"
                }
            }
            // This uses the same recent list as gen, so the one- and two-operator questions share
            // the ten-entry history.
            question = "($n1 ? $n2) ? $n3 = $n4"
        } while (list.contains(question))

        list.add(question)
        if (list.size > 10) list.removeAt(0)
    }
}
