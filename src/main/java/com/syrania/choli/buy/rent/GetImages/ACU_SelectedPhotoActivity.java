/*
 * Lets the user pick up to five images from the system picker, runs each one through the UCrop
 * crop screen, and collects the cropped results in a horizontal, drag-sortable list with a large
 * preview. onCreate wires the views and then either restores saved photos or opens the picker
 * straight away. pickImages launches the picker with request code 100. onActivityResult sends each
 * picked URI to cropImage and appends each crop result (request code 69) to photos. The photos
 * list is the shared state that the adapter, the preview and the send button all read. Tapping
 * send forwards the photo URIs and the incoming category lists to Add_Details and closes this
 * screen.
 */
package com.syrania.choli.buy.rent.GetImages;

import androidx.core.content.ContextCompat;

import util.ErrorReporter;

import app.ui.ClickDispatcher;
import app.ui.CrashLogger;
import app.ui.ImageAdapter;
import app.ui.ImageItem;

import com.yalantis.ucrop.UCrop;

import com.squareup.picasso.Picasso;


import app.listeners.ItemSelectListener;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.Activity.Add_Details;
import com.syrania.choli.buy.rent.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class ACU_SelectedPhotoActivity extends ACU_BaseSplitActivity implements View.OnClickListener {

    public TextView sendPhotos;
    public ImageAdapter photoAdapter;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Cropped images in display order; the adapter renders this same list, so each change is
     * followed by notifyDataSetChanged.
     */
    public final ArrayList<ImageItem> photos = new ArrayList<>();
    /**
     * Rebuilt from photos on each send tap and passed on as the PHOTO extra.
     */
    public final ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<String> Categories_ID;
    public ArrayList<String> Categories_NAME;
    public ImageView addPhoto;
    public ImageItem photo;

    public RecyclerView recyclerView;
    public LinearLayout linear_user;
    public ACU_RoundRectView ras_mainLay;
    public RecyclerViewDragDropManager ah;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_selected_photo);


        // Requires the starting intent to carry extras; both category lists are only held here and
        // forwarded to Add_Details on send.
        Categories_ID = getIntent().getExtras().getStringArrayList("CATEGORIES_ID");
        Categories_NAME = getIntent().getExtras().getStringArrayList("CATEGORIES_NAME");

        ImageView imageView4 = (ImageView) findViewById(R.id.imageView4);
        imageView4.setOnClickListener(new ClickDispatcher(1, this));

        // Replaces the default uncaught-exception handler for every thread in the process, not
        // just for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(1));

        ad_Page_SinglePhoto = findViewById(R.id.ad_Page_SinglePhoto);

        ras_mainLay = (ACU_RoundRectView) findViewById(R.id.ras_mainLay);

        sendPhotos = (TextView) findViewById(R.id.sendPhotos);
        addPhoto = (ImageView) findViewById(R.id.addPhoto);
        linear_user = (LinearLayout) findViewById(R.id.linear_user);
        addPhoto.setOnClickListener(this);
        linear_user.setOnClickListener(this);
        sendPhotos.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ah = new RecyclerViewDragDropManager();
        // Dragging starts only after a long press on an item, so a plain swipe still scrolls the
        // horizontal list.
        ah.setInitiateOnMove(false);
        ah.setInitiateOnLongPress(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ACU_SelectedPhotoActivity.this, LinearLayoutManager.HORIZONTAL, false));

        photoAdapter = new ImageAdapter(photos, ACU_SelectedPhotoActivity.this, new ItemSelectListener(2, this));
        photoAdapter.setHasStableIds(true);
        // The drag manager wraps the adapter so it can intercept item moves, and
        // attachRecyclerView hooks its touch handling onto the same list.
        recyclerView.setAdapter(ah.createWrappedAdapter(photoAdapter));
        ah.attachRecyclerView(recyclerView);

        // The picker opens as soon as the screen is first created. The empty state stays visible
        // only if the user cancels.
        if (savedInstanceState != null) {
            // After a restore, the photos saved in onSaveInstanceState are put back instead of
            // reopening the picker. With at least one photo, the empty state gives way to the
            // preview, which shows the last photo in the list.
            restorePhotos(savedInstanceState, photos);
            if (!photos.isEmpty()) {
                linear_user.setVisibility(View.GONE);
                ras_mainLay.setVisibility(View.VISIBLE);
                addPhoto.setVisibility(View.VISIBLE);
                Picasso.get().load(photos.get(photos.size() - 1).imageUrl).into(ad_Page_SinglePhoto);
            }
            photoAdapter.notifyDataSetChanged();
        } else {
            pickImages();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savePhotos(outState, photos);
    }


    public final void pickImages()
    {
        // Five is the cap on photos; with 5 already held, remaining is 0 and only a toast is
        // shown.
        int remaining = 5 - photos.size();
        if (remaining < 1) {
            Toast.makeText(this, "You've already selected the maximum number of images.", Toast.LENGTH_SHORT).show();
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            photoPickerIntent.setType("image/*");
            photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // This replaces the ACTION_OPEN_DOCUMENT action set in the constructor, so the chooser
            // is built around an ACTION_GET_CONTENT request that still allows multiple images.
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 100);
        }
    }

    public ImageView ad_Page_SinglePhoto;

    public final void cropImage(Uri sourceUri) {
        Log.e("JORDAN", "cropImage_sourceUri : " + sourceUri);
        // The millisecond timestamp varies the output name, and files.FileHelper.unusedFile picks
        // the file under the app cache directory that the cropped JPEG is written to.
        String destinationFileName = "cropped_" + System.currentTimeMillis() + ".jpg";
        Uri destinationUri = Uri.fromFile(files.FileHelper.unusedFile(getCacheDir(), destinationFileName));
        UCrop.Options ucropOptions = new UCrop.Options();
        Bundle bndle = ucropOptions.getOptionBundle();
        // Settings go straight into UCrop's option bundle under its own keys: JPEG quality 80, a
        // freely resizable crop frame, the toolbar title, white toolbar and status-bar colours,
        // and txtclr for the toolbar widgets.
        bndle.putInt("com.yalantis.ucrop.CompressionQuality", 80);
        bndle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
        bndle.putString("com.yalantis.ucrop.UcropToolbarTitleText","Crop Image");
        bndle.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.whiteFull));
        bndle.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.whiteFull));
        bndle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.txtclr));

        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        uCrop.withOptions(ucropOptions);
        // UCrop.start opens the crop screen with UCrop's request code 69, which onActivityResult
        // handles.
        uCrop.start(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the picker result, the empty state is hidden at once, but each image is added only
        // later, when its own crop result arrives.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                linear_user.setVisibility(View.GONE);
                ras_mainLay.setVisibility(View.VISIBLE);
                addPhoto.setVisibility(View.VISIBLE);


                int remaining = 5 - photos.size();
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    // A multi-selection is all-or-nothing. With 2 photos held (remaining 3),
                    // picking 3 starts three crops, one per URI in order, while picking 4 starts
                    // none and the toast says only 3 more are allowed.
                    if (count <= remaining) {
                        for (int i = 0, imageCount = 0; i < count && imageCount < remaining; i++, imageCount++) {
                            cropImage(data.getClipData().getItemAt(i).getUri());
                        }
                    } else {
                        Toast.makeText(this, "You can select only " + remaining + " more images!", Toast.LENGTH_SHORT).show();
                    }
                } else if (data.getData() != null) {
                    if (photos.size() < 5) {
                        cropImage(data.getData());
                    } else {
                        Toast.makeText(this, "You have already selected the maximum number of images!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            // Result of the crop screen
            Uri croppedUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (croppedUri != null) {
                // Ids count up from the list size, so with 2 photos the new crop gets id 3; the
                // preview then switches to this newest crop.
                int imageId = photos.size() + 1;
                Log.e("JORDAN", "imageId: " + imageId);
                Log.e("JORDAN", "croppedUri.toString(): " + croppedUri.toString());
                ImageItem img = new ImageItem(imageId, croppedUri.toString());
                photos.add(img);
                Picasso.get().load(img.imageUrl).into(ad_Page_SinglePhoto);
                photoAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 96) {
            // Crop failed
            Throwable error = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            // 96 is UCrop's error result code; this branch matches it for any request code and
            // shows the message of the error the result carries.
            Toast.makeText(this, "UCrop Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addPhoto:
            case R.id.linear_user:
                pickImages();
                break;
            case R.id.sendPhotos:
                // The loading indicator is hidden again either below, when nothing is selected, or
                // in onStop once Add_Details covers this screen.
                ErrorReporter.showLoading(ACU_SelectedPhotoActivity.this);
                photoAdapter.notifyDataSetChanged();
                photoPaths.clear();
                // Paths are copied in the current order of photos, which is the order the next
                // screen receives.
                for (int i = 0; i < photos.size(); i++) {
                    photoPaths.add(photos.get(i).imageUrl);
                }

                photoAdapter.notifyDataSetChanged();
                if (photoPaths.size() < 1) {
                    ErrorReporter.hideLoading();
                    Toast.makeText(ACU_SelectedPhotoActivity.this, "Select Your Product photos", Toast.LENGTH_SHORT).show();
                } else {

                    Log.e("JORDAN","sendPhotos: " + photoPaths);

                    Intent mIntent = new Intent(ACU_SelectedPhotoActivity.this, Add_Details.class);
                    Bundle photo_bundle = new Bundle();
                    // Add_Details gets the image URI strings plus the two category lists this
                    // screen was started with; finish then removes this screen, so going back from
                    // Add_Details does not return here.
                    photo_bundle.putStringArrayList("PHOTO", photoPaths);
                    photo_bundle.putStringArrayList("CATEGORIES_ID", Categories_ID);
                    photo_bundle.putStringArrayList("CATEGORIES_NAME", Categories_NAME);
                    mIntent.putExtras(photo_bundle);
                    startActivity(mIntent);
                    finish();
                }
                break;
        }
    }

    @Override
    public final void onStop() {
        ErrorReporter.hideLoading();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
}
