/*
 * Builds the start screen from activity_main and ties each of seven buttons to one past-results
 * activity. onCreate inflates the layout first, then calls open() once per button. Each open()
 * call captures its target class in a click listener, and every click sends a new explicit Intent
 * to that class.
 */
package com.welveza.galotteryresults;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welveza.galotteryresults.Historical.All_or_nothing_dayHistoriqueActivity;
import com.welveza.galotteryresults.Historical.All_or_nothing_eveningHistoriqueActivity;
import com.welveza.galotteryresults.Historical.All_or_nothing_morningHistoriqueActivity;
import com.welveza.galotteryresults.Historical.All_or_nothing_nightHistoriqueActivity;
import com.welveza.galotteryresults.Historical.Cash_4_lifeHitoriqueActivity;
import com.welveza.galotteryresults.Historical.Fantasy5HitoriqueActivity;
import com.welveza.galotteryresults.Historical.Five_eveningHitoriqueActivity;

/**
 * The app's start: one button per past-results screen. Up on a screen comes back here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the open() calls, because findViewById only finds the buttons once
        // this layout is inflated; a missing id would give null and a NullPointerException inside
        // open().
        setContentView(R.layout.activity_main);
        open(R.id.btn_all_or_nothing_day, All_or_nothing_dayHistoriqueActivity.class);
        open(R.id.btn_all_or_nothing_evening, All_or_nothing_eveningHistoriqueActivity.class);
        open(R.id.btn_all_or_nothing_morning, All_or_nothing_morningHistoriqueActivity.class);
        open(R.id.btn_all_or_nothing_night, All_or_nothing_nightHistoriqueActivity.class);
        open(R.id.btn_cash_4_life, Cash_4_lifeHitoriqueActivity.class);
        open(R.id.btn_fantasy_5, Fantasy5HitoriqueActivity.class);
        open(R.id.btn_five_evening, Five_eveningHitoriqueActivity.class);
    }

    /**
     * Looks up the view with buttonId and gives it a listener that starts screen from this
     * activity. screen is final so the anonymous listener can capture it. A second call for the
     * same id replaces the first listener, since a view keeps only one OnClickListener.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
