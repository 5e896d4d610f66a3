package com.drabevia.craze.visual;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.drabevia.craze.MainActivity;
import com.drabevia.craze.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class represents a visual bitmap object, that can be modified dynamically
 * by drawing, clearing or painting over.
 *
 */
public class BMPObject {

    private MainActivity mainActivity;

    // Bitmap and canvas where user may draw, or where images may be painted
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint cBitmapPaint; // Paint object for the bitmap that will be displayed on the canvas
    private Paint dBitmapPaint; // Paint object for the bitmap that can be drawn over

    // Undo and redo buffers
    private ArrayList<Bitmap> left;
    private ArrayList<Bitmap> right;

    // Offset of the bitmap on the view
    private int xShift;
    private int yShift;
    private int width;
    private int height;

    /**
     * Creates a transparent bitmap of the given size, along with the
     * <code>canvas</code> used to draw on it and the paints used to draw
     * and to display it.
     *
     * The final image is stored in a <code>bitmap</code> element, where images
     * can be easily stored to a file if the necessity arises.
     *
     * @param context The activity that owns this object, used to read the
     * background color preferences.
     * @param w Width of the bitmap
     * @param h Height of the bitmap
     */
    public BMPObject(MainActivity context, int w, int h)
    {
        // The final image is stored in this bitmap, on which the user may
        // draw.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        // Canvas bitmap paint
        cBitmapPaint = new Paint(Paint.DITHER_FLAG);

        // Drawing bitmap paint
        dBitmapPaint = new Paint(Paint.DITHER_FLAG);
        dBitmapPaint.setAntiAlias(true);

        canvas = new Canvas(bitmap);
        mainActivity = context;
        width = w;
        height = h;

        left = new ArrayList<Bitmap>();
        right = new ArrayList<Bitmap>();
    }

    /**
     * Clears the bitmap object by painting a transparent surface
     * over it.
     */
    public void clear()
    {
        // The snapshot is taken first so the clear can be undone.
        store();
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    public void fade()
    {
        // Multiplying by near-opaque white scales alpha and every color channel by 0xFB/255, about
        // 0.984, on each call. Repeated calls fade strokes toward transparency: after 100 calls
        // about 0.2 of the original alpha remains.
        canvas.drawColor(Color.argb(0xFB, 0xFF, 0xFF, 0xFF), PorterDuff.Mode.MULTIPLY);
    }

    public Bitmap getBitmap() { return bitmap; }
    public Canvas getCanvas() { return canvas; }
    public Paint getCanvasBitmapPaint() { return cBitmapPaint; }
    public Paint getDrawingBitmapPaint() { return dBitmapPaint; }
    public int getxShift() { return xShift; }
    public int getyShift() { return yShift; }
    public int getHeight() { return height; }
    public int getWidth() { return width; }
    public int getBgColor() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        String bg = mainActivity.getCraZeResources().getString(R.string.background);
        // Each channel has its own preference key, the background string plus R, G or B. A missing
        // key reads as 0.
        return Color.rgb(sp.getInt(bg + "R", 0), sp.getInt(bg + "G", 0), sp.getInt(bg + "B", 0));
    }

    public void setxShift(int xs) { this.xShift = xs; }
    public void setyShift(int ys) { this.yShift = ys; }

    /**
     * This method attempts to save the current image
     */
    public File saveImage() throws Exception {

        File bitmapFile = null;

        // Get the application's folder in the external storage.
        // If it does not exist, the folder should be created.
        String drawingsPath =
                Environment.getExternalStorageDirectory().getAbsolutePath();
        File drawingsFolder = new File(drawingsPath + File.separator + "CraZe");
        if (!drawingsFolder.exists()) {
            drawingsFolder.mkdirs();
        }

        // Create the bitmap associated to this
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
        // Names resolve to the second, so two saves within one second write to the same file.
        String bitmapName = "CraZe_" + sdf.format(new Date()) + ".png";

        bitmapFile = new File(drawingsFolder + "/" + bitmapName);
        Bitmap outBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(outBitmap);

        // The output is flattened, with the opaque background color first and then the drawing.
        // Transparent pixels are therefore saved as the background color.
        canvas.drawColor(getBgColor());
        canvas.drawBitmap(bitmap, 0, 0, cBitmapPaint);

        // Write the image to the file
        FileOutputStream stream = new FileOutputStream(bitmapFile);
        outBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.flush();
        stream.close();

        return bitmapFile;
    }

    /**
     * Stores the current version of the image on the buffer
     * in case the user needs to undo before clearing or trashing
     * this current version.
     */
    public void store()
    {
        // The copy is mutable so it can later become the drawing surface again.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        left.add(copy);

        // At most four snapshots are kept. The fifth store drops the oldest one and recycles it to
        // free its pixel memory.
        if(left.size() > 4) {
            Bitmap old = left.remove(0);
            old.recycle();
        }

        // A new snapshot makes the redo history invalid, so those bitmaps are recycled and the
        // list is replaced.
        for(Bitmap obsolete : right) obsolete.recycle();

        right = new ArrayList<Bitmap>();
    }

    /**
     * Undoes the last modified version of the image.
     * If no undo can be made, this method will have no effect.
     */
    public void undo()
    {
        if(left.size() == 0) return;

        // Put current canvas on the list to be redid
        right.add(bitmap);

        // The snapshot becomes the live bitmap, so the canvas must be rebuilt. The old canvas
        // still draws into the previous bitmap.
        bitmap = left.remove(left.size() - 1);
        canvas = new Canvas(bitmap);
    }

    public void redo()
    {
        if(right.size() == 0) return;

        // Put current canvas on the list to be undid
        left.add(bitmap);

        // This is the same swap as in undo: the canvas is rebuilt to target the restored bitmap.
        bitmap = right.remove(right.size() - 1);
        canvas = new Canvas(bitmap);
    }
}
