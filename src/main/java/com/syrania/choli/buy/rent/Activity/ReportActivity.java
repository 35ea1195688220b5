/*
 * Lets the user report a seller. onCreate reads the reporting user's id from the session store and
 * the seller's id from the SELLER_ID extra. It then shows a fixed list of reasons through
 * OptionAdapter in a vertical RecyclerView. Back, cancel and send clicks go to ReportClickListener
 * with kinds 0, 1 and 2.
 */
package com.syrania.choli.buy.rent.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ReportClickListener;
import app.wishlist.OptionAdapter;

import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.Model.LabelValue;

import java.util.ArrayList;

import v4.BaseActivity;

@SuppressLint("NewApi")

public class ReportActivity extends BaseActivity{

    /**
     * Reasons in display order, each a short label paired with a one-line description.
     */
    public ArrayList<LabelValue> reasons;
    public OptionAdapter adapter;
    public RecyclerView recyclerView;
    public TextView cancelText, submitText;
    /**
     * userId comes from PROFILE_USERID in the session store; sellerId from the intent and is null
     * without the SELLER_ID extra.
     */
    public String userId, sellerId;
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final Context getActivityContext() {
    return this;
}
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_new);
        findViewById(R.id.backButton).setOnClickListener(new ReportClickListener(this,0));
        userId = sessionStore.get("PROFILE_USERID");
        Intent intent = getIntent();
        sellerId = intent.getStringExtra("SELLER_ID");

        recyclerView = findViewById(R.id.reasonsRecyclerView);
        cancelText = findViewById(R.id.cancelText);
        submitText = findViewById(R.id.sendReportText);

        // A LinearLayoutManager must be set before the adapter so the RecyclerView can lay out
        // rows, here in one vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        reasons = new ArrayList<>();

        reasons.add(new LabelValue("Fake Listing", "Item is not real or details are wrong."));
        reasons.add(new LabelValue("Wrong Item Received", "Product is different from the description."));
        reasons.add(new LabelValue("Bad Behavior", "User is rude, abusive, or harassing."));
        reasons.add(new LabelValue("Scam/Fraud", "Item not received after payment or fake payment."));
        reasons.add(new LabelValue("No Response", "Seller/Buyer not replying."));
        reasons.add(new LabelValue("Rule Violation", "Breaking platform rules."));
        reasons.add(new LabelValue("Duplicate Ads", "Same item listed many times."));
        reasons.add(new LabelValue("Fake Account", "Someone using a fake r stolen profile."));
        reasons.add(new LabelValue("Wrong Price", "Seller charging more then the listed price."));
        reasons.add(new LabelValue("Inappropriate Photos", "Item photos are offensive or misleading."));
        reasons.add(new LabelValue("Payment Issues", "Buyer/Seller refusing to complete payment."));
        reasons.add(new LabelValue("Shopping Problems", "Seller not Shipping after payment."));
        reasons.add(new LabelValue("Low-Quality Items", "Item is damaged, torn, or not as described."));
        reasons.add(new LabelValue("Asking for Personal Details", "User asking for phone number, bank details, etc., outside the platform."));
        reasons.add(new LabelValue("Fake Reviews", "User giving false reviews to mislead others."));
        reasons.add(new LabelValue("Fake or Inactive Whatsapp Number","Provided number is fake or not use in whatsapp."));
        reasons.add(new LabelValue("Harassment via Contact Number","User obtaining numbers only to harass others."));
        // "Other" is last and has an empty description.
        reasons.add(new LabelValue("Other", ""));

        // The adapter gets the same list object, so the list is complete before the adapter is
        // created.
        adapter = new OptionAdapter(this, reasons);
        recyclerView.setAdapter(adapter);



        cancelText.setOnClickListener(new ReportClickListener(this,1));
        submitText.setOnClickListener(new ReportClickListener(this,2));
    }


    @Override
    public final void onBackPressed() {
        finish();
    }
}
