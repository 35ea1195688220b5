/*
 * Lets the user pick up to five images from the system picker, starts a uCrop crop screen for each
 * one, and keeps the cropped results in selectedPhotos. That list backs a horizontal list whose
 * items can be dragged, and the newest photo shows in a preview. onCreate either opens the picker
 * or, after a rebuild, restores the list from saved state. onActivityResult handles both the
 * picker result (request 100) and the crop results (request 69). The confirm button copies each
 * photo's address into PHOTO, hands it to AddCharityItemActivity and closes this screen.
 */
package com.syrania.choli.buy.rent.GetImages;

import util.ErrorReporter;

import app.ui.ImageAdapter;
import app.ui.ImageItem;
import app.ui.CrashLogger;

import app.listeners.ItemSelectListener;

import com.squareup.picasso.Picasso;

import com.yalantis.ucrop.UCrop;


import androidx.core.content.ContextCompat;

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

import com.syrania.choli.buy.rent.Activity.AddCharityItemActivity;
import com.syrania.choli.buy.rent.R;

import java.io.File;
import java.util.ArrayList;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

public class ACU_CharitySelectedPhotoActivity extends ACU_BaseSplitActivity implements View.OnClickListener {

    public RecyclerView photoRecyclerView;
    public ImageAdapter photoAdapter;
    public ImageItem photoItem;
    /**
     * Holds the cropped photos in the order their crops come back; savePhotos and restorePhotos
     * keep them across a rebuild, and the count caps further picking at five.
     */
    public  final ArrayList<ImageItem> selectedPhotos = new ArrayList<>();
    public static final int INITIAL_VALUE = 0;
    /**
     * Rebuilt from selectedPhotos on every confirm click, so it never carries photos from an
     * earlier click.
     */
    public final ArrayList<String> PHOTO = new ArrayList<>();
    public ImageView addPhotoButton, previewImage;
    public LinearLayout emptyLayout;
    public ACU_RoundRectView roundRectView;
    public TextView confirmButton;
    public RecyclerViewDragDropManager selectionManager;




    @SuppressLint("ResourceAsColor")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charity_selected_photo);


        ImageView iv_back_arrow = findViewById(R.id.iv_back_arrow);
        iv_back_arrow.setOnClickListener(v -> finish());



        // Installs the crash handler for every thread each time this screen is created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(0));

        roundRectView = findViewById(R.id.roundRect_photo_layout);
        confirmButton = findViewById(R.id.confirm_photo_button);
        addPhotoButton = findViewById(R.id.add_photo_button);
        emptyLayout = findViewById(R.id.empty_photo_upload);
        previewImage = findViewById(R.id.iv_selected_photo);

        addPhotoButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        photoRecyclerView = findViewById(R.id.recyclerviewShowPhoto);
        selectionManager = new RecyclerViewDragDropManager();
        // Drags start only on a long press, so an ordinary horizontal swipe scrolls the list
        // instead of moving an item.
        selectionManager.setInitiateOnMove(false);
        selectionManager.setInitiateOnLongPress(true);
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new ImageAdapter(selectedPhotos,this,new ItemSelectListener(1, this));

        // Must be set before the adapter is wrapped and attached, since RecyclerView rejects
        // changing stable ids once observers are registered.
        photoAdapter.setHasStableIds(true);
        // The recycler shows the adapter wrapped by the selection manager
        photoRecyclerView.setAdapter(selectionManager.createWrappedAdapter(photoAdapter));
        selectionManager.attachRecyclerView(photoRecyclerView);

        // The picker opens as soon as the screen is first created.
        if (savedInstanceState != null) {
            // Brings back the kept addresses, numbered from 1; if any exist, the screen shows the
            // list and previews the last photo instead of the empty prompt.
            restorePhotos(savedInstanceState, selectedPhotos);
            if (!selectedPhotos.isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
                roundRectView.setVisibility(View.VISIBLE);
                addPhotoButton.setVisibility(View.VISIBLE);
                Picasso.get().load(selectedPhotos.get(selectedPhotos.size() - 1).imageUrl).into(previewImage);
            }
            photoAdapter.notifyDataSetChanged();
        } else {
            // Opens the picker only on first creation, so a rebuilt screen does not pop the picker
            // up again.
            openImagePicker();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savePhotos(outState, selectedPhotos);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onStop() {
        // Pairs with ErrorReporter.show in the confirm click, so leaving the screen also closes
        // what that call showed.
        ErrorReporter.dismiss();
        super.onStop();
    }


    public final void openImagePicker() {
        // Slots left under the five-photo cap: with 3 photos kept this is 2; with 5 the user only
        // gets a toast.
        int remaining = 5 - selectedPhotos.size();

        if (remaining < 1) {
            Toast.makeText(this, "You've already selected the maximum number of images.", Toast.LENGTH_SHORT).show();
        } else {
            Intent accessIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            accessIntent.setType("image/*"); // Restrict to image files

            accessIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            accessIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // Replaces the ACTION_OPEN_DOCUMENT given to the constructor, so the request actually
            // sent is ACTION_GET_CONTENT.
            accessIntent.setAction(Intent.ACTION_GET_CONTENT);

            // Start the intent with chooser to allow users to select apps
            startActivityForResult(Intent.createChooser(accessIntent, "Select Picture"), 100);

        }
    }

    public final void cropImage(Uri sourceUri) {
        Log.e("KESTREL", "cropImage_sourceUri : "+sourceUri);
        // The timestamp makes each crop target name distinct, so crops started in one batch do not
        // share a file in the cache directory.
        String destinationFileName = "CROPPED_" + System.currentTimeMillis() + ".jpg";
        Uri destinationUri = Uri.fromFile(files.FileHelper.unusedFile(getCacheDir(), destinationFileName));

        UCrop.Options cropOptions = new UCrop.Options();
        Bundle options = cropOptions.getOptionBundle();
        // These keys are the option names uCrop reads: JPEG quality 80 of 100, a free-form crop
        // box and the toolbar title and colours.
        options.putInt("com.yalantis.ucrop.CompressionQuality", 80);
        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
        options.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Crop Image");
        options.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.colorBG));
        options.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.colorBG));
        options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.color_white));


        UCrop cropRequest = UCrop.of(sourceUri, destinationUri);
        cropRequest.withOptions(cropOptions);
        // uCrop launches its screen with request code 69 and returns either RESULT_OK or its error
        // code 96, the two cases onActivityResult handles.
        cropRequest.start(this);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Handle Single or Multiple Selected Images
            emptyLayout.setVisibility(View.GONE);
            roundRectView.setVisibility(View.VISIBLE);
            addPhotoButton.setVisibility(View.VISIBLE);



            // Counts slots left at the time of picking; crops started below do not add photos
            // until their results come back.
            int remaining = 5 - selectedPhotos.size();

            if (data.getClipData() != null) {
                // Handle Multiple Selected Images
                int count = data.getClipData().getItemCount();
                // A multiple choice is all-or-nothing: with 2 photos kept (3 slots) and 4 images
                // chosen, only the toast shows and nothing is cropped.
                if (count > remaining) {
                    String maxMsg = "You can select only " + remaining + " more images!";
                        Toast.makeText(this, maxMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // A crop screen is started for every chosen image; since count never exceeds
                    // remaining here, the second loop bound does not cut the loop short.
                    for (int i = 0; i < count && i < remaining; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        cropImage(imageUri);
                    }
                }
            } else if (data.getData() != null) {
                // Handle Single Selected Image
                if (selectedPhotos.size() < 5) {
                    cropImage(data.getData());
                } else {
                        Toast.makeText(this, "You have already selected the maximum number of images!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 69 && resultCode == RESULT_OK && data != null) {
            // Handle Cropped Image
            Uri croppedUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (croppedUri != null) {
                // Numbers the new photo one past the current count: with 2 photos kept, the crop
                // gets id 3, matching the numbering restorePhotos uses.
                int imageId = selectedPhotos.size() + 1; // Custom logic for ID
                Log.e("KESTREL", "imageId: " + imageId);
                Log.e("KESTREL", "croppedUri.toString(): " + croppedUri.toString());
                ImageItem croppedImageItem = new ImageItem(imageId, croppedUri.toString());
                selectedPhotos.add(croppedImageItem);
                // The preview always shows the most recently cropped photo.
                Picasso.get().load(croppedImageItem.imageUrl)
                        .into(previewImage);
                photoAdapter.notifyDataSetChanged(); // Update RecyclerView
            }
        } else if (requestCode == 69 && resultCode == 96 && data != null) {
        // Result code 96 is uCrop's error result; the failure's message is read from the Throwable
        // it puts in the extras.
        Toast.makeText(this, "Crop error: " + ((Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error")).getMessage(), Toast.LENGTH_SHORT).show();
    }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_photo_button:

                // Each confirm click rebuilds PHOTO as the list of addresses in selectedPhotos'
                // current order.
                ErrorReporter.show(this);
                photoAdapter.notifyDataSetChanged();
                PHOTO.clear();
                for (int position = 0; position < selectedPhotos.size(); position++) {
                    PHOTO.add(selectedPhotos.get(position).imageUrl);
                }
                photoAdapter.notifyDataSetChanged();

                // With no photos, the indicator shown above is closed again and the user is asked
                // to pick photos.
                if (PHOTO.size() < 1) {
                    ErrorReporter.dismiss();
                    Toast.makeText(ACU_CharitySelectedPhotoActivity.this, "Select Your Product photos", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("KESTREL", "sendPhotos: " + PHOTO);

                    Intent intent = new Intent(ACU_CharitySelectedPhotoActivity.this, AddCharityItemActivity.class);
                    Bundle bundle = new Bundle();
                    // The next screen reads the addresses under the key "PHOTO".
                    bundle.putStringArrayList("PHOTO", PHOTO);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing means that going back from the next screen does not return to this
                    // picker.
                    finish();
                }
                break;

            // The empty prompt and the add button both reopen the picker, which still enforces the
            // five-photo cap.
            case R.id.empty_photo_upload:
            case R.id.add_photo_button:
                openImagePicker();
        }

    }
}
