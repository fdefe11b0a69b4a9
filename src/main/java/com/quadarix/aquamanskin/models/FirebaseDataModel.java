package com.quadarix.aquamanskin.models;

import java.util.ArrayList;

/**
 * The list of skins shown by MainActivity, in the order the adapter shows them.
 */
public class FirebaseDataModel {
    private final ArrayList<FirebaseMVC> firebaseMVCArrayList = new ArrayList<>();

    public void AddDataToArrayList(String downStr, String viewStr, int imgPath, int bgPath,
                                   int skinINT) {
        firebaseMVCArrayList.add(new FirebaseMVC(downStr, viewStr, imgPath, bgPath, skinINT));
    }

    /**
     * Returns the list itself, so callers may clear or sort it in place.
     */
    public ArrayList<FirebaseMVC> getFirebaseMVCArrayList() {
        return firebaseMVCArrayList;
    }
}
