package com.welvilor.interactive.dare.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.welvilor.interactive.dare.R;
import com.welvilor.interactive.dare.fragment.NotificationFragment;

/**
 * The event screen: a drawer of ten entries beside a frame that holds the chosen screen. Only the
 * Notifications entry (the tenth) has a screen in this code.
 */
public class SingleEventActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static NavigationView navigationView;
    static ImageView app_logo;

    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_event);

        drawer = findViewById(R.id.drawer_layout);
        app_logo = findViewById(R.id.app_logo);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    public static void hide_app_logo() {
        app_logo.setVisibility(View.GONE);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.nav_notifications) {
            return false;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new NotificationFragment()).commit();
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
