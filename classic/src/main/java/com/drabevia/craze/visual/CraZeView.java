package com.drabevia.craze.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drabevia.craze.MainActivity;
import com.drabevia.craze.brushes.Point;
import com.drabevia.craze.preferences.Parameters;

import java.util.HashMap;

/**
 * The CraZeView class is a bitmap canvas where users can draw on
 * and creates an image based on their touch events, which is stored
 * in a Bitmap object.
 */
public class CraZeView extends View {

    private MainActivity mainActivity;
    private Parameters params; //!< Parameters for drawing
    public BMPObject bmpObject;
    private BrushCollection brushes;

    /**
     * Creates the basic view. When responding to an input event,
     * this view will take care of making the appropriate graphical
     * response. It is meant to be a canvas where users may draw on.
     * @param context The owning activity
     * @param a The view attributes
     */
    public CraZeView(Context context, AttributeSet a) {
        super(context, a);
        mainActivity = ((MainActivity) context);
        this.brushes = new BrushCollection();
    }

    /**
     * Creates a square bitmap whose side is the larger screen dimension.
     */
    public void createCanvas()
    {
        // Create a squared canvas (for simplicity)
        int displayConstrain = Math.max(mainActivity.getDisplayWidth(),
                                        mainActivity.getDisplayHeight());
        // For a 1080 x 1920 display the bitmap is 1920 x 1920, so it covers the view in either
        // orientation.
        this.createCanvas(displayConstrain);
    }

    /**
     * Creates a square bitmap with the given side length.
     */
    public void createCanvas(int constrain) {
        this.createCanvas(constrain, constrain);
    }

    public void createCanvas(int w, int h)
    {
        bmpObject = new BMPObject(mainActivity, w, h);

        // Initialize the parameters for this canvas
        Point center = new Point(w / 2, h / 2);
        params = new Parameters(mainActivity, center);

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Bitmap b = bmpObject.getBitmap();
        int x = bmpObject.getxShift();
        int y = bmpObject.getyShift();
        Paint src = bmpObject.getCanvasBitmapPaint();

        // The bitmap is transparent where nothing is drawn, so the background color is painted
        // beneath it.
        canvas.drawColor(bmpObject.getBgColor());
        canvas.drawBitmap(b, x, y, src);

        // The center marker shows only when the center is fixed rather than set by each press. The
        // shift maps it from bitmap to view coordinates.
        if(params.getDisplayC() && !params.getCenPress()) {
            Point cen = new Point(params.getCenX(), params.getCenY());
            Paint paint = new Paint(Paint.DITHER_FLAG);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle((float) cen.getPosX() + x, (float) cen.getPosY() + y, 10, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.BLACK);
            canvas.drawCircle((float) cen.getPosX() + x, (float) cen.getPosY() + y, 10, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Centers the bitmap in the view, and shifts go negative when the bitmap is larger. For
        // example, a 1920 square in a 1080-wide view gives xShift -420. createCanvas must have run
        // before the first size change.
        int xShift = (w - bmpObject.getWidth()) / 2;
        int yShift = (h - bmpObject.getHeight()) / 2;

        bmpObject.setxShift(xShift);
        bmpObject.setyShift(yShift);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Create the points map
        HashMap<Integer, Point> pointers = new HashMap<Integer, Point>();
        for(int i = 0; i < event.getPointerCount(); i++) {
            // A finger lifting while others stay is left out, so its brush is ended below.
            if(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) continue;
            // Each point is processed according to its location on the
            // bitmap to be painted, and not its location on the canvas.
            int pointId = event.getPointerId(i);
            int pointIdx = event.findPointerIndex(pointId);

            // Converts view coordinates to bitmap coordinates by removing the centering shift.
            double posX = event.getX(pointIdx) - bmpObject.getxShift();
            double posY = event.getY(pointIdx) - bmpObject.getyShift();
            pointers.put(pointId, new Point(posX, posY));
        }

        if(pointers.keySet().size() == 0)
            return true;

        // We immediately proceed to call the respective touch event
        // based on the event generated by the user and the pointers
        // created by the touch screen.
        inMotion(event.getAction(), pointers);

        postInvalidate();

        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Responds to a series of pointers for paint events
     */
    public void executePointers(HashMap<Integer, Point> pointers)
    {
        // Order matters: brushes are created for new pointers, all present ones draw, and then
        // brushes whose pointer is absent are ended.
        pointersDown(pointers);
        pointersMove(pointers);
        pointersUp(pointers);
    }

    /**
     * This method is called every time the user interacts with the screen.
     * It takes care of checking what kind of motion did the user executed,
     * and then lets the <code>BrushCollection</code> object respond to that
     * event.<br />
     * The <code>onTouchEvent</code> method in this <code>View</code> class
     * delivers the event to this method.<br>
     *
     * @param action The action the user performed on the screen.
     * @param pointers A map with all the pointers of the given event
     */
    public void inMotion(int action, HashMap<Integer, Point> pointers) {

        if( pointers == null || pointers.keySet().size() == 0)
            return;

        // With fading on, every handled action except 1002 dims the whole bitmap once before
        // drawing.
        if(params.getFading()) {
            if(action == 1002) {
                // Nothing
            } else {
                bmpObject.fade();
            }
        }

        if(action == MotionEvent.ACTION_DOWN) {
            // Each gesture start takes an undo snapshot and replaces the brush collection. One
            // gesture is undone as a unit, and no brush survives from the previous gesture.
            bmpObject.store();

            if(params.getCenPress()) {
                // The touch with pointer id 0 becomes the center used for rotation and symmetry.
                Point mainPointer = pointers.get(0);
                params.setCenX((float) mainPointer.getPosX());
                params.setCenY((float) mainPointer.getPosY());
            }

            this.brushes = new BrushCollection();
        }

        if(action == MotionEvent.ACTION_UP) {
            // An empty map counts every pointer as lifted. All brushes are ended, closing filled
            // Lines shapes, before the lifting pointer is processed again below.
            pointersUp(new HashMap<Integer, Point>());
        }

        executePointers(pointers);
    }

    /**
     * Takes care of the start events for all the fingers
     * @param pointers
     */
    public void pointersDown(HashMap<Integer, Point> pointers) {

        brushes.start(pointers, this.params);
    }

    /**
     * Takes care of the move events for all the fingers
     * @param pointers
     */
    public void pointersMove(HashMap<Integer, Point> pointers) {

        brushes.move(pointers, bmpObject);
    }

    /**
     * Takes care of the up events for all the fingers
     * @param pointers
     */
    public void pointersUp(HashMap<Integer, Point> pointers) {

        brushes.clear(pointers, bmpObject);
    }

    public void redo() {
        bmpObject.redo();
        postInvalidate();
    }

    /**
     * Undoes the last modified version of the image.
     * If no undo can be made, this method will have no effect.
     */
    public void undo() {
        bmpObject.undo();
        postInvalidate();
    }

    /**
     * Clears the bitmap object by painting a transparent surface
     * over it.
     */
    public void clear() {
        bmpObject.clear();
        postInvalidate();
    }

    public void resetParameters() {
        params.resetParameters();
        postInvalidate();
    }

    public void updateParameters() {
        params.updateParameters();
        postInvalidate();
    }
}
