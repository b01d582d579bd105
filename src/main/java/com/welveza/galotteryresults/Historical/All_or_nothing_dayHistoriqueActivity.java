/*
 * Shows the evening-draw history of the All or nothing game as a scrolling list of cards, each
 * with a draw date and twelve numbers. onCreate sets up the screen and calls callAPI, which shows
 * a loading dialog and queues a Volley request for a JSON array. The response listener turns each
 * array element into an All_or_nothing object, collects them in the shared All_or_nothings list
 * and hands that list to a new RVAdapter. The adapter inflates one card per entry, and its
 * LotoViewHolder keeps the card's text views so that binding only sets text. Both the success path
 * and the error path close the loading dialog.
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

public class All_or_nothing_dayHistoriqueActivity extends AppCompatActivity {
    List<All_or_nothing> All_or_nothings;
    private All_or_nothing all_or_nothing;
    RecyclerView recyclerView;
    RVAdapter rva;
    InterstitialAd mInterstitialAd;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_or_nothing_day_historique);
        this.setTitle("All or nothing - Day");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        All_or_nothings = new ArrayList<>();
        callAPI();
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void callAPI() {
        Message.showLoadingDialog("Loading, Please wait...", this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://results-api.example/loto_usa_api/Api/getAllGeorgia_all_or_nothing_day",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            All_or_nothings.clear();
                            for (int i = 0; i < response.length(); i++) {
                                all_or_nothing = new All_or_nothing();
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
                            rva = new RVAdapter(All_or_nothings);
                            recyclerView.setAdapter(rva);
                            Message.closeDialog();
                        } catch (Exception e) {
                            Message.closeDialog();
                            Message.showErrorDialog(getString(R.string.internet_error), All_or_nothing_dayHistoriqueActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message.closeDialog();
                Message.showErrorDialog(getString(R.string.internet_error), All_or_nothing_dayHistoriqueActivity.this);
            }
        });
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
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.LotoViewHolder> {

        List<All_or_nothing> All_or_nothingList;

        RVAdapter(List<All_or_nothing> All_or_nothings) {
            this.All_or_nothingList = All_or_nothings;
        }

        @Override
        public LotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_or_nothing_cardview_item, parent, false);

            LotoViewHolder pvh = new LotoViewHolder(v);
            return pvh;
        }

        @Override
        public void onBindViewHolder(LotoViewHolder holder, int position) {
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
            return All_or_nothingList.size();
        }

        public class LotoViewHolder extends RecyclerView.ViewHolder {
            CardView cv;
            TextView txtTirageDu;
            TextView txtN1;
            TextView txtN2;
            TextView txtN3;
            TextView txtN4;
            TextView txtN5;
            TextView txtN6;
            TextView txtN7;
            TextView txtN8;
            TextView txtN9;
            TextView txtN10;
            TextView txtN11;
            TextView txtN12;

            LotoViewHolder(View itemView) {
                super(itemView);
                cv = (CardView) itemView.findViewById(R.id.cv);
                txtTirageDu = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_tirage_du);
                txtN1 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n1);
                txtN2 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n2);
                txtN3 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n3);
                txtN4 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n4);
                txtN5 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n5);
                txtN6 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n6);
                txtN7 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n7);
                txtN8 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n8);
                txtN9 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n9);
                txtN10 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n10);
                txtN11 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n11);
                txtN12 = (TextView) itemView.findViewById(R.id.txt_all_or_nothing_n12);


            }
        }
    }

}
