/*
 * Vertical brush whose points come from the vertical generator at the given center, both when it
 * is built and on each update. Its fill joins the current points, reversed, with the previous
 * points and passes that list to Drawing.rotateBrush.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;
import java.util.Collections;

public class Vertical extends Brush {

    private Vertical(Parameters params, ArrayList<Point> points) {
        super(params, points);
    }

    public static Brush buildBrush(Parameters params, Point center) {
        return new Vertical(params, Generator.getVerticalPoints(params, center));
    }

    @Override
    public ArrayList<Point> getBrushPoints(Parameters params, Point center) {
        return Generator.getVerticalPoints(params, center);
    }

    @Override
    public void fillShape(BMPObject bmpObject) {
        ArrayList<Point> fillPoints = new ArrayList<>();
        fillPoints.addAll(posPoints);
        // Reversed so the list runs back along the new points before continuing along the old
        // ones.
        Collections.reverse(fillPoints);
        fillPoints.addAll(prePoints);
        Drawing.rotateBrush(bmpObject, params, fillPoints, true);
    }
}
