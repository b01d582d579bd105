/*
 * Shows the past Five Evening draws in a card list beneath a banner ad. onCreate creates the empty
 * list and starts callAPI, which shows a loading dialog and queues one Volley request for a JSON
 * array. The success listener turns each element into a Five with five number strings and a draw
 * date, then sets a new RVAdapter over the shared list. A network failure or a parsing exception
 * closes the dialog and shows the internet-error dialog. The queue created in callAPI is stopped
 * in onDestroy, so that call has to happen first.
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
import com.welveza.galotteryresults.Models.Five;
import com.welveza.galotteryresults.R;
import com.welveza.galotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Five_eveningHitoriqueActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Parsed draws; cleared and refilled by the listener and read by reference by each adapter.
     */
    List<Five> Fives;
    /**
     * Reassigned to a new object for every element, so each list entry is separate.
     */
    private Five five;
    RVAdapter rva;
    InterstitialAd mInterstitialAd;
    /**
     * Created in callAPI and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five_evening_hitorique);
        setTitle("Five Evening - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The listener needs this list, so it is created before callAPI. The RecyclerView can be
        // looked up after callAPI because Volley delivers the reply on the main thread once
        // onCreate returns.
        Fives = new ArrayList<>();
        callAPI();
        recyclerView = (RecyclerView)findViewById(R.id.rv);
        // The RecyclerView's own size does not depend on the adapter contents, so it can skip a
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
        // Both listeners below close this dialog on every path.
        Message.showLoadingDialog("Loading, Please wait...",Five_eveningHitoriqueActivity.this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                ("http://lottery-api.example/loto_usa_api/Api/getAllGeorgia_five_evening", new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        // Any parse failure, such as a missing "n5" or "tirage_du", is caught and
                        // shown as the internet-error message.
                        try {
                            // Clearing first keeps an earlier reply's rows out. If parsing stops
                            // early, the rows already added remain.
                            Fives.clear();
                            // Each element becomes one row, in server order. An empty array leaves
                            // zero cards.
                            for (int i=0;i<response.length();i++){
                                five = new Five();
                                // Values are taken with getString, so a JSON number such as 3 is
                                // stored as "3".
                                five.setN1(response.getJSONObject(i).getString("n1"));
                                five.setN2(response.getJSONObject(i).getString("n2"));
                                five.setN3(response.getJSONObject(i).getString("n3"));
                                five.setN4(response.getJSONObject(i).getString("n4"));
                                five.setN5(response.getJSONObject(i).getString("n5"));
                                five.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Fives.add(five);
                            }
                            // A new adapter is built per reply, over the same list object.
                            rva = new RVAdapter(Fives);
                            recyclerView.setAdapter(rva);
                            // The dialog closes only after the adapter is in place.
                            Message.closeDialog();

                        }catch (Exception e){
                            Message.closeDialog();
                            Message.showErrorDialog(getString(com.welveza.galotteryresults.R.string.internet_error),Five_eveningHitoriqueActivity.this);

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handles timeouts, connection failures and error HTTP statuses without
                        // touching the list.
                        Message.closeDialog();
                        Message.showErrorDialog(getString(com.welveza.galotteryresults.R.string.internet_error),Five_eveningHitoriqueActivity.this);

                    }
                });

        // A new queue is made on each call, so onDestroy stops the latest one.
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
            // The up arrow enabled in onCreate; finishing returns to the previous screen.
            case android.R.id.home:

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Binds each Five in the list, by position, to one card.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Five> FiveList;

        RVAdapter(List<Five> Fives){
            // Keeps the caller's list itself, not a copy.
            this.FiveList = Fives;
        }

        /**
         * Caches a card's six text views so binding only sets their text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu,txtN1,txtN2,txtN3,txtN4,txtN5;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = (CardView)itemView.findViewById(com.welveza.galotteryresults.R.id.cv);
                txtTirageDu = (TextView)itemView.findViewById(R.id.txt_five_tirage_du);
                txtN1 = (TextView)itemView.findViewById(R.id.txt_five_n1);
                txtN2 = (TextView)itemView.findViewById(R.id.txt_five_n2);
                txtN3 = (TextView)itemView.findViewById(R.id.txt_five_n3);
                txtN4 = (TextView)itemView.findViewById(R.id.txt_five_n4);
                txtN5 = (TextView)itemView.findViewById(R.id.txt_five_n5);
            }
        }

        @Override
        public RVAdapter.LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The parent supplies the layout params, and attachToRoot is false because
            // RecyclerView attaches the view itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(com.welveza.galotteryresults.R.layout.five_cardview_item, viewGroup, false);
            LotoViewHolder pvh = new LotoViewHolder(v);
            return pvh;
        }

        @Override
        public void onBindViewHolder(RVAdapter.LotoViewHolder lotoViewHolder, int i) {
            // RecyclerView only passes positions below getItemCount, so i indexes the list
            // directly.
            lotoViewHolder.txtTirageDu.setText(FiveList.get(i).getTirage_du());
            lotoViewHolder.txtN1.setText(FiveList.get(i).getN1());
            lotoViewHolder.txtN2.setText(FiveList.get(i).getN2());
            lotoViewHolder.txtN3.setText(FiveList.get(i).getN3());
            lotoViewHolder.txtN4.setText(FiveList.get(i).getN4());
            lotoViewHolder.txtN5.setText(FiveList.get(i).getN5());

        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // Tracks the current size of the shared list.
            return FiveList.size();
        }
    }
    /**
     * Builds an ad request marked with one test device id and loads it into mInterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
