package com.quadarix.aquamanskin.skins.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the player model with GL ES 1.x on a transparent background, textured with the skin.
 */
public class MinecraftSkinRenderer implements GLSurfaceView.Renderer {
    public final MinecraftCharacter mCharacter;
    /** Turn of the model about its vertical axis, in degrees; set by dragging. */
    volatile float mAngle;
    private final Context mContext;
    private final int mDefaultSkin;
    private Bitmap mSkin;
    private boolean mSkinChanged;

    public MinecraftSkinRenderer(Context context, int defaultSkin, boolean slim) {
        mContext = context;
        mDefaultSkin = defaultSkin;
        mCharacter = new MinecraftCharacter(slim);
    }

    /**
     * May be called from any thread; the texture is uploaded at the next frame.
     */
    public synchronized void updateTexture(Bitmap bitmap) {
        mSkin = bitmap;
        mSkinChanged = true;
    }

    @Override
    public synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glAlphaFunc(GL10.GL_GREATER, 0.5f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        int[] texture = new int[1];
        gl.glGenTextures(1, texture, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        if (mSkin == null) {
            mSkin = BitmapFactory.decodeResource(mContext.getResources(), mDefaultSkin);
        }
        mSkinChanged = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 45f, (float) width / height, 1f, 200f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            if (mSkinChanged) {
                ByteBuffer pixels = ByteBuffer.allocateDirect(mSkin.getByteCount());
                mSkin.copyPixelsToBuffer(pixels);
                pixels.position(0);
                gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, mSkin.getWidth(),
                        mSkin.getHeight(), 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
                mSkinChanged = false;
            }
        }
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glTranslatef(0f, -16f, -50f);
        gl.glRotatef(mAngle, 0f, 1f, 0f);
        mCharacter.draw(gl);
    }
}
