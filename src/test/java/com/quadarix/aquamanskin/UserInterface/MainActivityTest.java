package com.quadarix.aquamanskin.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.quadarix.aquamanskin.R;
import com.quadarix.aquamanskin.models.FirebaseMVC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void storeSkins() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        database.getReference().setValue(null);
        String[][] counts = {{"5", "30"}, {"50", "2"}, {"20", null}};
        for (int i = 0; i < counts.length; i++) {
            database.getReference("skin000" + i + "/views").setValue(counts[i][0]);
            if (counts[i][1] != null) {
                database.getReference("skin000" + i + "/downloads").setValue(counts[i][1]);
            }
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(id));
        idle();
    }

    private String order() {
        StringBuilder order = new StringBuilder();
        for (FirebaseMVC skin : activity.firebaseDataModel.getFirebaseMVCArrayList()) {
            order.append(skin.getSkinINT());
        }
        return order.toString();
    }

    @Test
    public void listsOneRowPerSkinAndStopsTheSpinner() {
        start();
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        View row = activity.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("Views: 50", ((TextView) row.findViewById(R.id.viewText)).getText());
        assertEquals("Downloads: 2", ((TextView) row.findViewById(R.id.downloadText)).getText());
        ImageView image = row.findViewById(R.id.skinImage);
        assertEquals(R.drawable.skin1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.b1, shadowOf(image.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.rotateloading).getVisibility());
    }

    @Test
    public void drawerSortsHighestFirstAndHomeReloadsOnce() {
        start();
        select(R.id.nav_most_view);
        assertEquals("120", order());
        select(R.id.nav_most_download);
        assertEquals("012", order());
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        select(R.id.nav_home);
        assertEquals("012", order());
    }

    @Test
    public void aDatabaseChangeReloadsTheListOnceAndNoListenerOutlivesPause() {
        start();
        FirebaseDatabase.getInstance().getReference("skin0001/views").setValue("60");
        idle();
        assertEquals("012", order());
        select(R.id.nav_home);
        select(R.id.nav_most_view);
        controller.pause();
        FirebaseDatabase.getInstance().getReference("skin0002/views").setValue("70");
        idle();
        assertEquals("120", order());
    }

    @Test
    public void drawerLinksOpenTheirIntents() {
        start();
        ShadowActivity shadow = shadowOf(activity);
        select(R.id.how_to);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://bit.ly/mcpeskin", view.getDataString());
        select(R.id.nav_contact);
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void tappingARowOpensItsSkin() {
        start();
        select(R.id.nav_most_view);
        activity.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        ShadowActivity.IntentForResult started =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        assertEquals(SkinRenderActivity.class.getName(),
                started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("POS", -1));
        assertEquals(R.drawable.skin1, started.intent.getIntExtra("SKIN_ID", -1));
        assertEquals(0, started.intent.getIntExtra("POS_ORGI", -1));
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void aReturnedPositionIsScrolledToOnResume() {
        start();
        activity.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        controller.pause();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("POS", 2));
        controller.resume();
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        assertEquals(2, layout.findLastCompletelyVisibleItemPosition());
    }
}
