/*
 * Part of editing a product. onCreate copies the product's current values from EDIT_ intent extras
 * into public fields: name, prices, details, category ids, selected photos and more. It then
 * fetches the category list with a GET to BASE_URL + "category" and hands the response, along with
 * this activity, to ScreenCallback. The callback, the adapter and the click listeners can read
 * those fields through that reference. Back simply closes the screen.
 */
package com.syrania.choli.buy.rent.Activity;

import api.ApiClient;

import handlers.ImageClickListener;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.ScreenCallback;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.ui.ClickDispatcher;

import util.ErrorReporter;

import v4.BaseActivity;

import app.wishlist.CategoryAdapter;

public class Edit_Categories extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;
	public RecyclerView recyclerView;
	public LinearLayout emptyLayout;
	public final ArrayList categories = new ArrayList<>();
	public ArrayList categoryIds;
	public ArrayList selectedPhotos;
	public String productId, productName, productPrice, productMrp, productDiscount;
	public String productDetails, suitableFor, materialCount, materialOffset;
	public boolean isSell;
	public CategoryAdapter categoryAdapter;

	@Override
	public final Context getActivityContext() {
		return Edit_Categories.this;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_categories);

		// getExtras() is dereferenced directly, so the launching intent must carry extras; a
		// missing list key gives null here.
		categoryIds = getIntent().getExtras().getStringArrayList("EDIT_CATE_ID");
		selectedPhotos = getIntent().getExtras().getStringArrayList("EDIT_SELECT_PHOTO");
		productId = getIntent().getStringExtra("EDIT_PRODUCT_ID");
		productName = getIntent().getStringExtra("EDIT_PRODUCT_NAME");
		productPrice = getIntent().getStringExtra("EDIT_PRODUCT_PRICE");
		productMrp = getIntent().getStringExtra("EDIT_PRODUCT_MRP");
		productDiscount = getIntent().getStringExtra("EDIT_PRODUCT_DISCOUNT");
		productDetails = getIntent().getStringExtra("EDIT_PRODUCT_DETAILS");
		suitableFor = getIntent().getStringExtra("EDIT_PRODUCT_suitableFor");
		materialCount = getIntent().getStringExtra("EDIT_PRODUCT_materialCount");
		// Unlike the string extras, which are null when missing, a missing isSell flag falls back
		// to false.
		isSell = getIntent().getBooleanExtra("EDIT_PRODUCT_isSell", false);
		materialOffset = getIntent().getStringExtra("EDIT_PRODUCT_materialOffset");
		Log.e("CheckBoxState", "CATEGORY_ID" + categoryIds);

		findViewById(2131362392).setOnClickListener(new ClickDispatcher(15, this));

		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		recyclerView = findViewById(R.id.edit_cat_recyclerview);

		ErrorReporter.attach(this);
		// The timeouts are 500 s to connect, 10 s to write and 120 s to read; no Authorization
		// header is added to this request.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(500, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build();

		Request request = new Request.Builder().url(ApiClient.BASE_URL + "category").get().build();
		client.newCall(request).enqueue(new ScreenCallback(27, this));

		emptyLayout.setOnClickListener(new ImageClickListener(10, this));
	}

	@Override
	public final void onBackPressed() {
		// Only finishes; no result is set for the caller.
		finish();
	}

}
