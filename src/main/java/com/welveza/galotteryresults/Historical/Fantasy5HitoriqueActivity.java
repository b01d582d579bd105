/*
 * Shows the past Fantasy 5 draws as a list of cards under a banner ad. onCreate creates the empty
 * list and calls callAPI, which opens a loading dialog and queues a single Volley JSON-array
 * request. On success, each element becomes a Fantasy_5 holding five number strings and a
 * draw-date string, and a new RVAdapter is set over the shared list. Both the error listener and
 * the parse catch close the dialog and show the internet-error dialog. onDestroy stops the queue
 * created in callAPI, which therefore must have run first.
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
import com.welveza.galotteryresults.Models.Fantasy_5;
import com.welveza.galotteryresults.R;
import com.welveza.galotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Fantasy5HitoriqueActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Shared list of parsed draws. The listener clears and refills it, and each RVAdapter reads it
     * directly.
     */
    List<Fantasy_5> Fantasy_5s;
    /**
     * Loop variable kept as a field. A new object is assigned on every iteration, so no entry is
     * reused.
     */
    private Fantasy_5 fantasy_5;
    RVAdapter rva;
    InterstitialAd mInterstitialAd;
    /**
     * Set by callAPI and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fantasy5_hitorique);
        setTitle("Fantasy 5 - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The list must exist before callAPI. The RecyclerView is looked up afterwards, which
        // works because Volley posts the reply to the main thread only after onCreate finishes.
        Fantasy_5s = new ArrayList<>();
        callAPI();
        recyclerView = (RecyclerView)findViewById(R.id.rv);
        // Changing the adapter never changes the RecyclerView's own size, which lets it avoid a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }
    private void callAPI(){
        // Every path through the two listeners below closes this dialog.
        Message.showLoadingDialog("Loading, Please wait...",Fantasy5HitoriqueActivity.this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                ("http://lottery-api.example/loto_usa_api/Api/getAllGeorgia_fantasy_5", new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        // A missing key or non-object element throws inside this block. The catch
                        // then reports it with the network-error message.
                        try {
                            // Emptying the list first keeps rows from an earlier reply out of it.
                            // A failure midway leaves the rows parsed so far in the list.
                            Fantasy_5s.clear();
                            // One row per array element, in server order. An empty array produces
                            // zero cards.
                            for (int i=0;i<response.length();i++){
                                fantasy_5 = new Fantasy_5();
                                // getString stores each value as text; for example, a JSON number
                                // 12 is kept as "12".
                                fantasy_5.setN1(response.getJSONObject(i).getString("n1"));
                                fantasy_5.setN2(response.getJSONObject(i).getString("n2"));
                                fantasy_5.setN3(response.getJSONObject(i).getString("n3"));
                                fantasy_5.setN4(response.getJSONObject(i).getString("n4"));
                                fantasy_5.setN5(response.getJSONObject(i).getString("n5"));
                                fantasy_5.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Fantasy_5s.add(fantasy_5);
                            }
                            // A fresh adapter is created per reply, over the same list object,
                            // rather than notifying an existing one.
                            rva = new RVAdapter(Fantasy_5s);
                            recyclerView.setAdapter(rva);
                            // Closed only once the adapter is set.
                            Message.closeDialog();

                        }catch (Exception e){
                            Message.closeDialog();
                            Message.showErrorDialog(getString(com.welveza.galotteryresults.R.string.internet_error),Fantasy5HitoriqueActivity.this);

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for timeouts, connection failures and error HTTP statuses. The
                        // list is left untouched.
                        Message.closeDialog();
                        Message.showErrorDialog(getString(com.welveza.galotteryresults.R.string.internet_error),Fantasy5HitoriqueActivity.this);

                    }
                });

        // A new queue is created on each call, so the field always refers to the one from the
        // latest call.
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
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate. Finishing returns to the
            // previous activity.
            case android.R.id.home:

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Maps each Fantasy_5 in the list to one card by position.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Fantasy_5> Fantasy_5List;

        RVAdapter(List<Fantasy_5> Fantasy_5s){
            // Stores the caller's list itself, so a rebind shows whatever that list currently
            // holds.
            this.Fantasy_5List = Fantasy_5s;
        }

        /**
         * Finds a card's six text views once, so each bind only sets their text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu,txtN1,txtN2,txtN3,txtN4,txtN5;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = (CardView)itemView.findViewById(com.welveza.galotteryresults.R.id.cv);
                txtTirageDu = (TextView)itemView.findViewById(R.id.txt_fantasy_5_tirage_du);
                txtN1 = (TextView)itemView.findViewById(R.id.txt_fantasy_5_n1);
                txtN2 = (TextView)itemView.findViewById(R.id.txt_fantasy_5_n2);
                txtN3 = (TextView)itemView.findViewById(R.id.txt_fantasy_5_n3);
                txtN4 = (TextView)itemView.findViewById(R.id.txt_fantasy_5_n4);
                txtN5 = (TextView)itemView.findViewById(R.id.txt_fantasy_5_n5);
            }
        }

        @Override
        public RVAdapter.LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            // Passing the parent still gives it the right layout params.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(com.welveza.galotteryresults.R.layout.fantasy_5_cardview_item, viewGroup, false);
            LotoViewHolder pvh = new LotoViewHolder(v);
            return pvh;
        }

        @Override
        public void onBindViewHolder(RVAdapter.LotoViewHolder lotoViewHolder, int i) {
            // Position i comes from RecyclerView and is always below getItemCount, so it indexes
            // the list directly.
            lotoViewHolder.txtTirageDu.setText(Fantasy_5List.get(i).getTirage_du());
            lotoViewHolder.txtN1.setText(Fantasy_5List.get(i).getN1());
            lotoViewHolder.txtN2.setText(Fantasy_5List.get(i).getN2());
            lotoViewHolder.txtN3.setText(Fantasy_5List.get(i).getN3());
            lotoViewHolder.txtN4.setText(Fantasy_5List.get(i).getN4());
            lotoViewHolder.txtN5.setText(Fantasy_5List.get(i).getN5());

        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // Reflects the live size of the shared list.
            return Fantasy_5List.size();
        }
    }
    /**
     * Loads into mInterstitialAd an ad request marked with one test device id.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
