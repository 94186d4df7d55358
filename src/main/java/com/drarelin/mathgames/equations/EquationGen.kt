/*
 * Builds one random linear equation whose answer x is a whole number from 2 upward. Each form
 * picks x (or x ÷ a) first and derives the right-hand side from it, so str always solves to x. A
 * type other than 0, 1 or 2 leaves str empty and x zero.
 */
package com.drarelin.mathgames.equations

import java.util.Random

class EquationGen(type: Int) {
    var str = ""
    var x = 0

    private val rand = Random()

    init {
        when (type) {
            0 -> gen1()
            1 -> gen2()
            2 -> gen3()
        }
    }

    // ax+b=c  ax-b=c
    private fun gen1() {
        x = rand.nextInt(9) + 2
        val a = rand.nextInt(9) + 2
        if (rand.nextBoolean()) {
            val b = rand.nextInt(99) + 2
            str = "${a}x + $b = ${a * x + b}"
        } else {
            // b falls in 1..a*x-1, so the shown right side a*x-b is at least 1.
            val b = rand.nextInt(a * x - 1) + 1
            str = "${a}x \u2212 $b = ${a * x - b}"
        }
    }

    // x/a+b=c  x/a-b=c
    private fun gen2() {
        val a = rand.nextInt(9) + 2
        val c = rand.nextInt(6) + 5
        // x = a*c makes x ÷ a exact; e.g. a=4, c=7 gives x=28.
        x = a * c
        if (rand.nextBoolean()) {
            val b = rand.nextInt(c - 1) + 1
            str = "x \u00f7 $a + $b = ${b + c}"
        } else {
            val b = rand.nextInt(c - 1) + 1
            str = "x \u00f7 $a \u2212 ${c - b} = $b"
        }
    }

    // (a+b)*x+d=b*x+(a*x+d)  (a+b)*x-d=b*x+(a*x-d)
    private fun gen3() {
        x = rand.nextInt(9) + 2
        val a = rand.nextInt(9) + 2
        val b = rand.nextInt(9) + 2
        val m = a + b
        val c = a * x
        if (rand.nextBoolean()) {
            val d = rand.nextInt(19) + 2
            str = "$m \u00d7 x + $d = $b \u00d7 x + ${c + d}"
        } else {
            val d = rand.nextInt(c - 2) + 1
            str = "$m \u00d7 x \u2212 $d = $b \u00d7 x + ${c - d}"
        }
    }
}
