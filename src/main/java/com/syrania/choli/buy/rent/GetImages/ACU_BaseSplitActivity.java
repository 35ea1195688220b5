package com.syrania.choli.buy.rent.GetImages;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty subclass of AppCompatActivity; ACU_CharitySelectedPhotoActivity builds on it.
 */
public class ACU_BaseSplitActivity extends AppCompatActivity {
}
