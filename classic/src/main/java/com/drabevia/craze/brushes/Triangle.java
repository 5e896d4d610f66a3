/*
 * Triangle brush built by the triangle generator around a center, which can snap onto a triangular
 * grid anchored at the configured reference point. Alignment takes the grid point that fitGrid
 * returns and mirrors the candidate triangle vertically on odd rows. When the center falls outside
 * that triangle, it flips the brush and moves the target half a cell sideways. It then translates
 * every current point by the offset from posCenter to the target.
 */
package com.drabevia.craze.brushes;

import com.drabevia.craze.preferences.Parameters;
import com.drabevia.craze.visual.Drawing;

import java.util.ArrayList;

public class Triangle extends Brush {

    private Triangle(Parameters params, ArrayList<Point> points) {
        super(params, points);
    }

    public static Brush buildBrush(Parameters params, Point center) {
        Brush brush = new Triangle(params, Generator.getTrianglePoints(params, center));
        // posCenter is the point transformAlign snaps from; it is not moved by the translation
        // there.
        brush.posCenter = center.copy();
        brush.preCenter = center.copy();
        return brush;
    }

    @Override
    public ArrayList<Point> getBrushPoints(Parameters params, Point center) {
        return Generator.getTrianglePoints(params, center);
    }

    @Override
    public void transformAlign() {
        if (!params.getAlign()) {
            return;
        }
        // noStep stays true only when each current point equals the previous point at the same
        // index.
        boolean noStep = true;
        for (int p = 0; p < posPoints.size(); p++) {
            if (!posPoints.get(p).equals(prePoints.get(p))) {
                noStep = false;
                break;
            }
        }
        Point refPoint = params.getCen();
        double size = params.getBrushSize();
        // Cell width is 2/sqrt(3) times the brush size; with size 30 that is about 34.64.
        double width = Math.sqrt(4.0 / 3.0) * size;
        Point adjPoint = Drawing.fitGrid(refPoint, posCenter, width, size);
        boolean even = false;
        // Row offset from the reference point; the int cast truncates toward zero. For example, an
        // offset of 90 with size 30 gives row 3 (odd, so the cell is mirrored), and -60 gives -2
        // (even).
        int diffY = (int) ((adjPoint.getPosY() - refPoint.getPosY()) / size);
        if (Math.abs(diffY) % 2 == 0) {
            even = true;
        }
        ArrayList<Point> adjPoints = Generator.getTrianglePoints(params, adjPoint);
        if (!even) {
            adjPoints = Drawing.verticalMirrorPoints(adjPoint, adjPoints);
        }
        // When the center lies outside the candidate triangle, the points are flipped and the
        // target moves half a cell width toward the side the center is on.
        if (!insideTriangle(posCenter, adjPoints)) {
            posPoints = Drawing.verticalMirrorPoints(posCenter, posPoints);
            if (posCenter.getPosX() < adjPoint.getPosX()) {
                adjPoint.setPosX(adjPoint.getPosX() - width / 2.0);
            } else {
                adjPoint.setPosX(adjPoint.getPosX() + width / 2.0);
            }
        }
        // Odd rows flip the points about posCenter so they match the mirrored cell.
        if (!even) {
            posPoints = Drawing.verticalMirrorPoints(posCenter, posPoints);
        }
        double startX = posCenter.getPosX();
        double startY = posCenter.getPosY();
        double targetX = adjPoint.getPosX();
        double targetY = adjPoint.getPosY();
        for (Point point : posPoints) {
            // Every point moves by the same offset, target minus posCenter.
            Point translation = new Point(targetX - startX, targetY - startY);
            Point newPoint = Drawing.movePoint(point, translation);
            point.setPosX(newPoint.getPosX());
            point.setPosY(newPoint.getPosY());
        }
        // A brush that had not moved keeps its previous points equal to the snapped ones.
        if (noStep) {
            prePoints = copyPoints(posPoints);
        }
    }

    /**
     * The point counts as inside, or on an edge, when the three edge cross products share a sign
     * or are zero; this holds for either vertex order. For example, triangle (0,0),(4,0),(0,4)
     * with point (1,1) gives 4, 8 and 4, so the point is inside.
     */
    private boolean insideTriangle(Point refPoint, ArrayList<Point> trianglePoints) {
        double dx = refPoint.getPosX();
        double dy = refPoint.getPosY();
        double ax = trianglePoints.get(0).getPosX();
        double ay = trianglePoints.get(0).getPosY();
        double bx = trianglePoints.get(1).getPosX();
        double by = trianglePoints.get(1).getPosY();
        double cx = trianglePoints.get(2).getPosX();
        double cy = trianglePoints.get(2).getPosY();
        double signed1 = ((bx - ax) * (dy - ay) - (by - ay) * (dx - ax));
        double signed2 = ((cx - bx) * (dy - by) - (cy - by) * (dx - bx));
        double signed3 = ((ax - cx) * (dy - cy) - (ay - cy) * (dx - cx));
        return (signed1 * signed2) >= 0 && (signed2 * signed3) >= 0 && (signed3 * signed1) >= 0;
    }
}
