/*
 * A single View.OnClickListener serves many screens: the constructor fixes a mode number and a
 * target object, and onClick switches on the mode, casts the target to the type that case expects
 * and runs that screen's click action. Most modes are one-line actions such as going back,
 * finishing an activity, dismissing a dialog or scrolling a list to the top. A few carry real
 * logic: face blurring on the crop screen, password visibility, read-more toggles,
 * account-deletion confirmation and resetting stored filters. The only state is the two final
 * fields, so one instance can stay attached to a view and handle every click on it.
 */
package app.ui;

import app.blur.FaceBlurListener;
import callbacks.ChatSink;
import app.api.WishlistFragment;
import app.api.MultiTaskRunner;
import app.detection.FaceDetectorOptions;
import app.detection.FaceDetectorOptionsBuilder;
import app.dialogs.PermissionDialog;
import app.imaging.FaceDetectorHelper;
import app.listeners.CharityDetailsRunnable;
import app.listeners.DetailsLayoutRunnable;
import app.listeners.DetailsNetworkCallback;
import app.listeners.UserChatActionListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;
import app.textfield.ClearableField;
import app.textfield.PasswordToggle;
import app.textfield.SearchSheet;
import app.vision.FaceDetection;
import app.wishlist.ChatAdapter2;
import app.wishlist.ChatViewHolder2;
import app.wishlist.GalleryViewHolder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback;
import com.google.android.material.datepicker.m_2;
import com.syrania.choli.buy.rent.Activity.Categories;
import com.syrania.choli.buy.rent.Activity.CharityActivity;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Activity.Delete_Account;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.Edit_Categories;
import com.syrania.choli.buy.rent.Activity.FilterGetCityLocation;
import com.syrania.choli.buy.rent.Activity.GetCityLocation;
import com.syrania.choli.buy.rent.Activity.Location;
import com.syrania.choli.buy.rent.Activity.Location_Set;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.RewardHistoryActivity;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.Start_screen;
import com.syrania.choli.buy.rent.Activity.UserAwareness;
import com.syrania.choli.buy.rent.Activity.WebLinkActivity;
import com.syrania.choli.buy.rent.GetImages.ACU_CharitySelectedPhotoActivity;
import com.syrania.choli.buy.rent.GetImages.ACU_SelectedPhotoActivity;
import com.syrania.choli.buy.rent.GetImages.Edit_Select_Photo;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * The target must be of the type that the mode's case casts to, or onClick throws
     * ClassCastException; for example, mode 13 needs a Dialog.
     */
    public final Object target;
    /**
     * Any value outside 0 to 26 falls into the default case, which expects a GalleryViewHolder as
     * the target.
     */
    public final int mode;

    public ClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            // Cases 0 to 2 send the click through the activity's back handling, the same path the
            // system back button takes.
            case 0:
                ((ACU_CharitySelectedPhotoActivity) target).onBackPressed();
                break;
            case 1:
                ((ACU_SelectedPhotoActivity) target).onBackPressed();
                break;

            case 2:
                ((Edit_Select_Photo) target).onBackPressed();
                break;
            case 3:
                ((WishlistFragment) target).recyclerView.scrollToPosition(0);
                break;

            case 4: {
                // First tap blurs detected faces, the next one restores the original crop.
                UCropActivity activity = (UCropActivity) target;
                // If there is no crop view yet, the click does nothing.
                GestureCropImageView cropView = activity.a0;
                if (cropView != null) {
                    // L chooses the branch: when it is false, detection runs; when it is true, K
                    // is put back into the view and L is reset to false.
                    if (!activity.L) {
                        Bitmap cropImage = cropView.getCropImage();
                        if (cropImage != null) {
                            // Passing true to copy gives a new, mutable ARGB_8888 bitmap, stored
                            // in K. Bitmap.copy returns null when it cannot allocate or convert,
                            // which is why K is checked just below.
                            activity.K = cropImage.copy(Bitmap.Config.ARGB_8888, true);
                            Toast.makeText(activity, "Detecting and blurring faces...", Toast.LENGTH_SHORT).show();
                            Bitmap bitmap = activity.K;
                            if (bitmap == null) {
                                Toast.makeText(activity, "Image not found!", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    long startTime = SystemClock.elapsedRealtime();
                                    // The helper built from the bitmap is what process receives
                                    // below. Stats for the same bitmap are logged together with
                                    // the start time taken just before.
                                    FaceDetectorHelper image = new FaceDetectorHelper(bitmap);
                                    FaceDetectorHelper.logImageStats(-1, 1, bitmap.getHeight(), bitmap.getWidth(),
                                            bitmap.getAllocationByteCount(), startTime, 0);
                                    FaceDetectorOptionsBuilder builder = new FaceDetectorOptionsBuilder();
                                    // process returns its Task at once and detection finishes
                                    // later, so the listeners attached below do the remaining
                                    // work, not this method.
                                    Task task = FaceDetection.getClient(new FaceDetectorOptions(1,
                                            builder.performanceMode, 1, 1, builder.minFaceSize)).process(image);
                                    FaceBlurListener blurListener = new FaceBlurListener(0, activity, bitmap);
                                    // Both listeners run on the main thread, so they may update
                                    // the activity's views and show toasts.
                                    Executor executor = TaskExecutors.MAIN_THREAD;
                                    task.addOnSuccessListener(executor, blurListener);
                                    task.addOnFailureListener(executor, new MultiTaskRunner(3, activity));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // The view shows K again, and with L cleared the next tap starts detection
                        // afresh.
                        cropView.setImageBitmap(activity.K);
                        activity.L = false;
                        Toast.makeText(activity, "Original image restored", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 5:
                ((m_2) target).a0();
                throw null;
            case 6: {
                ClearableField field = (ClearableField) target;
                // The existing Editable is cleared in place rather than replaced with new text; a
                // missing EditText or a null Editable is tolerated.
                EditText editText = field.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The end icon is refreshed only after the text is gone, so it is updated for
                    // an empty field.
                    field.updateEndIcon();
                }
                break;
            }
            case 7:
                ((SearchSheet) target).onEndIconClick();
                break;
            case 8: {
                PasswordToggle toggle = (PasswordToggle) target;
                EditText editText = toggle.editText;
                if (editText != null) {
                    // The caret position is read before the transformation is swapped and
                    // reapplied afterwards, so the caret stays where it was. getSelectionEnd
                    // returns -1 when there is no selection, and the check below skips that case.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText current = toggle.editText;
                    // A PasswordTransformationMethod means the text is masked, so removing it
                    // shows the text; any other method, null included, is replaced by masking.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.editText.setTransformationMethod(null);
                    } else {
                        toggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggle.editText.setSelection(selectionEnd);
                    }
                    toggle.updateEndIcon();
                }
                break;
            }
            // finish closes the activity directly and bypasses any onBackPressed handling, unlike
            // cases 16, 17, 20, 22 and 24.
            case 9:
                ((Categories) target).finish();
                break;
            case 10:
                ((CharityActivity) target).finish();
                break;
            case 11: {
                ScreenNetworkCallback holder = (ScreenNetworkCallback) target;
                CharityDetailsActivity activity = (CharityDetailsActivity) holder.host;
                // The button's label is the only state: exactly "Read More" means collapsed, and
                // any other text is treated as expanded.
                if (activity.readMoreButton.getText().toString().equals("Read More")) {
                    // Integer.MAX_VALUE lifts the line limit, and a null ellipsize drops the
                    // trailing ellipsis.
                    activity.descriptionText.setMaxLines(Integer.MAX_VALUE);
                    activity.descriptionText.setEllipsize(null);
                    activity.readMoreButton.setText("Read Less");
                    // Posting to the scroll view runs CharityDetailsRunnable later on the main
                    // thread's queue, after this handler has returned.
                    activity.scrollView.post(new CharityDetailsRunnable(holder, 1));
                } else {
                    // Collapsing goes back to three lines ending in an ellipsis, and no runnable
                    // is posted.
                    activity.descriptionText.setMaxLines(3);
                    activity.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                    activity.readMoreButton.setText("Read More");
                }
                break;
            }
            case 12: {
                Delete_Account account = (Delete_Account) target;
                // An empty password stops here with a toast and no dialog; input made only of
                // spaces is not empty and goes on.
                if (account.passwordEt.getText().toString().isEmpty()) {
                    Toast.makeText(account, "Please Enter Password.", Toast.LENGTH_SHORT).show();
                } else {
                    // The style, layout and view ids are resource constants. The two TextViews and
                    // two Buttons must exist in that layout, or the setText calls throw
                    // NullPointerException.
                    Dialog dialog = new Dialog(account, 2132017915);
                    dialog.setContentView(2131558619);
                    // Because the dialog is not cancelable, the back key and outside taps do not
                    // close it; only its buttons do.
                    dialog.setCancelable(false);
                    TextView title = (TextView) dialog.findViewById(2131362107);
                    TextView message = (TextView) dialog.findViewById(2131362108);
                    Button yesButton = (Button) dialog.findViewById(2131362422);
                    Button noButton = (Button) dialog.findViewById(2131362443);
                    title.setText("Delete Account?");
                    message.setText("Are you sure want to Delete Account?");
                    yesButton.setText("Yes");
                    noButton.setText("No");
                    // Yes passes both the activity and the dialog to ActionClickListener mode 5,
                    // while No passes just the dialog to DismissClickListener.
                    yesButton.setOnClickListener(new ActionClickListener(5, account, dialog));
                    noButton.setOnClickListener(new DismissClickListener(dialog, 4));
                    dialog.show();
                }
                break;
            }
            case 13:
                ((Dialog) target).dismiss();
                break;
            case 14: {
                DetailsNetworkCallback callback = (DetailsNetworkCallback) target;
                Details activity = callback.details;
                // This is the same label-driven toggle as mode 11, applied to the Details screen
                // and posting DetailsLayoutRunnable on expand.
                if (activity.readMoreButton.getText().toString().equals("Read More")) {
                    activity.descriptionText.setMaxLines(Integer.MAX_VALUE);
                    activity.descriptionText.setEllipsize(null);
                    activity.readMoreButton.setText("Read Less");
                    activity.scrollView.post(new DetailsLayoutRunnable(callback, 1));
                } else {
                    activity.descriptionText.setMaxLines(3);
                    activity.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                    activity.readMoreButton.setText("Read More");
                }
                break;
            }
            case 15:
                ((Edit_Categories) target).finish();
                break;
            case 16:
                ((FilterGetCityLocation) target).onBackPressed();
                break;
            case 17:
                ((GetCityLocation) target).onBackPressed();
                break;
            case 18: {
                Location location = (Location) target;
                // The chosen city comes back to Location's onActivityResult tagged with request
                // code 1001.
                location.startActivityForResult(new Intent(location, GetCityLocation.class), 1001);
                break;
            }
            case 19: {
                Location_Set locationSet = (Location_Set) target;
                // Location_Set is not finished, so pressing back from MainActivity returns here.
                locationSet.startActivity(new Intent(locationSet, MainActivity.class));
                break;
            }
            case 20:
                ((RewardHistoryActivity) target).onBackPressed();
                break;
            case 21: {
                // Reset every stored filter before going to sign in.
                Start_screen startScreen = (Start_screen) target;
                // putInt takes the value first and the key second, the reverse of putString below.
                // The ranges are reset to discount 0 to 100, price 0 to 30000 and material 0 to
                // 36.
                startScreen.preferences.putInt(0, "FIL_DISCOUNT_MIN");
                startScreen.preferences.putInt(100, "FIL_DISCOUNT_MAX");
                startScreen.preferences.putInt(0, "FIL_PRICE_MIN");
                startScreen.preferences.putInt(30000, "FIL_PRICE_MAX");
                startScreen.preferences.putInt(0, "FIL_MATERIAL_MIN");
                startScreen.preferences.putInt(36, "FIL_MATERIAL_MAX");
                startScreen.preferences.putString("FIL_AGE", "");
                startScreen.preferences.putString("FIL_ARRIVED", "");
                startScreen.preferences.putString("FIL_CITY", "");
                startScreen.preferences.putString("FIL_STATE", "");
                startScreen.preferences.putString("FIL_MINI_CITY", "");
                startScreen.preferences.putString("FIL_MINI_STATE", "");
                startScreen.preferences.putString("FIL_PRICE", "");
                startScreen.preferences.putString("FIL_BUY_RENT", "");
                startScreen.preferences.putString("FIL_CATEGORIES", "");
                startScreen.startActivity(new Intent(startScreen, SignIn.class));
                // Calling finish after startActivity removes the start screen from the back stack,
                // so pressing back from SignIn does not return to it.
                startScreen.finish();
                break;
            }
            case 22:
                ((UserAwareness) target).onBackPressed();
                break;
            case 23:
                ((PermissionDialog) target).dismiss();
                break;
            case 24:
                ((WebLinkActivity) target).onBackPressed();
                break;
            case 25:
                ((Runnable) target).run();
                break;
            case 26: {
                ChatAdapter2 adapter = ((ChatViewHolder2) target).adapter;
                ChatSink sink = adapter.sink;
                String productImage = adapter.item.getProductImage();
                ((UserChatActionListener) sink).openImage(productImage, true);
                break;
            }

            // This case covers every unlisted mode and does the same as mode 26, but reaches the
            // adapter through a GalleryViewHolder.
            default: {
                ChatAdapter2 adapter = ((GalleryViewHolder) target).adapter;
                ChatSink sink = adapter.sink;
                String productImage = adapter.item.getProductImage();
                ((UserChatActionListener) sink).openImage(productImage, true);
                break;
            }
        }
    }

}
