/*
 * Main screen with a navigation drawer, a banner ad and a RecyclerView of skins read from the root
 * of the Firebase Realtime Database. In onCreate, the views are wired and GetData attaches a
 * listener whose callbacks rebuild the shared firebaseDataModel list from every child and hand it
 * to a new SkinAdapter. Drawer items sort that same list in place by views or downloads, reload it
 * from the database, or open outside links. A result with request code 21 carries a position under
 * "POS", which onResume scrolls back to. The database listener is removed in onPause and is
 * attached again only by GetData.
 */
package com.quadarix.aquamanskin.UserInterface;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;
import com.quadarix.aquamanskin.Adapters.SkinAdapter;
import com.quadarix.aquamanskin.AdmobAds.AdmobAds;
import com.quadarix.aquamanskin.MyConstants;
import com.quadarix.aquamanskin.R;
import com.quadarix.aquamanskin.models.FirebaseDataModel;
import com.quadarix.aquamanskin.models.FirebaseMVC;
import com.victor.loading.rotate.RotateLoading;

import java.util.Collections;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private FirebaseAnalytics mFirebaseAnalytics;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    SkinAdapter skinAdapter;
    public static int[] imgShow = new int[62];
    FrameLayout adFrame;
    FirebaseMVC firebaseMVC;
    FirebaseDataModel firebaseDataModel;
    RotateLoading rotateLoading;
    /**
     * Index of the child being read. It starts at -1 and is raised before use, so the first child
     * gets 0.
     */
    int skinINT = -1;
    FirebaseDatabase database;
    DatabaseReference myRef;
    ValueEventListener valueEventListener;
    /**
     * List position to scroll back to on resume; it stays 0 until a result arrives.
     */
    int lastPos = 0;

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it with the same affinity, then
        // System.exit ends the process.
        finishAffinity();
        System.exit(0);
    }

    /**
     * Stores the listener in valueEventListener so that onPause and the home item can remove it
     * later. myRef, firebaseDataModel, recyclerView and rotateLoading must already be set, as
     * onCreate does before calling this.
     */
    public void GetData() {
        // Read from the database
        myRef.addValueEventListener(valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                skinINT = -1;
                // Each snapshot holds the whole list, so the entries of the last one are dropped.
                firebaseDataModel.getFirebaseMVCArrayList().clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    skinINT++;

                    // Both counts are read as strings, and a missing child yields null, which is
                    // passed on as is.
                    String viewStr = data.child("views").getValue(String.class);
                    String downStr = data.child("downloads").getValue(String.class);
                    // Drawable names come from the child's index: for example, the fourth child
                    // looks up TAG_NAME + "3" and "b3". getIdentifier returns 0 when no such
                    // drawable exists.
                    String tag = MyConstants.TAG_NAME + skinINT;
                    String bg = "b" + skinINT;
                    int imgPath = getResources().getIdentifier(tag, "drawable", getPackageName());
                    int bgPath = getResources().getIdentifier(bg, "drawable", getPackageName());

                    firebaseDataModel.AddDataToArrayList(downStr, viewStr, imgPath, bgPath
                                                                                    , skinINT);

                    Log.i("SAYI", String.valueOf(skinINT));
                    // The adapter and layout manager are rebuilt after every child, so after the
                    // loop the view shows the whole list. With no children, the previous adapter
                    // stays in place.
                    skinAdapter = new SkinAdapter(MainActivity.this, firebaseDataModel);
                    recyclerView.setAdapter(skinAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                }
                // Runs on every snapshot, so the spinner is hidden once the first one has been
                // read.
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);
                Log.i("Marduk FINISG", "Bitti");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On a failed or denied read, the spinner is hidden and the error's message is
                // shown.
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);
                Toast.makeText(MainActivity.this, error.toException().getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){

            case R.id.nav_home:
                // The list is emptied before reloading because AddDataToArrayList appends entries,
                // and the attached listener is removed, as GetData attaches a new one.
                firebaseDataModel.getFirebaseMVCArrayList().clear();
                myRef.removeEventListener(valueEventListener);
                GetData();
                break;
            case R.id.nav_most_view:
                // Sorts the shared list in place, highest view count first. o2 - o1 is positive
                // when o2 has more views, so counts 5 and 9 put the 9 first. Only the home item
                // restores database order, by reloading.
                Collections.sort(firebaseDataModel.getFirebaseMVCArrayList(),
                        (o1, o2) -> o2.getViewStr() - o1.getViewStr());

                // A new adapter is set over the reordered list so the view shows the new order.
                skinAdapter = new SkinAdapter(MainActivity.this, firebaseDataModel);
                recyclerView.setAdapter(skinAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                skinAdapter.notifyDataSetChanged();
                break;
            case R.id.nav_most_download:

                // Same in-place sort as above, but by download count.
                Collections.sort(firebaseDataModel.getFirebaseMVCArrayList(),
                        (o1, o2) -> o2.getDownStr() - o1.getDownStr());

                skinAdapter = new SkinAdapter(MainActivity.this, firebaseDataModel);
                recyclerView.setAdapter(skinAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                skinAdapter.notifyDataSetChanged();
                // Shows how many entries the list holds.
                Toast.makeText(this, String.valueOf(firebaseDataModel
                        .getFirebaseMVCArrayList().size()),Toast.LENGTH_SHORT).show();

                break;

            case R.id.how_to:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://bit.ly/mcpeskin")));
                break;

            case R.id.nav_rateapp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" +
                                getPackageName())));
                break;
            case R.id.nav_policy:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/")));
                break;
            case R.id.nav_moreapp:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps")));
                break;
            case R.id.nav_contact:
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:contact@mail.example")); // only email apps should handle this
                startActivity(i);
                break;
            case R.id.nav_exit:
                // finish closes only this activity, whereas back also ends the process.
                finish();
                break;
            default:
                break;

        }
        // Every item, including those that open another app, closes the drawer and reports the
        // selection as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 21 is used. The position arrives under "POS"
        // and defaults to 0.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            lastPos = data.getIntExtra("POS", 0);
        }
    }

    @Override
    protected void onResume() {
        // When returning from a started activity, onActivityResult runs before onResume, so this
        // scroll uses the position just received.
        recyclerView.scrollToPosition(lastPos);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Starts OneSignal with in-focus messages shown as system notifications, unsubscribing
        // when notifications are disabled.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseDataModel = new FirebaseDataModel();

        database = FirebaseDatabase.getInstance();
        myRef = database.getReference();

        //Firebase Loading
        rotateLoading = findViewById(R.id.rotateloading);
        rotateLoading.start();

        // Must be looked up before GetData, whose callbacks set its adapter.
        recyclerView = findViewById(R.id.recylerview);

        GetData();

        adFrame = findViewById(R.id.frameLayout);
        AdView adView = new AdView(this);

        // Puts the banner in adFrame and starts loading an interstitial into the shared AdmobAds
        // field.
        AdmobAds.AdmobBanner(adView,adFrame);
        AdmobAds.AdmobInterstitialRequest(this);

    }

    @Override
    protected void onPause() {
        try {
            // Live updates stop here and are not restored in onResume; only the home item attaches
            // a listener again. Exceptions from the removal are ignored.
            myRef.removeEventListener(valueEventListener);
        } catch (Exception ignored) {
        }
        super.onPause();
    }
}
