/*
 * Keeps one brush per touch pointer in an array indexed by pointer id. CraZeView calls start, then
 * move, then clear for each event. start fills empty slots with brushes built from the shared
 * parameters, move draws each brush at its pointer's new position, and clear ends every brush
 * whose pointer is no longer in the map.
 */
package com.drabevia.craze.visual;

import com.drabevia.craze.brushes.Brush;
import com.drabevia.craze.brushes.Generator;
import com.drabevia.craze.brushes.Lines;
import com.drabevia.craze.brushes.Point;
import com.drabevia.craze.preferences.Parameters;

import java.util.HashMap;

public class BrushCollection {

    private Brush[] brushes;

    public BrushCollection() {
        brushes = new Brush[100];
    }

    public Brush[] getBrushes() {
        return brushes;
    }

    public void clear(HashMap<Integer, Point> pointers, BMPObject bmpObject)
    {
        for(int i = 0; i < this.brushes.length; i++) {
            // A pointer missing from the map ends its brush; the empty map passed on ACTION_UP
            // ends them all.
            if (pointers.get(i) == null) {

                // Only an exact Lines class gets its shape closed, since class names are compared.
                if(this.brushes[i] != null &&
                        this.brushes[i].getClass().toString().equals(Lines.class.toString()) &&
                        this.brushes[i].getParams().getFilling()) {

                    ((Lines)this.brushes[i]).closeShape(bmpObject);
                }

                this.brushes[i] = null;
            }
        }
    }

    public void move(HashMap<Integer, Point> pointers, BMPObject bmpObject)
    {
        for(int index : pointers.keySet()) {

            if(this.brushes[index] != null) {
                Point newPos = pointers.get(index);

                Brush brush = this.brushes[index];
                // Every brush shares one drawing paint, so its color is set again before each
                // draw.
                bmpObject.getDrawingBitmapPaint().setColor(brush.getParams().getPaletteColor());
                brush.move(newPos);
                brush.draw(bmpObject);
            }
        }
    }

    public void start(HashMap<Integer, Point> pointers, Parameters baseParams)
    {
        for(int index : pointers.keySet()) {

            // A pointer that is still down keeps its existing brush.
            if(this.brushes[index] == null) {
                Parameters newParams = baseParams.copy();
                Point newPos = pointers.get(index);

                // With center-on-press, a finger starting at (120, 40) gets a brush centered at
                // (120, 40).
                if(newParams.getCenPress()) {
                    newParams.setCenX((float) newPos.getPosX());
                    newParams.setCenY((float) newPos.getPosY());
                }

                Brush brush = Generator.buildBrush(newParams, newPos);
                this.brushes[index] = brush;
            }
        }
    }
}
