/*
 * Picks one random puzzle entry from the JSON asset for the given level and splits it into
 * single-digit lists. Each entry's first element fills numbers and its second fills results, with
 * one character per cell.
 */
package com.drarelin.mathgames.sudoku

import android.content.Context
import java.io.IOException
import java.util.ArrayList
import java.util.Random
import org.json.JSONArray

class LoadLevel(context: Context, level: Int) {
    private val fileNames = arrayOf("1.json", "2.json", "3.json", "4.json", "5.json")
    var numbers = ArrayList<Int>()
    var results = ArrayList<Int>()
    val random = Random()

    init {
        // level indexes fileNames, so it must be 0 to 4.
        val jsonData = getJsonDataFromAsset(context, fileNames[level])
        val jsonArray = jsonData?.let { JSONArray(it) }

        jsonArray?.let { root ->
            val entry = root.optJSONArray(random.nextInt(root.length()))

            // Each character becomes one cell, so "530" gives 5, 3, 0.
            entry.get(0).toString().forEach { numbers.add(it.toString().toInt()) }
            entry.get(1).toString().forEach { results.add(it.toString().toInt()) }
        }
    }

    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        return try {
            context.assets.open(fileName).bufferedReader().use {it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            null
        }
    }
}
