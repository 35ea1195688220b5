/*
 * Edit-mode photo picker that starts from the product's existing image URLs, lets the user add
 * crops from the picker and UCrop up to five in total, and hands the result to Edit_Page. Product
 * fields arrive as EDIT_* extras, are held unchanged in fields, and go back out under the same
 * keys. onClick opens the picker (request code 100), and onActivityResult feeds picked URIs to
 * cropImage and appends each crop result (request code 69) to photos. The send tap splits photos
 * into old and new by comparing them with the original list. Back presses open a confirmation
 * dialog.
 */
package com.syrania.choli.buy.rent.GetImages;

import androidx.core.content.ContextCompat;

import util.ErrorReporter;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;
import app.ui.DismissClickListener;
import app.ui.Dispatcher;
import app.ui.ImageItem;
import app.ui.PhotoAdapter;

import com.yalantis.ucrop.UCrop;

import com.squareup.picasso.Picasso;


import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.Activity.Edit_Page;
import com.syrania.choli.buy.rent.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

public class Edit_Select_Photo extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public LinearLayout emptyState;
    public ImageView addButton;
    public TextView sendButton;

    public PhotoAdapter photoAdapter;
    public RecyclerView photoList;
    /**
     * Existing and newly cropped images in display order; the adapter shows this list directly.
     */
    public final ArrayList<ImageItem> photos = new ArrayList<>();
    public final ArrayList<String> photoPaths = new ArrayList<>();

    public ACU_RoundRectView previewFrame;
    /**
     * The product's images as first received; send compares against this list to tell unchanged
     * images from new crops, and forwards it as EDIT_SELECT_PHOTO.
     */
    public ArrayList<String> selectedPhotos= new ArrayList<>();
    public ArrayList<String> editCategoryID;
    public ImageView previewImage;
    public String productName;
    public String productId;
    public String productPrice;
    public String productMrp;
    public String productDiscount;
    public String productDetails;
    public String suitableFor;
    public String materialCount;
    public boolean productSell;
    public String materialOffset;
    public ImageItem photoItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_selected_photo);

        ImageView imageView4 = findViewById(R.id.imageView4);
        imageView4.setOnClickListener(new ClickDispatcher(2, this));

        Intent intent = getIntent();
        // Extras are read only when present; otherwise each product field stays null, productSell
        // stays false and selectedPhotos stays an empty list.
        if (intent != null && intent.getExtras() != null) {
            editCategoryID = intent.getStringArrayListExtra("EDIT_CATE_ID");
            selectedPhotos = intent.getStringArrayListExtra("EDIT_SELECT_PHOTO");
            productName = intent.getStringExtra("EDIT_PRODUCT_NAME");
            productId= intent.getStringExtra("EDIT_PRODUCT_ID");
            productPrice= intent.getStringExtra("EDIT_PRODUCT_PRICE");
            productMrp= intent.getStringExtra("EDIT_PRODUCT_MRP");
            productDiscount= intent.getStringExtra("EDIT_PRODUCT_DISCOUNT");
            productDetails= intent.getStringExtra("EDIT_PRODUCT_DETAILS");
            suitableFor= intent.getStringExtra("EDIT_PRODUCT_suitableFor");
            materialCount= intent.getStringExtra("EDIT_PRODUCT_materialCount");
            productSell= intent.getBooleanExtra("EDIT_PRODUCT_isSell",false);
            materialOffset= intent.getStringExtra("EDIT_PRODUCT_materialOffset");
        }
        previewFrame = findViewById(R.id.ras_mainLay);
        addButton = findViewById(R.id.addPhoto);
        emptyState = findViewById(R.id.linear_user);
        previewImage = findViewById(R.id.ad_Page_SinglePhoto);
        addButton.setOnClickListener(this);
        emptyState.setOnClickListener(this);
        sendButton = findViewById(R.id.sendPhotos);
        sendButton.setOnClickListener(this);

        photoList = findViewById(R.id.recyclerView);
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter(photos, Edit_Select_Photo.this, new Dispatcher(1, this));
        photoAdapter.setHasStableIds(true);
        photoList.setAdapter(photoAdapter);

        // Existing images become items with ids 1..n in the order received, so two URLs get ids 1
        // and 2. They keep their original URL strings so that send can recognise them later.
        if (selectedPhotos!= null) {
            for (String image : selectedPhotos) {
                int imageId = photos.size() + 1;
                ImageItem img = new ImageItem(imageId, image);
                photos.add(img);
            }
            photoAdapter.notifyDataSetChanged();
        }
        // The editor opens with the preview and add button showing rather than the empty state,
        // and the preview shows the first photo (index DEFAULT_VALUE, that is 0).
        emptyState.setVisibility(View.GONE);
        previewFrame.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
        Picasso.get().load(photos.get(DEFAULT_VALUE).imageUrl).into(previewImage);
    }

    public final void cropImage(Uri sourceUri) {
        String destinationFileName = "CROPPED_" + System.currentTimeMillis() + ".jpg";
        // Each crop writes a JPEG into the app cache directory, in a file that
        // files.FileHelper.unusedFile picks from a timestamped name.
        Uri destinationUri = Uri.fromFile(files.FileHelper.unusedFile(getCacheDir(), destinationFileName));
        UCrop.Options ucropOptions = new UCrop.Options();
        Bundle bndle = ucropOptions.getOptionBundle();
        // Same UCrop settings as the add flow: quality 80, a freely resizable crop frame, the
        // toolbar title and the colours.
        bndle.putInt("com.yalantis.ucrop.CompressionQuality", 80);
        bndle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
        bndle.putString("com.yalantis.ucrop.UcropToolbarTitleText","Crop Image");
        bndle.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.whiteFull));
        bndle.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.whiteFull));
        bndle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.txtclr));

        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        uCrop.withOptions(ucropOptions);
        // Crop results come back to onActivityResult with UCrop's request code 69.
        uCrop.start(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result; the limit of five was already checked in onClick before the picker
        // opened.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            emptyState.setVisibility(View.GONE);
            previewFrame.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            int remaining = 5 - photos.size();
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                // All-or-nothing: with 4 photos held (remaining 1), picking 2 images shows the
                // toast and returns without cropping either.
                if (count > remaining) {
                    Toast.makeText(this, "You can select only " + remaining + " more images!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // One crop screen is started per URI, in selection order; each adds a photo only
                // when its own result arrives.
                for (int i = 0; i < count; i++) {
                    cropImage(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                // A single pick is cropped without a count check here, relying on the check made
                // before the picker opened.
                cropImage(data.getData());
            }
        } else if (requestCode == 69 && resultCode == RESULT_OK && data != null) {
            // Result of the crop screen
            Uri croppedUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (croppedUri != null) {
                // New crops get id size+1, so with 3 photos the next crop gets id 4; the preview
                // switches to the newest crop.
                int imageId = photos.size() + 1;
                ImageItem img = new ImageItem(imageId, croppedUri.toString());
                photos.add(img);
                Picasso.get().load(img.imageUrl).into(previewImage);
                photoAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 96 && data != null) {
            // Crop failed
            Throwable error = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            // 96 is UCrop's error result code; this branch matches it for any request code as long
            // as data is present.
            Toast.makeText(this, "Crop error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addPhoto:
            case R.id.linear_user: {
                // Five is the cap; at 5 photos, remaining is 0 and only a toast appears.
                int remaining = 5 - photos.size();
                if (remaining <= 0) {
                    Toast.makeText(this, "You've already selected the maximum number of images.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    photoPickerIntent.setType("image/*");
                    // Unlike the add flow, the action stays ACTION_OPEN_DOCUMENT with multiple
                    // selection allowed; request code 100 marks the picker result.
                    photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"),
                            100);
                }
                break;
            }
            case R.id.sendPhotos:
                photoAdapter.notifyDataSetChanged();
                photoPaths.clear();
                for (int i = 0; i < photos.size(); i++) {
                    photoPaths.add(photos.get(i).imageUrl);
                }
                // With no photos at all, the tap ends here with a toast and nothing is sent.
                if (photos.isEmpty()) {
                    Toast.makeText(Edit_Select_Photo.this, "Select Your Product photos",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // photoPaths is emptied again; what goes onward is the old/new split built below,
                // not this list.
                photoPaths.clear();
                ArrayList<String> oldPhotos = new ArrayList<>();
                ArrayList<String> newPhotos = new ArrayList<>();
                // Iterate over photos
                for (ImageItem photo : photos) {
                    Log.e("JORDAN_EDIT","createMovie -> photo.paths: " + photo.imageUrl);
                    // Photos that were already on the product
                    if (selectedPhotos.contains(photo.imageUrl)) {
                        oldPhotos.add(photo.imageUrl);
                    } else {
                        newPhotos.add(photo.imageUrl);
                    }
                }
                Log.e("JORDAN_EDIT","createMovie -> oldPhotos: " + selectedPhotos);
                Log.e("JORDAN_EDIT","createMovie -> newPhotos: " + newPhotos);
                Log.e("JORDAN_EDIT","createMovie -> img_List: " + selectedPhotos);
                // The loading indicator starts right before Edit_Page opens; finish is not called,
                // so this screen stays on the back stack.
                ErrorReporter.showLoading(Edit_Select_Photo.this);
                Intent mIntent = new Intent(Edit_Select_Photo.this, Edit_Page.class);
                // The split and the original list are both sent, along with every product field
                // under the same EDIT_* key it arrived with, so Edit_Page gets the full product
                // state back.
                mIntent.putStringArrayListExtra("EDIT_OLD_PHOTO", oldPhotos);
                mIntent.putStringArrayListExtra("EDIT_NEW_PHOTO", newPhotos);
                mIntent.putStringArrayListExtra("EDIT_SELECT_PHOTO", selectedPhotos);
                mIntent.putStringArrayListExtra("EDIT_CATE_ID", editCategoryID);
                mIntent.putExtra("EDIT_PRODUCT_ID", productId);
                mIntent.putExtra("EDIT_PRODUCT_NAME", productName);
                mIntent.putExtra("EDIT_PRODUCT_PRICE", productPrice);
                mIntent.putExtra("EDIT_PRODUCT_MRP", productMrp);
                mIntent.putExtra("EDIT_PRODUCT_DISCOUNT", productDiscount);
                mIntent.putExtra("EDIT_PRODUCT_DETAILS", productDetails);
                mIntent.putExtra("EDIT_PRODUCT_suitableFor", suitableFor);
                mIntent.putExtra("EDIT_PRODUCT_materialCount", materialCount);
                mIntent.putExtra("EDIT_PRODUCT_isSell", productSell);
                mIntent.putExtra("EDIT_PRODUCT_materialOffset", materialOffset);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not call super, so it never closes the screen directly; the dialog is not
        // cancelable, so only its two buttons close it.
        final Dialog dialog = new Dialog(Edit_Select_Photo.this, R.style.Theme_MaterialComponents_Dialog);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);

        TextView ok_disline = dialog.findViewById(R.id.title);
        TextView ok_disline2 = dialog.findViewById(R.id.msg);
        Button ok_yes = dialog.findViewById(R.id.noBtn);
        Button ok_no = dialog.findViewById(R.id.yesBtn);

        ok_disline.setText("Discard Product?");
        ok_disline2.setText("Are you sure want to discard this product?");
        ok_yes.setText("No");
        ok_no.setText("Yes");

        // The button with id noBtn is labelled No and only dismisses the dialog; the yesBtn
        // button, labelled Yes, passes this activity and the dialog to ActionClickListener.
        ok_yes.setOnClickListener(new DismissClickListener(dialog, 0));

        ok_no.setOnClickListener(new ActionClickListener(0, this, dialog));
        dialog.show();
    }

}
