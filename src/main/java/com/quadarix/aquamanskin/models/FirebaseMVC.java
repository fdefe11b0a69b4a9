package com.quadarix.aquamanskin.models;

/**
 * One skin as read from the database: its counts, its drawables and its child index.
 */
public class FirebaseMVC {
    private final String downStr;
    private final String viewStr;
    private final int imgPath;
    private final int bgPath;
    private final int skinINT;

    public FirebaseMVC(String downStr, String viewStr, int imgPath, int bgPath, int skinINT) {
        this.downStr = downStr;
        this.viewStr = viewStr;
        this.imgPath = imgPath;
        this.bgPath = bgPath;
        this.skinINT = skinINT;
    }

    /**
     * A missing count counts as 0.
     */
    public int getViewStr() {
        return viewStr == null ? 0 : Integer.parseInt(viewStr);
    }

    public int getDownStr() {
        return downStr == null ? 0 : Integer.parseInt(downStr);
    }

    public int getImgPath() {
        return imgPath;
    }

    public int getBgPath() {
        return bgPath;
    }

    public int getSkinINT() {
        return skinINT;
    }
}
