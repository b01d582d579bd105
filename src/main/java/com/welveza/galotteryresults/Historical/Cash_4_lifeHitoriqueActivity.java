/*
 * Shows the past Cash4Life draws as a scrolling list of cards, with a banner ad. onCreate creates
 * the empty list and calls callAPI, which shows a loading dialog and queues one Volley request for
 * a JSON array. The response listener turns each element into a Cash4life holding six number
 * strings and a draw-date string, then installs a new RVAdapter over that same list. A network
 * error or a parsing failure closes the dialog and shows the internet-error dialog. onDestroy
 * stops the queue that callAPI created, so callAPI has to run before the activity is destroyed.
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
import com.welveza.galotteryresults.Models.Cash4life;
import com.welveza.galotteryresults.R;
import com.welveza.galotteryresults.Utils.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Cash_4_lifeHitoriqueActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Backing list of parsed draws. It is created once in onCreate, cleared and refilled on each
     * reply, and passed by reference to every RVAdapter.
     */
    List<Cash4life> Cash4lifes;
    /**
     * Scratch slot for the parse loop. Each iteration assigns a new object to it, so the list
     * entries are distinct objects.
     */
    private Cash4life cash4life;
    RVAdapter rva;
    InterstitialAd mInterstitialAd;
    /**
     * Assigned only inside callAPI; onDestroy dereferences it.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_4_life_hitorique);
        setTitle("Cash4Life - Past Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list must exist before callAPI, because the listener clears it. callAPI can run
        // before the RecyclerView lookup below because Volley delivers the reply on the main
        // thread, after onCreate has returned.
        Cash4lifes = new ArrayList<>();
        callAPI();
        recyclerView = (RecyclerView)findViewById(R.id.rv);
        // Adapter changes never resize the RecyclerView itself, so it can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // The ads SDK is initialised with the app id resource before the banner request is loaded.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(com.welveza.galotteryresults.R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }
    private void callAPI(){
        // The dialog stays up until one of the two listeners below calls closeDialog; every path
        // through them calls it.
        Message.showLoadingDialog("Loading, Please wait...",Cash_4_lifeHitoriqueActivity.this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                ("http://lottery-api.example/loto_usa_api/Api/getAllCash_4_life", new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        // Any exception in the loop lands in the catch and is reported with the
                        // same message as a network failure. For example, an element missing one
                        // of the seven keys makes getString throw a JSONException.
                        try {
                            // Clearing first keeps rows from an earlier reply out of the list. If
                            // parsing then fails partway, the rows already added stay in the list.
                            Cash4lifes.clear();
                            // Each array element becomes one row, in the order the server sent
                            // them. An empty array gives an empty list and zero cards.
                            for (int i=0;i<response.length();i++){
                                cash4life = new Cash4life();
                                // Every field is read with getString, so numeric JSON values are
                                // stored as text; for example, 7 becomes "7".
                                cash4life.setN1(response.getJSONObject(i).getString("n1"));
                                cash4life.setN2(response.getJSONObject(i).getString("n2"));
                                cash4life.setN3(response.getJSONObject(i).getString("n3"));
                                cash4life.setN4(response.getJSONObject(i).getString("n4"));
                                cash4life.setN5(response.getJSONObject(i).getString("n5"));
                                cash4life.setN6(response.getJSONObject(i).getString("n6"));
                                cash4life.setTirage_du(response.getJSONObject(i).getString("tirage_du"));
                                Cash4lifes.add(cash4life);
                            }
                            // A new adapter is built for each reply. It holds the same list
                            // object, not a copy.
                            rva = new RVAdapter(Cash4lifes);
                            recyclerView.setAdapter(rva);
                            // The dialog is closed only after the adapter is set, so it covers the
                            // whole parse.
                            Message.closeDialog();

                        }catch (Exception e){
                            Message.closeDialog();
                            Message.showErrorDialog(getString(com.welveza.galotteryresults.R.string.internet_error),Cash_4_lifeHitoriqueActivity.this);

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley reports timeouts, connection failures and error HTTP statuses
                        // here. This path never touches the list.
                        Message.closeDialog();
                        Message.showErrorDialog(getString(com.welveza.galotteryresults.R.string.internet_error),Cash_4_lifeHitoriqueActivity.this);

                    }
                });

        // A new queue is created on each call, so onDestroy stops the queue from the latest call.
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
            // The up arrow enabled in onCreate arrives as android.R.id.home. finish() returns to
            // the activity that started this one.
            case android.R.id.home:

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Binds each Cash4life in the given list, by position, to one card.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<Cash4life> Cash4lifeList;

        RVAdapter(List<Cash4life> Cash4lifes){
            // Keeps the caller's list reference, so later changes to that list appear when the
            // RecyclerView rebinds.
            this.Cash4lifeList = Cash4lifes;
        }

        /**
         * Looks up a card's seven text views once, so binding only has to set their text.
         */
        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu,txtN1,txtN2,txtN3,txtN4,txtN5,txtN6;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = (CardView)itemView.findViewById(com.welveza.galotteryresults.R.id.cv);
                txtTirageDu = (TextView)itemView.findViewById(R.id.txt_cash4life_tirage_du);
                txtN1 = (TextView)itemView.findViewById(R.id.txt_cash4life_n1);
                txtN2 = (TextView)itemView.findViewById(R.id.txt_cash4life_n2);
                txtN3 = (TextView)itemView.findViewById(R.id.txt_cash4life_n3);
                txtN4 = (TextView)itemView.findViewById(R.id.txt_cash4life_n4);
                txtN5 = (TextView)itemView.findViewById(R.id.txt_cash4life_n5);
                txtN6 = (TextView)itemView.findViewById(R.id.txt_cash4life_n6);
            }
        }

        @Override
        public RVAdapter.LotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates against the parent to get its layout params, but with attachToRoot false,
            // because RecyclerView attaches the view itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(com.welveza.galotteryresults.R.layout.cash4life_cardview_item, viewGroup, false);
            LotoViewHolder pvh = new LotoViewHolder(v);
            return pvh;
        }

        @Override
        public void onBindViewHolder(RVAdapter.LotoViewHolder lotoViewHolder, int i) {
            // Position i indexes the list directly. RecyclerView only passes positions below
            // getItemCount.
            lotoViewHolder.txtTirageDu.setText(Cash4lifeList.get(i).getTirage_du());
            lotoViewHolder.txtN1.setText(Cash4lifeList.get(i).getN1());
            lotoViewHolder.txtN2.setText(Cash4lifeList.get(i).getN2());
            lotoViewHolder.txtN3.setText(Cash4lifeList.get(i).getN3());
            lotoViewHolder.txtN4.setText(Cash4lifeList.get(i).getN4());
            lotoViewHolder.txtN5.setText(Cash4lifeList.get(i).getN5());
            lotoViewHolder.txtN6.setText(Cash4lifeList.get(i).getN6());

        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // Read on layout passes, so it reflects the current size of the shared list.
            return Cash4lifeList.size();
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
