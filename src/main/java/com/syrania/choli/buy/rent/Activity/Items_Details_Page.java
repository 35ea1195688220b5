/*
 * Shows one product's details using only values carried by the launching intent. onCreate reads
 * every extra first, then binds the views. It feeds the same photo list to both a card-slider
 * RecyclerView and a ViewPager with dots. It then works out and styles the price, with or without
 * a discount, and fills in the size, material and category texts before wiring the click
 * listeners. Back presses come in two steps: the first hides an open details panel, and a later
 * one clears the lists, nulls the product fields and finishes.
 */
package com.syrania.choli.buy.rent.Activity;

import app.api.RecyclerScrollListener;

import handlers.ImageClickListener;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listeners.ItemDetailsClickListener;

import app.wishlist.ImageAdapter;
import app.wishlist.ImagePagerAdapter;

import cardslider.CardSliderSnapHelper;

import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.Utils.DotsIndicator;
import com.syrania.choli.buy.rent.Utils.FadingTextView;
import com.ramotion.cardslider.CardSliderLayoutManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import tasks.DelayedRunnable;

import v4.BaseActivity;

public class Items_Details_Page extends BaseActivity {
    public int pageIndex , currentPosition ;
    public boolean isSell ;
    public TextView productNameText, originalPriceText, perUnitText, categoryText,materialText , ownerText, chatText;
    public TextView discountText, priceText, sizeText, actionText;
    public String productName , productPrice , productDetails, productDiscount , suitableFor , materialCount, materialOffset ;
    public FadingTextView detailsText;
    public LinearLayout detailsPanel , bottomLeftPanel , bottomRightPanel;
    public RecyclerView recyclerView;
    /**
     * Raw lists that take the intent's string array lists, so elements are cast to String when
     * read, as in the category join below.
     */
    public ArrayList categoryIds , categoryNames , selectedPhotos ;
    public ViewPager photoPager;
    public DotsIndicator dotsIndicator;
    public CardSliderLayoutManager cardSliderManager ;
    public boolean isScrolling = false;
    public static final int defaultValue = 0;

    @Override
    public final Context getActivityContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_details_page);
        findViewById( R.id.backButton).setOnClickListener(new ItemDetailsClickListener(this,defaultValue));

        // The launching intent must carry extras, because getExtras() is dereferenced directly for
        // these three lists.
        categoryIds = getIntent().getExtras().getStringArrayList("CATE_ID");
        categoryNames = getIntent().getExtras().getStringArrayList("CATE_NAME");
        selectedPhotos = getIntent().getExtras().getStringArrayList("SELECT_PHOTO");
        productName = getIntent().getStringExtra("PRODUCT_NAME");
        productPrice = getIntent().getStringExtra("PRODUCT_PRICE");
        productDiscount = getIntent().getStringExtra("PRODUCT_DISCOUNT");
        productDetails = getIntent().getStringExtra("PRODUCT_DETAILS");
        suitableFor = getIntent().getStringExtra("PRODUCT_suitableFor");
        materialCount = getIntent().getStringExtra("PRODUCT_materialCount");
        isSell = getIntent().getBooleanExtra("PRODUCT_isSell", false);
        materialOffset = getIntent().getStringExtra("PRODUCT_materialOffset");

        actionText=findViewById(R.id.action_text);
        ownerText = findViewById(R.id.owner);
        chatText = findViewById(R.id.chat);
        categoryText = findViewById(R.id.category_name);
        productNameText = findViewById(R.id.productName);
        originalPriceText = findViewById(R.id.textPrice);
        perUnitText= findViewById(R.id.textDay);
        discountText = findViewById(R.id.discount);
        priceText = findViewById(R.id.price);
        detailsText = findViewById(R.id.text_details);
        sizeText = findViewById(R.id.text_size);
        materialText = findViewById(R.id.material_count);
        recyclerView = findViewById(R.id.recycler_view);
        detailsPanel = findViewById(R.id.detailsPanel);
        photoPager = findViewById(R.id.photoPager);
        dotsIndicator = findViewById(R.id.dots_indicator);

        // The photo list also feeds the pager adapter below, so the carousel and the pager show
        // the same images in the same order.
        ImageAdapter adapter = new ImageAdapter(this, selectedPhotos , isSell, new ImageClickListener(11,this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(6,this));
        // The cast relies on the RecyclerView's layout manager, set outside this method, being a
        // CardSliderLayoutManager; any other type throws ClassCastException here.
        cardSliderManager = (CardSliderLayoutManager) recyclerView.getLayoutManager();
        new CardSliderSnapHelper().attachToRecyclerView(recyclerView);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), selectedPhotos);
        photoPager.setAdapter(pagerAdapter);
        dotsIndicator.setViewPager(photoPager);

        // productPrice must be a numeric string, or parseDouble throws before any price text is
        // set.
        double price = Double.parseDouble(productPrice);
        // An empty discount counts as 0 percent; productDiscount itself must be non-null because
        // isEmpty() is called on it.
        double discountPercent = productDiscount.isEmpty() ? 0 : Double.parseDouble(productDiscount);
        // Example: price "1000" and discount "20" give (100 - 20) / 100 * 1000 = 800.
        double amount = (100 - discountPercent) / 100 * price;

        // The struck-through original price appears only when the discount is neither empty nor
        // exactly "0"; a value like "0.0" still takes this branch, and then amount equals the
        // price.
        if (!(productDiscount.isEmpty()||productDiscount.equals("0"))) {
            // The original price is parsed again as a float and rounded to a whole number, so
            // "999.6" shows as ₹1000.
            originalPriceText.setText("\u20B9"+Math.round(Float.parseFloat(productPrice)));
            originalPriceText.setTextSize(15);
            // OR-ing the flag keeps the view's existing paint flags and adds strikethrough.
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.setTextColor(ContextCompat.getColor(this, R.color.grey));

            discountText.setText("- "+productDiscount+"% Off");
            discountText.setTextSize(15);
            discountText.setTextColor(ContextCompat.getColor(this, R.color.green));

            // Sale items show one plain price and hide the unit label; other items get a trailing
            // "/" such as "₹800/" and show the label right after it.
            if (isSell == true) {
                priceText.setText("\u20B9"+Math.round(amount));
                perUnitText.setVisibility(View.GONE);
            }
            else {
                priceText.setText("\u20B9"+Math.round(amount)+"/");
                perUnitText.setVisibility(View.VISIBLE);
                perUnitText.setTextSize(18);
            }
            priceText.setTextSize(25);
        }
        else{
            // Without a discount the raw price is rounded and shown, using the same sale/non-sale
            // split as above.
            if (isSell == true) {
                priceText.setText("\u20B9"+Math.round(Float.parseFloat(productPrice)));
                perUnitText.setVisibility(View.GONE);
            }
            else {
                priceText.setText("\u20B9"+Math.round(Float.parseFloat(productPrice))+"/");
                perUnitText.setVisibility(View.VISIBLE);
                perUnitText.setTextSize(18);
            }
            priceText.setTextSize(25);
        }
        priceText.setTextColor(ContextCompat.getColor(this, R.color.green));

        detailsText.setText(productDetails);
        // View.post queues the runnable on the UI thread, so it runs only after onCreate returns
        // and the details text has been set.
        detailsText.post(new DelayedRunnable(26,this));
        actionText.setOnClickListener(new ItemDetailsClickListener(this,1));

        productNameText.setText(productName);
        // Codes "1" to "10" map to age ranges or letter sizes; any other code leaves sizeText as
        // the layout set it, and a null suitableFor throws NullPointerException in the switch.
        switch (suitableFor) {
            case "1":
                sizeText.setText("05 - 10 year");
                break;
            case "2":
                sizeText.setText("10 - 15 year");
                break;
            case "3":
                sizeText.setText("15 - 20 year");
                break;
            case "4":
                sizeText.setText("20 - 50 year");
                break;
            case "5":
                sizeText.setText("XS");
                break;
            case "6":
                sizeText.setText("S");
                break;
            case "7":
                sizeText.setText("M");
                break;
            case "8":
                sizeText.setText("L");
                break;
            case "9":
                sizeText.setText("XL");
                break;
            case "10":
                sizeText.setText("XXL");
                break;
        }
        // String concatenation turns a missing count or offset into the text "null".
        materialText.setText(materialCount+" "+ materialOffset);

        // Joins the category names with ", " and no trailing separator, so ["Silk", "Cotton"]
        // gives "Silk, Cotton" and an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < categoryNames.size(); i++) {
            stringBuilder.append((String) categoryNames.get(i));
            if (i < categoryNames.size() - 1) {
                stringBuilder.append(", ");
            }
        }
        Log.e("DEV", "CATEGORY_NAME: "+categoryNames );
        Log.e("DEV", "stringBuilder.toString(): "+stringBuilder );
        categoryText.setText(stringBuilder.toString());
        ownerText.setOnClickListener(new ItemDetailsClickListener(this,2));
        chatText.setOnClickListener(new ItemDetailsClickListener(this,3));

        // Both bottom panels are looked up only here and forced visible after all the other
        // content is filled.
        bottomLeftPanel=findViewById(R.id.bottomLeftPanel);
        bottomRightPanel=findViewById(R.id.bottomRightPanel);
        bottomLeftPanel.setVisibility(View.VISIBLE);
        bottomRightPanel.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onBackPressed() {
        // An open details panel takes the first back press, so the screen stays open until the
        // panel is hidden.
        if (detailsPanel.getVisibility() == View.VISIBLE) {
            detailsPanel.setVisibility(View.GONE);
        } else {
            // The null checks cover lists that were never set; then the lists are emptied and the
            // string fields reset before finish().
            if (categoryIds != null) categoryIds.clear();
            if (categoryNames != null) categoryNames.clear();
            if (selectedPhotos != null) selectedPhotos.clear();
            productName = null;
            productPrice = null;
            productDiscount = null;
            productDetails = null;
            suitableFor = null;
            materialCount = null;
            materialOffset = null;
            isSell = false;
            finish();
        }
    }
}
