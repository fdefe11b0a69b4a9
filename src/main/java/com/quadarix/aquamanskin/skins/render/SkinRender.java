package com.quadarix.aquamanskin.skins.render;

import android.graphics.Bitmap;

/**
 * Converts skins of the old 64x32 layout to the current 64x64 one.
 */
public class SkinRender {
    /**
     * Each face of a limb block: source x, y, target x, width, height, relative to the block.
     * The two side faces trade places.
     */
    private static final int[][] FACES = {{4, 0, 4, 4, 4}, {8, 0, 8, 4, 4}, {0, 4, 8, 4, 12},
            {4, 4, 4, 4, 12}, {8, 4, 0, 4, 12}, {12, 4, 12, 4, 12}};

    public static boolean isOldSkin(Bitmap bitmap) {
        return bitmap.getWidth() == 2 * bitmap.getHeight();
    }

    /**
     * Keeps the old image at the top and makes the left leg and arm from the right ones, each
     * face mirrored.
     */
    public static Bitmap convertSkin(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int[] px = new int[w * w];
        bitmap.getPixels(px, 0, w, 0, 0, w, w / 2);
        mirrorLimb(px, w, 0, 16, 16, 48);
        mirrorLimb(px, w, 40, 16, 32, 48);
        Bitmap skin = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        skin.setPixels(px, 0, w, 0, 0, w, w);
        return skin;
    }

    private static void mirrorLimb(int[] px, int w, int sx, int sy, int tx, int ty) {
        int s = w / 64;
        for (int[] f : FACES) {
            for (int y = 0; y < f[4] * s; y++) {
                for (int x = 0; x < f[3] * s; x++) {
                    px[((ty + f[1]) * s + y) * w + (tx + f[2] + f[3]) * s - 1 - x] =
                            px[((sy + f[1]) * s + y) * w + (sx + f[0]) * s + x];
                }
            }
        }
    }
}
