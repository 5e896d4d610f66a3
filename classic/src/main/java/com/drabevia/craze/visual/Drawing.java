package com.drabevia.craze.visual;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.drabevia.craze.brushes.Point;
import com.drabevia.craze.preferences.Parameters;

import java.util.ArrayList;

/**
 * This is a helper class that manipulates stuff on a
 * canvas to then be slapped onto the screen.
 *
 * All the static functions that appear here may receive and
 * draw on a <code>Canvas</code> object.
 */
public class Drawing {

    public static double distance(ArrayList<Point> vec) {

        // Anything but exactly two points gives 0.
        if(vec == null || vec.size() != 2)
            return 0.0;

        Point one = vec.get(0);
        Point two = vec.get(1);

        double x = one.getPosX() - two.getPosX();
        double y = one.getPosY() - two.getPosY();

        return Math.sqrt(x * x + y * y);
    }

    /**
     * Draws a circle on an object's bitmap
     *
     * @param bmpObject This object's bitmap will be drawn upon
     * @param params The parameters that will be used to draw the circle, such
     * as thickness, color, etc.
     * @param pos The point that is to become the circle's center
     * @param radius The length of the radius from the center
     */
    public static void drawCircle(
            BMPObject bmpObject, Parameters params,
            Point pos, float radius)
    {
        Canvas canvas = bmpObject.getCanvas();
        Paint paint = bmpObject.getDrawingBitmapPaint();

        // A second paint used to create a "shining" effect when the
        // Condition is met
        Paint shineBrush = new Paint();
        shineBrush.setAntiAlias(true);
        shineBrush.setDither(true);
        shineBrush.setStyle(Paint.Style.STROKE);
        shineBrush.setStrokeJoin(Paint.Join.ROUND);
        shineBrush.setStrokeCap(Paint.Cap.ROUND);

        // Calculate shining aura
        paint.setStyle(Paint.Style.STROKE);
        if(params.getFilling()) paint.setStyle(Paint.Style.FILL_AND_STROKE);
        shineBrush.setColor(paint.getColor());
        // The aura is half of this circle's transparency.
        shineBrush.setAlpha(params.getTransparency() / 2);
        shineBrush.setStrokeWidth(7);
        // A blur radius and stroke width of 7 pixels spread a soft glow around the edge.
        shineBrush.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.NORMAL));

        // Set these parameters for the given brush, as each brush needs to be
        // set up and set down every time it's used.
        paint.setAlpha(params.getTransparency());
        paint.setStrokeWidth(params.getThickness());
        // getPDMode must return the exact name of a PorterDuff.Mode constant. Any other string
        // makes valueOf throw IllegalArgumentException.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.valueOf(params.getPDMode())));

        // Obtain the coordinates where this circle will be painted
        float x = (float) pos.getPosX();
        float y = (float) pos.getPosY();

        // Here the aura is drawn after the circle, on top of it, whereas drawBrush puts it
        // beneath.
        canvas.drawCircle(x, y, radius, paint);
        // The shining effect is drawn over the circle
        if(params.getShining())
            canvas.drawCircle(x, y, radius, shineBrush);

        if(params.getSymmetry()) {
            // Mirror the circle across the vertical line through the center
            float fCenX = params.getCenX();
            // Reflects x across the vertical line through the center, keeping y. For example,
            // center 500 and x 420 give 580.
            x = fCenX * 2 - x;

            canvas.drawCircle(x, y, radius, paint);
            if(params.getShining())
                canvas.drawCircle(x, y, radius, shineBrush);
        }
    }

    /**
     * Draws a brush on a given point, rotating it. The number of rotations is
     * specified by the <code>params</code> object.
     *
     * @param bmpObject The bitmap this brush will be rotated upon
     * @param params The set of parameters that this brush follows, including the
     * number of rotations, the center, the drawing brush's width, and so on.
     * @param points A vector with all the points that this brush targets
     * @param fill This boolean value determines whether the shapes formed by the lines must
     * be closed, and then the interior must be filled up with the paint jar's color.
     */
    public static void rotateBrush(
            BMPObject bmpObject, Parameters params,
            ArrayList<Point> points, boolean fill)
    {
        int rotations = params.getRotations();
        // Copy i is turned by i times 2 pi / rotations, and copy 0 is the unrotated stroke. For
        // example, 6 rotations give copies every 60 degrees. With 0 rotations nothing is drawn.
        double rotationAngle = 2 * Math.PI / rotations;
        Point center = params.getCen();

        for(int i = 0; i < rotations; i++) {

            // We first calculate all the rotated points, where each
            // point will correspond to all the other (basic) points.
            ArrayList<Point> rotatedPoints = rotatePoints(
                    center, points, i * rotationAngle);

            // After we've rotated all the points on the mass, we then
            // proceed to paint it.
            drawBrush(bmpObject, params, rotatedPoints, fill);
        }
    }

    /**
     * Draws a full brush, included all its edges and shapes to a <code>Canvas</code>
     * object
     *
     * @param bmpObject The bitmap this brush will be drawn upon
     * @param params The set of parameters that this brush follows, including the
     * number of rotations, the center, the drawing brush's width, and so on.
     * @param points A vector with all the points that this brush targets
     * @param fill This boolean value determines whether the shapes formed by the lines must
     * be closed, and then the interior must be filled up with the paint jar's color.
     */
    public static void drawBrush(
            BMPObject bmpObject, Parameters params,
            ArrayList<Point> points, boolean fill)
    {
        Canvas canvas = bmpObject.getCanvas();
        Paint paint = bmpObject.getDrawingBitmapPaint();

        // Set parameters for the current brush
        if(fill) paint.setStyle(Paint.Style.FILL_AND_STROKE);
        else paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(params.getTransparency());
        paint.setStrokeWidth(params.getThickness());
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.valueOf(params.getPDMode())));

        // A second paint used to create a "shining" effect when the
        // Condition is met
        Paint shineBrush = new Paint();
        shineBrush.setAntiAlias(true);
        shineBrush.setDither(true);
        shineBrush.setStyle(Paint.Style.STROKE);
        shineBrush.setStrokeJoin(Paint.Join.ROUND);
        shineBrush.setStrokeCap(Paint.Cap.ROUND);

        // Calculate shining aura
        shineBrush.setColor(paint.getColor());
        // Alpha was already set from params, so the aura is a third of it: transparency 255 gives
        // 85.
        shineBrush.setAlpha(paint.getAlpha() / 3);
        shineBrush.setStrokeWidth(7);
        shineBrush.setMaskFilter(new BlurMaskFilter(7, BlurMaskFilter.Blur.NORMAL));

        // Canvas paths
        Path path = new Path();
        // Mirrored path, only filled when symmetry is enabled
        Path mirrorPath = new Path();

        // Fixed X
        float fCenX = params.getCenX();
        // Build the drawing path that will be used to paint the brush,
        // along with its mirrored counterpart.
        for(int i = 0; i < points.size(); i++) {

            Point currentPoint = points.get(i);
            float x = (float) currentPoint.getPosX();
            float y = (float) currentPoint.getPosY();

            // The first point starts the subpath with moveTo, and each later point adds a straight
            // segment.
            if(i != 0) {
                path.lineTo(x, y);

                if(params.getSymmetry()) {
                    mirrorPath.lineTo(2 * fCenX - x, y);
                }

            } else {
                path.moveTo(x, y);

                if(params.getSymmetry()) {
                    mirrorPath.moveTo(2 * fCenX - x, y);
                }
            }
        }

        // If the path has more than two edges, then a shape can be closed
        // and its interior may be filled.
        if (points.size() > 2) {
            // Closing needs at least three points, since two points form only a segment. The
            // mirror path is closed under the same rule.
            path.close();
        }

        if (points.size() > 2) {
            mirrorPath.close();
        }

        // The aura is drawn first so the main stroke lands on top of it.
        if(params.getShining())
            canvas.drawPath(path, shineBrush);
        if(params.getShining())
            canvas.drawPath(mirrorPath, shineBrush);
        canvas.drawPath(path, paint);
        // When symmetry is off, the mirror path is empty and draws nothing.
        canvas.drawPath(mirrorPath, paint);
    }

    /**
     * Snaps <code>ptB</code> to the nearest node of a grid anchored at
     * <code>ptA</code>.
     * @param ptA The origin of the grid
     * @param ptB The point to be snapped
     * @param x The horizontal spacing of the grid
     * @param y The vertical spacing of the grid
     * @return The grid node closest to <code>ptB</code>.
     */
    public static Point fitGrid(Point ptA, Point ptB, double x, double y) {

        double xa = ptA.getPosX();
        double ya = ptA.getPosY();
        double xb = ptB.getPosX();
        double yb = ptB.getPosY();

        // Adding half the spacing before flooring rounds to the nearest node, with ties going up.
        // For example, with origin 0 and spacing 10, 14 snaps to 10 while 15 and 16 snap to 20. A
        // zero spacing yields NaN.
        xb = Math.floor((xb - xa + x / 2) / x) * x + xa;
        yb = Math.floor((yb - ya + y / 2) / y) * y + ya;

        Point gridPt = new Point(xb, yb);
        return gridPt;
    }

    /**
     * Center of a group of points
     * @param points Set of points with same weight
     * @return The average of all points on the vector
     */
    public static Point getCentroid(ArrayList<Point> points) {
        double centroidX = 0;
        double centroidY = 0;

        for(Point point : points) {
            centroidX += point.getPosX();
            centroidY += point.getPosY();
        }

        // An empty list divides 0 by 0 and gives a NaN centroid.
        centroidX /= points.size();
        centroidY /= points.size();

        return new Point(centroidX, centroidY);
    }

    /**
     * Moves the origin point by the vector designated by <code>toMove</code>.
     * @param ptA The origin point from where the position is handled
     * @param toMove The vector holding the point that describes the motion to be applied.
     * @return The final point after the motion has been applied, starting from <code>ptA</code>.
     */
    public static Point movePoint(Point ptA, Point toMove) {
        double x = ptA.getPosX() + toMove.getPosX();
        double y = ptA.getPosY() + toMove.getPosY();

        return new Point(x, y);
    }

    /**
     * Creates a new point using the formula:<br><code>ptA + k * (ptB - ptA)</code>
     * @param ptA The first point to be used, the same values will be returned if
     * the other point is the same.
     * @param ptB The second point to be used, to determine a direction and entity
     *            for vector operations
     * @param k A double value to be used as multiplier in the above formula
     * @return A new point, where the new position is the result obtained from the
     * formula with given <code>ptA</code>, <code>ptB</code> and <code>k</code> values.
     */
    public static Point scalePoint(Point ptA, Point ptB, double k) {

        double xa = ptA.getPosX();
        double ya = ptA.getPosY();
        double xb = ptB.getPosX();
        double yb = ptB.getPosY();

        // A k of 0 returns ptA, 1 returns ptB and 0.5 the midpoint. Values outside 0 to 1
        // extrapolate along the line.
        double x = xa + k * (xb - xa);
        double y = ya + k * (yb - ya);

        return new Point(x, y);
    }

    /**
     * Rotates a point by an angle around another, and obtains the point in
     * a new coordinate.
     *
     * Equation used:<br />
     * x' = cos(t) * (x - xc) - sin(t) * (y - yc) + xc<br />
     * y' = sin(t) * (x - xc) + cos(t) * (y - yc) + yc
     *
     * @param center The center around which point will be rotated
     * @param point The point that will be rotated
     * @param angle The angle with which the point will be rotated around
     * @return A new point that results from rotating <code>point</code> around
     * <code>center</code> by <code>angle</code> radians.
     */
    public static Point rotatePoint(
            Point center, Point point, double angle)
    {
        double xc = center.getPosX();
        double yc = center.getPosY();
        double x = point.getPosX();
        double y = point.getPosY();

        // Screen y grows downward, so a positive angle turns clockwise on screen. For example,
        // center (0, 0), point (10, 0) and angle pi/2 give about (0, 10), below the center.
        double rotatedX = Math.cos(angle) * (x - xc) - Math.sin(angle) * (y - yc) + xc;
        double rotatedY = Math.sin(angle) * (x - xc) + Math.cos(angle) * (y - yc) + yc;

        return new Point(rotatedX, rotatedY);
    }

    /**
     * Finds all rotated points relative to the center using the given angle.
     *
     * @param center The point on which all other points will be rotated
     * @param points The points that will be rotated
     * @param angle The angle in which those points will be rotated, relative to the center
     * @return The vector where all rotated points are allocated, each corresponding point being
     * on the same index as in <code>points</code>.
     */
    public static ArrayList<Point> rotatePoints(
            Point center, ArrayList<Point> points, double angle)
    {
        ArrayList<Point> rotated = new ArrayList<Point>();

        for(Point point : points) {
            rotated.add(rotatePoint(center, point, angle));
        }

        return rotated;
    }

    /**
     * Flips points relative to the horizontal axis that passes through
     * the point <code>center</code>.
     * @param center The point the horizontal axis passes through
     * @param points The original points' vector, which will be reflected using this center
     * @return The vector of all points reflected against the horizontal axis defined by
     * the point <code>center</code>.
     */
    public static ArrayList<Point> verticalMirrorPoints(
            Point center, ArrayList<Point> points)
    {
        ArrayList<Point> mirrored =
                new ArrayList<Point>();

        double xc = center.getPosX();
        double yc = center.getPosY();

        for(Point point : points) {
            double newX = point.getPosX();
            double newY = point.getPosY();

            // Reflects y across the horizontal line through center, keeping x. For example, yc 300
            // and y 250 give 350.
            newY = 2 * yc - newY;

            mirrored.add(new Point(newX, newY));
        }

        return mirrored;
    }
}
