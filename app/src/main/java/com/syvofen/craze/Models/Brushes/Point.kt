/*
 * A mutable pair of float coordinates; copy() returns a separate Point with equal values.
 */
package com.syvofen.craze.Models.Brushes

class Point(var posX: Float, var posY: Float) {

    fun copy(): Point {
        return Point(posX, posY)
    }
}
