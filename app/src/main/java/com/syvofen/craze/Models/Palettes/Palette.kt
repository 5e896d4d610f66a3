package com.syvofen.craze.Models.Palettes

import android.graphics.Color

/*
* Base class for RGB palette. The idea is that it should be possible to give
* it an array of triplets (3 elements, RGB encoded), where each element is
* between 0 and 255, where each value represents an RGB color, and that
* the next call with wait at the next color in the list, if its the same
* triplet as the previous color then it won't know and you'll get 2 frames
* of the same mixed-color.
* */
open class Palette
{
    // Each entry is an [R, G, B] triplet with channels expected in 0..255.
    var colors: ArrayList<ArrayList<Int>> = arrayListOf()
    var colorIndex = 0
    // Palettes will shift an amount of positions with respect to their color list.
    var shiftPositions = 5

    private fun shiftIndex()
    {
        // With a stride of 5, a list whose size is a multiple of 5 only ever shows every fifth
        // entry: 1275 entries give 255 distinct colors.
        this.colorIndex = (this.colorIndex + this.shiftPositions) % colors.size
    }

    fun getColor ( alpha: Float ) : Int
    {
        // Throws if colors is empty.
        val color: ArrayList<Int> = this.colors[this.colorIndex]
        // Channels are scaled from 0..255 to the 0..1 floats this Color.argb overload takes; alpha
        // is passed through unscaled.
        val mixedColors: Int = Color.argb(
            alpha,
            color[0].toFloat() / 255f,
            color[1].toFloat() / 255f,
            color[2].toFloat() / 255f
        )
        // Advance after reading, so the first call returns colors[0].
        this.shiftIndex()
        return mixedColors
    }

    /*
     * Given two RGB (list of 3 elements) colors and a number of steps, build
     * a list with the transition colors from "start" towards "end" with a total
     * number of "steps" colors ("end" itself is not included).
     * Ex.: if start is [255,0,0] and end is [0,255,0] and steps is 2 then
     * this should return [[255,0,0],[127,127,0]]
     * */
    fun colors3D(
        start: List<Int>,
        end: List<Int>,
        steps: Int
    ): ArrayList<ArrayList<Int>>
    {
        val greenDelta = end[1] - start[1]
        val redDelta = end[0] - start[0]
        val blueDelta = end[2] - start[2]

        val gradient: ArrayList<ArrayList<Int>> = arrayListOf()
        val redSteps: Double = redDelta.toDouble() / steps.toDouble()
        val greenSteps: Double = greenDelta.toDouble() / steps.toDouble()
        val blueSteps: Double = blueDelta.toDouble() / steps.toDouble()
        // Zero or negative steps give an empty list, so the NaN or infinite step sizes are never
        // used.
        for (index in 0 until steps) {
            val r = start[0] + (redSteps * index)
            val g = start[1] + (greenSteps * index)
            val b = start[2] + (blueSteps * index)
            // toInt truncates toward zero: 255 + (-127.5 * 1) = 127.5 becomes 127.
            gradient.add(arrayListOf(r.toInt(), g.toInt(), b.toInt()))
        }
        return gradient
    }

}
