package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.Data;

/**
 * Base of the tests of screens that pick photos from the gallery and crop them (listings, charity
 * items): gallery photos as content URIs, the picker's answer, the crop screen driven by touch,
 * and real pixels (native graphics) to check what was uploaded.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PhotoTest extends AppTest {

    private static final AtomicInteger PHOTOS = new AtomicInteger();

    @Before
    public void grantPhotoPermissions() {
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /** A w×h picture (left half red, right half blue) offered by a content provider, as the gallery does. */
    static Uri galleryPhoto(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(0, 0, w / 2f, h, p);
        p.setColor(Color.BLUE);
        c.drawRect(w / 2f, 0, w, h, p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] png = out.toByteArray();
        Uri uri = Uri.parse("content://media/external/images/media/" + PHOTOS.incrementAndGet());
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        return uri;
    }

    /** A gallery entry whose content is not a picture. */
    static Uri brokenPhoto() {
        Uri uri = Uri.parse("content://media/external/images/media/" + PHOTOS.incrementAndGet());
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        return uri;
    }

    /** Sets one value of the signed-in session (as a profile edit elsewhere would). */
    static void session(String key, String value) {
        app().getSharedPreferences("APP_PREF", 0).edit().putString(key, value).commit();
    }

    /** Clicks the button of the dialog on top. */
    static void clickDialog(int buttonId) {
        press(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(buttonId));
    }

    /** The next activity the app started for a result with this request code (others skipped). */
    static ShadowActivity.IntentForResult startedForResult(Activity screen, int requestCode) {
        for (ShadowActivity.IntentForResult r = shadowOf(screen).getNextStartedActivityForResult(); r != null;
                r = shadowOf(screen).getNextStartedActivityForResult()) {
            if (r.requestCode == requestCode) {
                return r;
            }
        }
        return null;
    }

    /** A green w×h photo already on the server (an earlier upload); returns its URL. */
    static String uploaded(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        String name = Data.newId() + ".png";
        server().data.uploads.put(name, out.toByteArray());
        return server().data.baseUrl + "uploads/" + name;
    }

    static String categoryId(String name) {
        return server().catalog.categories.values().stream().filter(c -> c.get("name").getAsString().equals(name))
                .findFirst().get().get("_id").getAsString();
    }

    /** Answers the picker the screen opened with the given gallery photos (several: as ClipData). */
    static void pick(Activity screen, Uri... photos) {
        ShadowActivity.IntentForResult request = startedForResult(screen, 100);
        assertNotNull("picker opened", request);
        Intent data = new Intent();
        if (photos.length == 1) {
            data.setData(photos[0]);
        } else {
            ClipData clip = ClipData.newRawUri("photos", photos[0]);
            for (int i = 1; i < photos.length; i++) {
                clip.addItem(new ClipData.Item(photos[i]));
            }
            data.setClipData(clip);
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** The crop screens the host opened, in order. */
    static List<ShadowActivity.IntentForResult> cropRequests(Activity host) {
        List<ShadowActivity.IntentForResult> out = new ArrayList<>();
        for (ShadowActivity.IntentForResult r = startedForResult(host, 69); r != null; r = startedForResult(host, 69)) {
            assertEquals(UCropActivity.class.getName(), r.intent.getComponent().getClassName());
            out.add(r);
        }
        return out;
    }

    /**
     * Runs one crop screen: drags the frame's bottom-right corner by the given share of the shown
     * image (0 = keep it whole), saves, and hands the result back to the host.
     */
    static void crop(Activity host, ShadowActivity.IntentForResult request, float shrink) {
        crop(host, request, shrink, false);
    }

    /** As crop, first trying the crop screen's face-blur toggle (the face detector finds no face here). */
    static void crop(Activity host, ShadowActivity.IntentForResult request, float shrink, boolean blurFaces) {
        ActivityController<UCropActivity> c = Robolectric.buildActivity(UCropActivity.class, request.intent).setup();
        UCropActivity crop = c.get();
        settle();
        GestureCropImageView view = crop.a0;
        if (blurFaces) {
            clickText(crop.getWindow().getDecorView(), "Blur faces");
            await("face detection", () -> "No faces detected".equals(lastToast()));
        }
        if (shrink > 0) {
            int w = view.getWidth();
            int h = view.getHeight();
            Bitmap shown = view.getImageBitmap();
            float scale = Math.min((float) w / shown.getWidth(), (float) h / shown.getHeight());
            float right = (w + shown.getWidth() * scale) / 2;
            float bottom = (h + shown.getHeight() * scale) / 2;
            touch(view, MotionEvent.ACTION_DOWN, right, bottom);
            touch(view, MotionEvent.ACTION_MOVE, right - shown.getWidth() * scale * shrink, bottom - shown.getHeight() * scale * shrink);
            touch(view, MotionEvent.ACTION_UP, right - shown.getWidth() * scale * shrink, bottom - shown.getHeight() * scale * shrink);
        }
        clickText(crop.getWindow().getDecorView(), "\u2713");
        await("crop saved", crop::isFinishing);
        shadowOf(host).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Lets queued frames run (layout of lists, posted work). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view with text " + text, v);
        v.performClick();
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        settle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " of " + list.getChildCount() + " shown, " + list.getHeight() + " high", h);
        return h.itemView;
    }

    /** The uploaded photo at url is the top-left w×h of a red|blue gallery photo (so all red). */
    static void assertUpload(String url, int w, int h) {
        byte[] bytes = server().data.uploads.get(url.substring(url.lastIndexOf('/') + 1));
        Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
        int corner = b.getPixel(w - 1, h - 1);
        assertTrue("red: " + Integer.toHexString(corner), Color.red(corner) > 200 && Color.blue(corner) < 60);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return launch(type, awaitStarted(from, type));
    }

    /** A new copy of the screen built from its saved state, as when the device is turned. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T turned(T shown) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(shown, state);
        return Robolectric.buildActivity((Class<T>) shown.getClass(), shown.getIntent()).setup(state).get();
    }
}
