/*
 * A Gallery with a cover-flow look. Each child gets a static transformation that turns it about
 * the Y axis in proportion to its distance from the gallery centre, pushes it back in depth and
 * can fade it, while flings move at half horizontal speed. The centre is stored on each size
 * change and read for every child, so it stays 0 until the first size change.
 */
package com.velmevex.cmfb.kaola.ui.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class PlayListGallery extends Gallery {

	private Camera mCamera = new Camera();
	private int mMaxRotationAngle = 60;
	private int mMaxZoom = 50;
	private int mCoveflowCenter;
	private boolean mAlphaMode = true;
	private boolean mCircleMode = false;
	
	public PlayListGallery(Context context) {
		super(context);
		// Without this flag the Gallery never calls getChildStaticTransformation, and no item
		// would be turned.
		this.setStaticTransformationsEnabled(true);
	}
	
	public PlayListGallery(Context context, AttributeSet args) {
		super(context, args);
		this.setStaticTransformationsEnabled(true);
	}

	public PlayListGallery(Context context, AttributeSet args, int args2) {
		super(context, args, args2);
		this.setStaticTransformationsEnabled(true);
	}
	
	private static int getViewCenter(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}
	
	private void applyTransformation(ImageView itemView, Transformation t, 
			int rotationAngle) {
		
		mCamera.save();
		final Matrix matrix = t.getMatrix();
		final int imageHeight = itemView.getLayoutParams().height;
		final int imageWidth = itemView.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);
		
		mCamera.translate(0.0f, 0.0f, 100.0f);
		
		if(rotation < mMaxRotationAngle) {
			// Tilted items are pushed further back the more they turn. For example, rotation 30
			// with mMaxZoom 50 gives 50 + 45 = 95, so z totals 195, and alpha becomes 255 - 75 =
			// 180. Items at the full angle skip this block.
			float zoomAmount = 
					(float) (mMaxZoom + (rotation * 1.5));
					
			mCamera.translate(0.0f, 0.0f, zoomAmount);
			if(mCircleMode) {
				if(rotation < 40) {
					mCamera.translate(0.0f, 155.0f, 0.0f);
				} else {
					mCamera.translate(0.0f, (255.0f - rotation * 2.5f), 0.0f);
				}
			}
			if(mAlphaMode) {
				itemView.setAlpha((int) (255 - rotation * 2.5));
			}
		}
		
		mCamera.rotateY(rotationAngle);
		mCamera.getMatrix(matrix);
		// Shifting the origin to the image centre before the camera matrix and back afterwards
		// makes the turn happen about the image's middle rather than its top-left corner.
		matrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		matrix.postTranslate(imageWidth / 2, imageHeight / 2);
		mCamera.restore();
	}
	
	private int getCenterOfCoverflow() {
		// This is the centre of the padded content area. For example, width 800 with padding 20
		// left and 40 right gives 740 / 2 + 20 = 390.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 +
					getPaddingLeft();
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, 
			Transformation t) {
		final int childCenter = getViewCenter(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		if(childCenter == mCoveflowCenter) {
			applyTransformation((ImageView) child, t, 0);
		} else {
			// The angle grows with the offset measured in child widths. For example, centre 400,
			// child centre 300 and width 200 give 100 / 200 * 60 = 30. Children left of centre get
			// positive angles, and any child more than one width away is clamped to plus or minus
			// mMaxRotationAngle.
			rotationAngle = (int) ((float) (mCoveflowCenter - childCenter)
					/ childWidth * mMaxRotationAngle);
			if(Math.abs(rotationAngle) > mMaxRotationAngle) {
				rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle : mMaxRotationAngle;
			}
			applyTransformation((ImageView) child, t, rotationAngle);
		}
		
		return true;
	}
	
	public int getMaxRotationAngle() {
		return mMaxRotationAngle;
	}

	public int getMaxZoom(){
		return mMaxZoom;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Halving only the horizontal velocity makes flings travel a shorter distance across the
		// items.
		return super.onFling(e1, e2, velocityX / 2, velocityY);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public void setMaxRotationAngle(int maxRotationAngle) {
		mMaxRotationAngle = maxRotationAngle;
	}
	
	public void setMaxZoom(int maxZoom) {
		this.mMaxZoom = maxZoom;
	}
	
}
