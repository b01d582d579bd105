/*
 * Shows the history of night All or nothing draws. onCreate calls callAPI to queue a single Volley
 * GET for a JSON array, then configures the RecyclerView and loads a banner ad. The response
 * handler converts every array element into an All_or_nothing model with twelve number strings and
 * a tirage_du string, stores them in All_or_nothings and installs a new RVAdapter over that list.
 * RVAdapter fills a card per element through the thirteen TextViews of LotoViewHolder. The loading
 * dialog shown before the request is closed on success, on a parse failure and on a network
 * failure, and onDestroy stops the queue that callAPI created.
 */
package com.welveza.galotteryresults.Historical;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.welveza.galotteryresults.Models.All_or_nothing;
import com.welveza.galotteryresults.R;
import com.welveza.galotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class All_or_nothing_nightHistoriqueActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RVAdapter rva;
    /**
     * Cleared and refilled in onResponse; RVAdapter receives this same list object rather than a
     * separate one.
     */
    List<All_or_nothing> All_or_nothings;
    /**
     * Reassigned to a fresh model on each loop pass, so the list ends up with distinct objects,
     * one per draw.
     */
    private All_or_nothing all_or_nothing;
    InterstitialAd mInterstitialAd;
    /**
     * Set in callAPI, which onCreate always runs, so onDestroy finds a queue to stop.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_or_nothing_night_historique);
        this.setTitle("All or nothing - Night");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before callAPI since the callback clears and adds to it.
        All_or_nothings = new ArrayList<>();
        // Volley runs the request off the main thread and posts the callbacks back to it only
        // after onCreate finishes, so recyclerView below is already assigned when the response is
        // handled.
        callAPI();

        recyclerView = findViewById(R.id.rv);
        // Declares that the RecyclerView's size does not depend on adapter content, so item
        // changes need no full relayout.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Ads
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Shows the loading dialog, builds a GET for a JSON array from the night endpoint and queues
     * it; Volley then calls either onResponse or onErrorResponse.
     */
    private void callAPI() {
        Message.showLoadingDialog("Loading, Please wait...", this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://lottoapi.example/loto_usa_api/Api/getAllGeorgia_all_or_nothing_night",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Emptying the list first prevents a second response from appending
                            // the same draws again.
                            All_or_nothings.clear();
                            // With an empty array the loop never runs and the adapter gets zero
                            // items, leaving the list blank.
                            for (int i = 0; i < response.length(); i++) {
                                all_or_nothing = new All_or_nothing();
                                // getString throws JSONException when the key is absent and turns
                                // non-string values into text, so a numeric 12 is stored as "12".
                                all_or_nothing.setN1(response.getJSONObject(i).getString("n1"));
                                all_or_nothing.setN2(response.getJSONObject(i).getString("n2"));
                                all_or_nothing.setN3(response.getJSONObject(i).getString("n3"));
                                all_or_nothing.setN4(response.getJSONObject(i).getString("n4"));
                                all_or_nothing.setN5(response.getJSONObject(i).getString("n5"));
                                all_or_nothing.setN6(response.getJSONObject(i).getString("n6"));
                                all_or_nothing.setN7(response.getJSONObject(i).getString("n7"));
                                all_or_nothing.setN8(response.getJSONObject(i).getString("n8"));
                                all_or_nothing.setN9(response.getJSONObject(i).getString("n9"));
                                all_or_nothing.setN10(response.getJSONObject(i).getString("n10"));
                                all_or_nothing.setN11(response.getJSONObject(i).getString("n11"));
                                all_or_nothing.setN12(response.getJSONObject(i).getString("n12"));
                                all_or_nothing.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                All_or_nothings.add(all_or_nothing);
                            }
                            // Reached only if every element parsed; a thrown exception skips
                            // installing the adapter.
                            rva = new RVAdapter(All_or_nothings);
                            recyclerView.setAdapter(rva);

                            // Close dialogue
                            Message.closeDialog();
                        }catch (Exception e) {
                            // Handles any parse exception, for example a missing key or a
                            // non-object element, by closing the dialog and showing the same
                            // message used for network errors.
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), All_or_nothing_nightHistoriqueActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports connection errors, timeouts and non-success HTTP statuses here;
                // closing the dialog first keeps it from staying over the error message.
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), All_or_nothing_nightHistoriqueActivity.this);
            }
        });
        // Each callAPI call builds and starts a new queue with its own worker threads.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the worker threads of the queue that callAPI started.
        requestQueue.stop();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the up arrow turned on in onCreate; finish ends this activity and
        // shows the previous one, and true tells the framework the event was handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Inner adapter that keeps a reference to the given list and renders one card for each entry
     * in list order.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<All_or_nothing> All_or_nothingList;

        RVAdapter(List<All_or_nothing> loto_results) {
            this.All_or_nothingList = loto_results;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The item view is inflated with the parent so its layout parameters resolve, but not
            // attached, since RecyclerView attaches it.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_or_nothing_cardview_item, viewGroup, false);
            LotoViewHolder pvh = new LotoViewHolder(v);
            return pvh;
        }

        /**
         * position is always between 0 and getItemCount() - 1, so get(position) is in range; with
         * five rows it takes the values 0 to 4.
         */
        @Override
        public void onBindViewHolder(final LotoViewHolder holder, final int position) {

            holder.txtTirageDu.setText(All_or_nothingList.get(position).getTirage_du());
            holder.txtN1.setText(All_or_nothingList.get(position).getN1());
            holder.txtN2.setText(All_or_nothingList.get(position).getN2());
            holder.txtN3.setText(All_or_nothingList.get(position).getN3());
            holder.txtN4.setText(All_or_nothingList.get(position).getN4());
            holder.txtN5.setText(All_or_nothingList.get(position).getN5());
            holder.txtN6.setText(All_or_nothingList.get(position).getN6());
            holder.txtN7.setText(All_or_nothingList.get(position).getN7());
            holder.txtN8.setText(All_or_nothingList.get(position).getN8());
            holder.txtN9.setText(All_or_nothingList.get(position).getN9());
            holder.txtN10.setText(All_or_nothingList.get(position).getN10());
            holder.txtN11.setText(All_or_nothingList.get(position).getN11());
            holder.txtN12.setText(All_or_nothingList.get(position).getN12());

        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // Returns the current size of the shared list, which equals the number of draws the
            // last response added.
            return All_or_nothingList.size();
        }

        /**
         * Caches every TextView when the holder is created, so rebinding a recycled card only
         * updates text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {

            CardView cv;
            TextView txtTirageDu, txtN1, txtN2, txtN3, txtN4, txtN5, txtN6, txtN7, txtN8, txtN9, txtN10, txtN11, txtN12;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = (CardView)itemView.findViewById(R.id.cv);
                txtTirageDu = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_tirage_du);
                txtN1 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n1);
                txtN2 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n2);
                txtN3 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n3);
                txtN4 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n4);
                txtN5 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n5);
                txtN6 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n6);
                txtN7 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n7);
                txtN8 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n8);
                txtN9 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n9);
                txtN10 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n10);
                txtN11 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n11);
                txtN12 = (TextView)itemView.findViewById(R.id.txt_all_or_nothing_n12);

            }
        }
    }
}
