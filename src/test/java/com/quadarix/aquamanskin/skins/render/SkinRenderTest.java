package com.quadarix.aquamanskin.skins.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.quadarix.aquamanskin.GlCalls;
import com.quadarix.aquamanskin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SkinRenderTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void convertSkinMirrorsTheRightLimbsIntoTheLeftOnes() {
        Bitmap old = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        old.setPixel(4, 20, Color.RED);
        old.setPixel(0, 20, Color.GREEN);
        old.setPixel(44, 16, Color.BLUE);
        assertTrue(SkinRender.isOldSkin(old));

        Bitmap skin = SkinRender.convertSkin(old);
        assertFalse(SkinRender.isOldSkin(skin));
        assertEquals(64, skin.getHeight());
        assertEquals(Color.RED, skin.getPixel(4, 20));
        assertEquals(Color.RED, skin.getPixel(23, 52));
        assertEquals(Color.GREEN, skin.getPixel(27, 52));
        assertEquals(Color.BLUE, skin.getPixel(39, 48));
        assertEquals(Color.TRANSPARENT, skin.getPixel(20, 52));
    }

    private static String draw(MinecraftCharacter character, GlCalls calls) {
        calls.calls.clear();
        character.draw(calls.gl);
        assertEquals(12, calls.named("glDrawArrays").size());
        return calls.named("glRotatef").toString();
    }

    @Test
    public void characterDrawsEveryBoxAndSwingsItsLimbsOnlyWhileRunning() {
        MinecraftCharacter character = new MinecraftSkinRenderer(
                RuntimeEnvironment.getApplication(), R.drawable.nullchar, false).mCharacter;
        GlCalls calls = new GlCalls();
        String still = draw(character, calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(still, draw(character, calls));

        character.SetRunning(true);
        String running = draw(character, calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotEquals(running, draw(character, calls));
    }
}
