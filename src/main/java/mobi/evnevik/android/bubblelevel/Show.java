/*
 * Draws two bitmaps at top-left positions written by GradienterActivity, which then calls
 * postInvalidate. The bubble is drawn first and the ring after it, so the ring lies over the
 * bubble. Both bitmaps are decoded in the constructor, so their sizes can be read before the first
 * draw.
 */
package mobi.evnevik.android.bubblelevel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Show extends View {
	public Show(Context context, AttributeSet set) {
		super(context, set);
		ringBitmap = BitmapFactory.decodeResource(getResources(),
				2130837506);
		bubbleBitmap = BitmapFactory.decodeResource(getResources(),
				2130837515);
	}

	public Bitmap ringBitmap;

	public Bitmap bubbleBitmap;

	float bubbleX;

	float bubbleY;

	float ringX;

	float ringY;


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		System.out.println("myview" + bubbleX + "--" + bubbleY);
		canvas.drawBitmap(bubbleBitmap, bubbleX, bubbleY, null);
		canvas.drawBitmap(ringBitmap, ringX, ringY, null);
	}
}
