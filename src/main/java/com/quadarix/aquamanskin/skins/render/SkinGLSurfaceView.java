package com.quadarix.aquamanskin.skins.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The GL view of the 3D skin; a horizontal drag turns the model.
 */
public class SkinGLSurfaceView extends GLSurfaceView {
    private MinecraftSkinRenderer mRenderer;
    private float mDensity;
    private float mPreviousX;

    public SkinGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(MinecraftSkinRenderer renderer, float density) {
        mRenderer = renderer;
        mDensity = density;
        super.setRenderer(renderer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mRenderer.mAngle += (event.getX() - mPreviousX) / mDensity / 2f;
        }
        mPreviousX = event.getX();
        return true;
    }
}
