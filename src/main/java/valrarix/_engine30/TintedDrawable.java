/*
 * A Drawable that rasterizes another drawable once, then on each draw repaints that bitmap flooded
 * with a tint color over its opaque areas. The tint is set through setColorFilter(int, Mode).
 */
package valrarix._engine30;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class TintedDrawable extends Drawable {
	/**
	 * Starts at 0 and changes only through setColorFilter(int, Mode), which ignores the mode.
	 */
	private int tintColor;
	private Bitmap sourceBitmap;
	private Bitmap tintedBitmap;
	private Canvas tintCanvas;
	
	public TintedDrawable(Drawable drawable) {
		super();
		// The drawable is rasterized once at its intrinsic size, which also becomes its bounds; it
		// must report positive dimensions.
		sourceBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
		drawable.draw(new Canvas(sourceBitmap));
		tintedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		tintCanvas = new Canvas(tintedBitmap);
	}
	
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Centers horizontally and centers vertically on the point 75% down the bounds. With
		// 100x100 bounds and a 40x40 bitmap, x = 30 and y = 55.
		float x = (bounds.width()-sourceBitmap.getWidth())/2.0f;
		float y = bounds.height()*0.75f-sourceBitmap.getHeight()/2.0f;
		// Clears the previous tint so it does not accumulate.
		tintCanvas.drawColor(0x0, PorterDuff.Mode.CLEAR);
		tintCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
		// SRC_ATOP paints the tint only where the source has alpha, keeping the shape.
		tintCanvas.drawColor(tintColor, PorterDuff.Mode.SRC_ATOP);
		canvas.drawBitmap(tintedBitmap, x, y, null);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) { }

	@Override
	public void setColorFilter(ColorFilter cf) { }
	
	@Override
	public void setColorFilter(int color, PorterDuff.Mode mode) {
		tintColor = color;
	}
}
