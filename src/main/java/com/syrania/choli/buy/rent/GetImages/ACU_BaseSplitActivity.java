package com.syrania.choli.buy.rent.GetImages;

import base.AppCompatBaseActivity;

/**
 * Empty subclass of AppCompatBaseActivity; ACU_CharitySelectedPhotoActivity builds on it.
 */
public class ACU_BaseSplitActivity extends AppCompatBaseActivity {
}
