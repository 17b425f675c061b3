package co.sydetec.nrt5;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers and, while zoomed, moves with one. resetZoom() brings
 * the picture back to its first, fitted size.
 */
public class TouchImageView extends ImageView {
	
	Matrix matrix = new Matrix();
	boolean zoomed = false;
	PointF last = new PointF();
	ScaleGestureDetector scaleDetector;
	
	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (!zoomed) {
					// Starts from the fitted picture as it is drawn now.
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
					zoomed = true;
				}
				float factor = detector.getScaleFactor();
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (zoomed && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				setImageMatrix(matrix);
			}
			// falls through: the move's point is the next one's start
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		}
		return true;
	}
	
	public void resetZoom() {
		// The next pinch starts the matrix again from the fitted picture.
		zoomed = false;
		setScaleType(ScaleType.FIT_CENTER);
	}
}
