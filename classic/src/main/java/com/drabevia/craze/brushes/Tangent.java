/*
 * Tangent brush whose shape is rebuilt around the second of its current points, and which animates
 * by rotating and pulsing all points about that same point. It starts as a line generated from the
 * center to itself. Later outlines come from the tangent generator, anchored at the second point.
 * The fill joins the current and previous outlines into one list for drawing.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.BMPObject;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;
import java.util.Collections;

public class Tangent extends Brush {

    private Tangent(Parameters params, ArrayList<Point> points) {
        super(params, points);
    }

    public static Brush buildBrush(Parameters params, Point center) {
        return new Tangent(params, (Generator.getLinePoints(params, center, center)));
    }

    @Override
    public ArrayList<Point> getBrushPoints(Parameters params, Point center) {
        // Anchors the new outline on the second current point, not on the center argument alone.
        return Generator.getTangentPoints(params, posPoints.get(1), center);
    }

    @Override
    public void transformSpinning() {
        if (!params.getSpinning()) {
            return;
        }
        Point center = posPoints.get(1);
        // steps is read as degrees, so 90 steps turn every point a quarter turn about the second
        // point.
        double rotation = Math.toRadians(steps);
        for (Point point : posPoints) {
            Point newPoint = Drawing.rotatePoint(center, point, rotation);
            point.setPosX(newPoint.getPosX());
            point.setPosY(newPoint.getPosY());
        }
    }

    @Override
    public void transformScaling() {
        if (!params.getVariable()) {
            return;
        }
        Point center = posPoints.get(1);
        // The scale factor is 1 + 0.5 * sin(steps in degrees), which ranges from 0.5 to 1.5: steps
        // 0 gives 1, 90 gives 1.5 and 270 gives 0.5.
        double s = Math.sin(Math.toRadians(steps));
        for (Point point : posPoints) {
            Point newPoint = Drawing.scalePoint(center, point, 1 + 0.5 * s);
            point.setPosX(newPoint.getPosX());
            point.setPosY(newPoint.getPosY());
        }
    }

    @Override
    public void fillShape(BMPObject bmpObject) {
        ArrayList<Point> fillPoints = new ArrayList<>();
        fillPoints.addAll(posPoints);
        // Reversing puts the current points last-to-first ahead of the previous points in order,
        // so the list runs back along the new edge and then forward along the old one.
        Collections.reverse(fillPoints);
        fillPoints.addAll(prePoints);
        Drawing.rotateBrush(bmpObject, params, fillPoints, true);
    }
}
