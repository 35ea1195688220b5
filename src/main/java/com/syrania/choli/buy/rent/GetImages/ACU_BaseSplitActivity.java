package com.syrania.choli.buy.rent.GetImages;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.ImageItem;

/**
 * Base of both photo pickers (ACU_SelectedPhotoActivity and ACU_CharitySelectedPhotoActivity):
 * keeps their cropped photos across a rebuild of the screen.
 */
public class ACU_BaseSplitActivity extends AppCompatActivity {

    /** Keeps the photos' addresses in the saved state, so a rebuilt screen gets them back. */
    static void savePhotos(Bundle outState, ArrayList<ImageItem> photos) {
        ArrayList<String> urls = new ArrayList<>();
        for (ImageItem photo : photos) {
            urls.add(photo.imageUrl);
        }
        outState.putStringArrayList("SELECTED_PHOTOS", urls);
    }

    /** Adds the photos that savePhotos kept, numbered from 1 as the crop step numbers them. */
    static void restorePhotos(Bundle savedInstanceState, ArrayList<ImageItem> photos) {
        ArrayList<String> saved = savedInstanceState.getStringArrayList("SELECTED_PHOTOS");
        if (saved != null) {
            for (int i = 0; i < saved.size(); i++) {
                photos.add(new ImageItem(i + 1, saved.get(i)));
            }
        }
    }
}
