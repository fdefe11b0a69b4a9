package com.quadarix.aquamanskin.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quadarix.aquamanskin.GlCalls;
import com.quadarix.aquamanskin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinRenderActivityTest {

    private static SkinRenderActivity open(int pos, int skinId, int posOrgi) {
        Intent intent = new Intent().putExtra("POS", pos).putExtra("SKIN_ID", skinId)
                .putExtra("POS_ORGI", posOrgi);
        SkinRenderActivity activity =
                Robolectric.buildActivity(SkinRenderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String read(String path) {
        String[] value = {null};
        FirebaseDatabase.getInstance().getReference(path)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        value[0] = dataSnapshot.getValue(String.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void openingCountsAViewAndHandsTheConvertedSkinToTheRenderer() {
        FirebaseDatabase.getInstance().getReference("skin0002/views").setValue("8");
        FirebaseDatabase.getInstance().getReference("skin0001/views").setValue(null);
        SkinRenderActivity activity = open(2, R.drawable.skin2, 0);
        open(1, R.drawable.skin1, 1);
        assertEquals("9", read("skin0002/views"));
        assertEquals("1", read("skin0001/views"));

        GlCalls calls = new GlCalls();
        activity.mRenderer.onSurfaceCreated(calls.gl, null);
        activity.mRenderer.onDrawFrame(calls.gl);
        assertEquals("[glTexImage2D 3553 0 6408 64 64 0 6408 5121]",
                calls.named("glTexImage2D").toString());
    }

    @Test
    public void backReturnsTheListPosition() {
        SkinRenderActivity activity = open(1, R.drawable.skin1, 4);
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra("POS", -1));
        assertTrue(activity.isFinishing());
    }
}
