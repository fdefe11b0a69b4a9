package com.quadarix.aquamanskin.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quadarix.aquamanskin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplasScreenTest {

    @Test
    public void splashOpensMainActivityWhichListsTheStoredSkins() throws Exception {
        SplasScreen splash = Robolectric.setupActivity(SplasScreen.class);
        Intent next = null;
        for (int i = 0; i < 100 && !(splash.isFinishing() && next != null); i++) {
            Thread.sleep(50);
            next = shadowOf(splash).peekNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recylerview);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
