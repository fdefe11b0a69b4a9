/*
 * Full-screen view of one skin. It raises the skin's view count in the Firebase Realtime Database,
 * shows a large banner and draws the skin bitmap on a translucent OpenGL surface. onCreate reads
 * the extras POS (the database index), SKIN_ID (a drawable resource) and POS_ORGI (the list
 * position); back returns POS_ORGI to the caller as POS. Opening the screen also runs
 * AdmobAds.DownViewSkinCounter, which may show an interstitial.
 */
package com.quadarix.aquamanskin.UserInterface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quadarix.aquamanskin.AdmobAds.AdmobAds;
import com.quadarix.aquamanskin.AdmobAds.LargeBanner;
import com.quadarix.aquamanskin.R;
import com.quadarix.aquamanskin.skins.render.MinecraftSkinRenderer;
import com.quadarix.aquamanskin.skins.render.SkinGLSurfaceView;
import com.quadarix.aquamanskin.skins.render.SkinRender;
import com.quadarix.aquamanskin.skins.utils.ScreenSize;

public class SkinRenderActivity extends Activity {

    private static final String TAG = "ContentValues";

    //Render
    MinecraftSkinRenderer mRenderer;
    FirebaseDatabase database;
    DatabaseReference myRefView;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the list position this screen was opened from, so the list can scroll back to
        // it.
        intent.putExtra("POS",getIntent().getExtras().getInt("POS_ORGI"));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdmobAds.DownViewSkinCounter(this);

        //FULL SCREEN NO ACTION BAR
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        database = FirebaseDatabase.getInstance();

        // Zero-pads the index to four digits to form the database key: 7 gives "0007", 42 gives
        // "0042" and 123 gives "0123". 1234, or anything above 9999, is used unchanged.
        int pos = getIntent().getExtras().getInt("POS");
        String formatted;
        if(pos < 10){
            formatted = "000" + pos;
        } else if(pos > 9 & pos < 100) {
            formatted = "00" + pos;
        } else if(pos > 99 & pos < 1000){
            formatted = "0" + pos;
        } else if(pos > 999 & pos < 10000){
            formatted = String.valueOf(pos);
        } else {
            formatted = String.valueOf(pos);
        }

        // For example, index 42 reads and writes the node skin0042/views.
        myRefView = database.getReference("skin" + formatted + "/views");
        // Reads the count once and writes it back plus one. The count is stored as a string, and a
        // missing node becomes "1".
        myRefView.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Called once with the current view count, which is then incremented.
                String views = dataSnapshot.getValue(String.class);
                Log.d(TAG, "Value is: " + views);
                if (views != null){
                    myRefView.setValue(String.valueOf(1 + Integer.parseInt(views)));
                } else {
                    myRefView.setValue("1");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Failed to read value
                Log.w(TAG, "Failed to read value.", error.toException());
            }
        });

        setContentView(R.layout.full_skin_render);

        FrameLayout adFrame = findViewById(R.id.frameBanner);
        adFrame.bringToFront();
        AdView adView = new AdView(this);
        LargeBanner.AdmobBanner(adView,adFrame);


        // Get a handle to the GLSurfaceView.
        final SkinGLSurfaceView mSurfaceView = findViewById(R.id.fullScreenSurfaceView);
        final ConstraintLayout mConstraint = findViewById(R.id.fullScreenCons);

        mRenderer = new MinecraftSkinRenderer(this,R.drawable.nullchar,false);

        //Ensures EGL creates a translucent background :
        mSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Places the surface above the window, so its transparent pixels show the layout behind
        // it.
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.setRenderer(mRenderer, getResources().getDisplayMetrics().density);

        // Redraws every frame rather than only on request.
        mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        mRenderer.mCharacter.SetRunning(true);

        // The surface container gets half the screen height at full width. For example, a 1080 x
        // 1920 screen gives height 960 and width 1080; desiredSize, the larger of the two, is only
        // logged.
        int height = (int) Math.round(ScreenSize.getHeightPX(this) * 0.5);
        int width = Math.round(ScreenSize.getWidthPX(this));
        int desiredSize = height > width ? height : width;

        Log.d(TAG, "GLSurfaceView: Full height " + ScreenSize.getHeightPX(this) / 2);
        Log.d(TAG, "GLSurfaceView: Full width " + ScreenSize.getWidthPX(this));
        Log.d(TAG, "GLSurfaceView: height " + height);
        Log.d(TAG, "GLSurfaceView: width " + desiredSize);

        ConstraintLayout.LayoutParams mParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Math.round(-0.15) is 0, so the top margin is 0.
        mParams.setMargins(0, (int) Math.round(-0.15), 0, 0);
        mConstraint.setLayoutParams(mParams);

        // decodeResource returns null if the resource can't be decoded.
        Bitmap mBitmap = CreateBitmapFromDrawable(getIntent().getExtras().getInt("SKIN_ID"));
        setSkinBitmap(mBitmap);
    }

    /**
     * Skins that SkinRender.isOldSkin reports as old are converted before the texture is updated.
     * Any exception is printed and not rethrown.
     */
    protected void setSkinBitmap(Bitmap bitmap) {
        try {
            if (SkinRender.isOldSkin(bitmap)) {
                Log.d(TAG, "setSkinBitmap: isOldSkin");
                bitmap = SkinRender.convertSkin(bitmap);
            }
            mRenderer.updateTexture(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Bitmap CreateBitmapFromDrawable(int skin) {
        return BitmapFactory.decodeResource(getResources(), skin);
    }
}
