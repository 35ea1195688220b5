/*
 * Password change form with old, new and repeated-new fields, each of which toggles between masked
 * and plain text. It extends AppCompatActivity and takes its SessionStore from the target of
 * MultiCallback's shared instance. Back and save clicks go to ChangePasswordClickListener with
 * codes 0 and 1; the listener receives this activity and can reach its public fields.
 */
package com.syrania.choli.buy.rent.Activity;

import app.session.SessionStore;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syrania.choli.buy.rent.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ChangePasswordClickListener;
import app.listeners.MultiCallback;

public class ChangePass extends AppCompatActivity {

    public SessionStore sessionStore;
    public ProgressBar progressBar;
    public ImageView iconView;
    public EditText oldPassField, newPassField, reNewPassField;
    public RelativeLayout saveLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window is resized rather than panned when the
        // keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_change_pass);

        // The cast assumes the shared MultiCallback target is a SessionStore; any other type
        // throws ClassCastException here, before any view is bound.
        sessionStore = (SessionStore) MultiCallback.getInstance().target;

        progressBar = findViewById(R.id.loginpro);
        iconView = findViewById(R.id.iv_toggle_verificationcode);
        oldPassField = findViewById(R.id.et_verificationcode);
        newPassField = findViewById(R.id.et_password1);
        reNewPassField = findViewById(R.id.et_password2);
        saveLayout = findViewById(R.id.btn_forgotPassword);

        LinearLayout backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new ChangePasswordClickListener(this, 0));

        saveLayout.setOnClickListener(new ChangePasswordClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    public void NewPass(View v) {
        // The view passed in must be an ImageView, because its icon is swapped to show the field's
        // new state.
        ImageView img = (ImageView) v;
        // Compares against the shared PasswordTransformationMethod instance. A masked field
        // switches to plain text with the visibility-on icon; any other transformation switches
        // back to masked with the visibility-off icon.
        if (newPassField.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            img.setImageResource(R.drawable.ic_visibility_on);
            newPassField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            img.setImageResource(R.drawable.ic_visibility_off);
            newPassField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void OldPass(View v) {
        ImageView img = (ImageView) v;
        // Same toggle as NewPass, applied to the old password field.
        if (oldPassField.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            img.setImageResource(R.drawable.ic_visibility_on);
            oldPassField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            img.setImageResource(R.drawable.ic_visibility_off);
            oldPassField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public void ReNewPass(View v) {
        ImageView img = (ImageView) v;
        // Same toggle as NewPass, applied to the repeated new password field.
        if (reNewPassField.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            img.setImageResource(R.drawable.ic_visibility_on);
            reNewPassField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            img.setImageResource(R.drawable.ic_visibility_off);
            reNewPassField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


}
