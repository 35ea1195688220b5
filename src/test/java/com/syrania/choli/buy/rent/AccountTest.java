/*
 * Drives the account flows (sign-in, sign-up, password reset and change, phone change, deletion,
 * forced logout) through the real screens against the in-process test server that server()
 * returns. Each test types into views, presses buttons and confirms dialogs, then checks the
 * outcome in three places: the toasts and dialogs the screen showed, the intents it started, and
 * the state left in the server's data and the app's shared preferences. Inherited helpers from
 * AppTest do the launching, waiting and sign-in. Many tests wait with await or awaitToast because
 * server replies arrive asynchronously and are handled later on the UI thread.
 */
package com.syrania.choli.buy.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrania.choli.buy.rent.Activity.ChangePass;
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo;
import com.syrania.choli.buy.rent.Activity.Delete_Account;
import com.syrania.choli.buy.rent.Activity.Forgot_Page;
import com.syrania.choli.buy.rent.Activity.Location;
import com.syrania.choli.buy.rent.Activity.Location_Set;
import com.syrania.choli.buy.rent.Activity.MainActivity;
import com.syrania.choli.buy.rent.Activity.SignIn;
import com.syrania.choli.buy.rent.Activity.SignUp;
import com.syrania.choli.buy.rent.Activity.Start_screen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.ErrorReporter;

/** The account jobs, through the screens. */
public class AccountTest extends AppTest {

    /** Lets replies that change nothing visible arrive and be handled. */
    static void settle() {
        // A replay that changes nothing on screen gives await no condition to poll, so real time
        // is spent first and only then is idle() called to run whatever the reply posted.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // Turning the interrupt into an AssertionError fails the test instead of letting it
            // carry on with a shorter wait, and keeps the helper free of checked exceptions.
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the keys the tests read from it (GENERATED_TOKEN,
     * PROFILE_USERID, PROFILE_CITY, PROFILE_PHONENO) are where the app keeps the session.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("APP_PREF", 0);
    }

    /**
     * Sets the text directly, with no key events, so text listeners see one change containing the
     * whole value.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        press(a.findViewById(id));
    }

    /**
     * Robolectric returns the most recently shown dialog, or null when none was shown in this
     * test, which is why assertNull(dialog()) proves a screen opened no dialog.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void awaitToast(String text) {
        // Compares only against the latest toast, so a toast that is already showing with the same
        // text satisfies the wait at once.
        await("toast \"" + text + "\"", () -> text.equals(lastToast()));
    }

    private static String otpFor(String mobileNo) {
        // Polls until the server has recorded a code for the number and then reads it again, so
        // the caller gets the exact code the server issued.
        await("an OTP for " + mobileNo, () -> server().account.otpFor(mobileNo) != null);
        return server().account.otpFor(mobileNo);
    }

    private static String password(JsonObject user) {
        // The server keeps passwords in a map keyed by the user's _id, so tests compare plain
        // values after each change.
        return server().data.passwords.get(user.get("_id").getAsString());
    }

    /**
     * Waits for the logout to open Start_screen: once, as a fresh task (no signed-in screen stays
     * behind it), and the screen that asked is finished.
     */
    private static void awaitOneStartScreen(Activity a) {
        // The list lives outside the polling lambda because nextStarted hands out each started
        // intent once; starts seen on earlier polls would otherwise be lost.
        List<Intent> starts = new ArrayList<>();
        await("Start_screen to start", () -> {
            // Drains every queued start on each poll and drops those for other screens, so a
            // second Start_screen start that is already queued is also counted.
            for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(Start_screen.class.getName())) {
                    starts.add(i);
                }
            }
            return !starts.isEmpty();
        });
        // Exactly one: if two paths both logged out, the user would see the start screen twice.
        assertEquals("Start_screen opened once: " + starts, 1, starts.size());
        // Tests the CLEAR_TASK bit with a mask because other flags may be set alongside it.
        assertTrue(starts.get(0).toString(), (starts.get(0).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
    }

    /** Pixels unlike the field's top-left one that the window, laid out at the screen's size, draws where the field is. */
    private static int inkIn(View field) {
        // Draws the whole window rather than the field alone, so whatever really covers the field
        // (its own boxes, the typed digits) is counted.
        View root = field.getRootView();
        layOutWindow(root);
        // The bitmap is screen-sized, so the field must lie fully inside it or getPixel throws;
        // the calling test runs in NATIVE graphics mode so that drawing produces real pixels.
        Bitmap screen = Bitmap.createBitmap(SCREEN_W, SCREEN_H, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        field.getLocationInWindow(at);
        int ink = 0;
        for (int x = at[0]; x < at[0] + field.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + field.getHeight(); y++) {
                // The field's top-left pixel serves as the background colour. For example, a 100
                // by 40 field at (10, 200) compares the 4000 pixels from x 10 to 109 and y 200 to
                // 239 against the pixel at (10, 200).
                ink += screen.getPixel(x, y) != screen.getPixel(at[0], at[1]) ? 1 : 0;
            }
        }
        return ink;
    }

    /** SignIn: type the number, Continue, confirm it in the dialog. */
    private static SignIn checkNumber(String mobileNo) {
        SignIn signIn = launch(SignIn.class);
        type(signIn, R.id.mobileInput, mobileNo);
        click(signIn, R.id.continueButton);
        // The confirmation dialog must echo the typed number before it is accepted; button2
        // confirms it, and the caller then waits for the number check's reply.
        assertEquals(mobileNo, ((TextView) dialog().findViewById(R.id.tv_no)).getText().toString());
        press(dialog().findViewById(R.id.button2));
        return signIn;
    }

    @Test
    public void signInWithRegisteredNumberAndPassword() {
        String mobileNo = newMobile();
        JsonObject user = server().account.addUser(mobileNo, "pass123", "Kiran Rao");
        SignIn signIn = checkNumber(mobileNo);
        // A registered number answers with the password form, and by then the loader shown during
        // the check must be gone.
        await("the password form", () -> signIn.loginForm.getVisibility() == View.VISIBLE);
        assertFalse("the loader is gone", ErrorReporter.isShowing());
        type(signIn, R.id.passwordInput, "pass123");
        // Login is sent only after the push token exists, because the test then checks that the
        // server stored exactly that token as the user's fcm.
        await("the push token", () -> MyApplication.appTag != null);
        click(signIn, R.id.loginButton);
        awaitStarted(signIn, MainActivity.class);
        assertTrue(signIn.isFinishing());
        String token = prefs().getString("GENERATED_TOKEN", null);
        assertEquals(user.get("_id").getAsString(), server().data.tokens.get(token));
        assertEquals(user.get("_id").getAsString(), prefs().getString("PROFILE_USERID", null));
        // The city comes from the server's user record, not from anything typed in this test.
        assertEquals("Surat", prefs().getString("PROFILE_CITY", null));
        assertEquals(MyApplication.appTag, user.get("fcm").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newNumberSignsUpWithOtpAndReferralCode() {
        String referrerNo = newMobile();
        JsonObject referrer = server().account.addUser(referrerNo, "pass123", "Leela Nair");
        String mobileNo = newMobile();
        SignIn signIn = checkNumber(mobileNo);
        // A number the server does not know sends the user to SignUp, with the number passed in
        // the WhatsAppNo extra.
        Intent toSignUp = awaitStarted(signIn, SignUp.class);
        assertEquals("You’re new here. Please sign up first.", lastToast());
        assertEquals(mobileNo, toSignUp.getStringExtra("WhatsAppNo"));

        // Robolectric does not start the next screen by itself, so the test launches SignUp with
        // the intent it captured.
        SignUp signUp = launch(SignUp.class, toSignUp);
        click(signUp, R.id.resendText);
        String otp = otpFor(mobileNo);
        awaitToast("Please wait, Send OTP");
        assertFalse(signUp.resendText.isEnabled());
        assertTrue(signUp.resendText.getText().toString().startsWith("Resend OTP in: "));
        // Moving the main looper's clock forward 31 seconds lets the resend countdown run out
        // without real waiting; the link must then read "Resend OTP" and be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Resend OTP", signUp.resendText.getText().toString());
        assertTrue(signUp.resendText.isEnabled());

        // The empty boxes are the baseline; typing the code must add ink in the field, so the
        // digits are actually drawn.
        int boxes = inkIn(signUp.findViewById(R.id.otpView));
        assertTrue("the empty OTP boxes are drawn in the field", boxes > 0);
        type(signUp, R.id.otpView, otp);
        assertTrue("the typed digits are drawn in their boxes", inkIn(signUp.findViewById(R.id.otpView)) > boxes);
        type(signUp, R.id.passwordInput, "newpass1");
        type(signUp, R.id.confirmPasswordInput, "newpass1");
        click(signUp, R.id.signUpButton);
        ((TextView) dialog().findViewById(R.id.edittext)).setText(referrerNo);
        press(dialog().findViewById(R.id.button1));
        awaitStarted(signUp, Location.class);

        JsonObject user = server().data.userByMobile(mobileNo);
        assertEquals(referrer.get("_id").getAsString(), user.get("referredBy").getAsString());
        assertEquals("newpass1", password(user));
        assertEquals(user.get("_id").getAsString(), server().data.tokens.get(prefs().getString("GENERATED_TOKEN", null)));
        assertEquals(mobileNo, prefs().getString("PROFILE_PHONENO", null));
    }

    @Test
    public void forgotPasswordSetsANewOneWithOtp() {
        String mobileNo = newMobile();
        JsonObject user = server().account.addUser(mobileNo, "oldpass", "Sunil Das");
        SignIn signIn = checkNumber(mobileNo);
        await("the password form", () -> signIn.loginForm.getVisibility() == View.VISIBLE);
        click(signIn, R.id.forgotPassword);
        // Taken without await: opening Forgot_Page happens on the click itself, not after a reply.
        Intent toForgot = nextStarted(signIn);
        assertEquals(Forgot_Page.class.getName(), toForgot.getComponent().getClassName());

        Forgot_Page forgot = launch(Forgot_Page.class, toForgot);
        // The number carried over from SignIn locks the field; with an empty extra it stays
        // editable.
        assertFalse("the known number is locked", forgot.phoneInput.isEnabled());
        click(forgot, R.id.resendText);
        String otp = otpFor(mobileNo);
        awaitToast("Please wait, Send OTP");
        assertFalse(forgot.resendText.isEnabled());
        type(forgot, R.id.otpView, otp);
        type(forgot, R.id.Password, "fresh99");
        type(forgot, R.id.ConfirmPassword, "fresh99");
        click(forgot, R.id.submitBtn);
        awaitOneStartScreen(forgot);
        assertEquals("Password Update.", lastToast());
        assertEquals("fresh99", password(user));
    }

    @Test
    public void changePasswordThenSignInAgain() {
        JsonObject user = signIn(newMobile(), "Farah Khan");
        ChangePass change = launch(ChangePass.class);
        // On this screen the view with id back opens Forgot_Page.
        click(change, R.id.back);
        assertEquals(Forgot_Page.class.getName(), nextStarted(change).getComponent().getClassName());

        type(change, R.id.et_verificationcode, "secret1");
        type(change, R.id.et_password1, "secret2");
        type(change, R.id.et_password2, "secret2");
        click(change, R.id.btn_forgotPassword);
        awaitOneStartScreen(change);
        assertEquals("secret2", password(user));
        // A password change ends the session, so the stored token is removed.
        assertNull(prefs().getString("GENERATED_TOKEN", null));
    }

    @Test
    public void changePhoneNumberWithOtpToTheNewNumber() {
        JsonObject user = signIn(newMobile(), "Vikram Singh");
        String newNo = newMobile();
        ChangePhoneNo change = launch(ChangePhoneNo.class);
        assertEquals(user.get("mobileNo").getAsString(), change.phoneInput.getText().toString());
        type(change, R.id.et_code, newNo);
        click(change, R.id.resendText);
        // "Send OTP" is shown on the click itself, before the server answers with the "Please
        // wait" toast.
        assertEquals("Send OTP", lastToast());
        String otp = otpFor(newNo);
        awaitToast("Please wait, Send OTP");
        type(change, R.id.pinView, otp);
        click(change, R.id.btn_confirm_phone);
        awaitOneStartScreen(change);
        assertEquals("Your No. has been updated. Log in with your new No. and old password.", lastToast());
        // The user object is the server's own record, so it reflects the change made by the
        // request.
        assertEquals(newNo, user.get("mobileNo").getAsString());
        assertNull(prefs().getString("GENERATED_TOKEN", null));
    }

    @Test
    public void deleteAccountAfterConfirming() {
        JsonObject user = signIn(newMobile(), "Neha Joshi");
        Delete_Account delete = launch(Delete_Account.class);
        assertEquals(user.get("mobileNo").getAsString(), delete.phoneNumberEt.getText().toString());
        type(delete, R.id.etProfileName, "secret1");
        click(delete, R.id.btnSubmit);
        assertEquals("Delete Account?", ((TextView) dialog().findViewById(R.id.titleView)).getText().toString());
        press(dialog().findViewById(R.id.yesButton2));
        awaitStarted(delete, Start_screen.class);
        assertEquals("Your Account Delete.", lastToast());
        assertFalse(server().data.users.containsKey(user.get("_id").getAsString()));
        // Deletion clears every preference, not only the session keys.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void forbiddenReplyEndsTheSession() {
        // The token no longer valid (e.g. signed in elsewhere): the next authenticated call logs out.
        signIn(newMobile(), "Imran Ali");
        // Removing the token from the server's map makes it invalid while the app still holds it;
        // Location_Set's call then gets the forbidden reply.
        server().data.tokens.remove(prefs().getString("GENERATED_TOKEN", null));
        Location_Set set = launch(Location_Set.class);
        awaitStarted(set, Start_screen.class);
        assertNull(prefs().getString("GENERATED_TOKEN", null));
        assertNull(prefs().getString("PROFILE_USERID", null));

        // A user the admin blocked meanwhile: the same on another screen.
        JsonObject user = signIn(newMobile(), "Pooja Iyer");
        // Flags the live server record inactive while the app's token stays valid, so only the
        // active check can reject the next call.
        user.addProperty("isActive", false);
        Delete_Account delete = launch(Delete_Account.class);
        type(delete, R.id.etProfileName, "secret1");
        click(delete, R.id.btnSubmit);
        press(dialog().findViewById(R.id.yesButton2));
        awaitStarted(delete, Start_screen.class);
        assertNull(prefs().getString("GENERATED_TOKEN", null));
        // The deletion was refused, so the account still exists while the app has logged out.
        assertTrue(server().data.users.containsKey(user.get("_id").getAsString()));
    }

    @Test
    public void lockedAccountOffersMailToSupport() {
        String mobileNo = newMobile();
        JsonObject user = server().account.addUser(mobileNo, "pass123", "Arjun Menon");
        user.addProperty("isActive", false);
        SignIn signIn = checkNumber(mobileNo);
        awaitToast("Sorry your account has been locked by admin.");
        // The locked dialog's noButton starts a VIEW intent with a mailto address.
        press(dialog().findViewById(R.id.noButton));
        Intent mail = nextStarted(signIn);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@shop.example", mail.getDataString());

        // Locked between the number check and the password: the login answers 403 too.
        user.addProperty("isActive", true);
        SignIn again = checkNumber(mobileNo);
        await("the password form", () -> again.loginForm.getVisibility() == View.VISIBLE);
        user.addProperty("isActive", false);
        type(again, R.id.passwordInput, "pass123");
        click(again, R.id.loginButton);
        // The dialog and the toast come from the same reply, so both are awaited together.
        await("the locked dialog", () -> dialog().findViewById(R.id.noButton) != null && dialog().isShowing()
                && "Sorry your account has been locked by admin.".equals(lastToast()));
        assertEquals(View.VISIBLE, again.logoImage.getVisibility());
        assertNull(prefs().getString("GENERATED_TOKEN", null));
    }

    @Test
    public void signInChecksAndErrors() {
        SignIn signIn = launch(SignIn.class);
        click(signIn, R.id.continueButton);
        assertEquals("Enter Whatsapp Number", lastToast());
        // Ten characters but only nine digits because of the space, so the number is rejected and
        // no dialog opens.
        type(signIn, R.id.mobileInput, "98765 4321");
        click(signIn, R.id.continueButton);
        assertEquals("Enter Whatsapp Number", lastToast());
        assertNull(dialog());

        String mobileNo = newMobile();
        server().account.addUser(mobileNo, "pass123", "Gita Roy");
        SignIn form = checkNumber(mobileNo);
        await("the password form", () -> form.loginForm.getVisibility() == View.VISIBLE);
        click(form, R.id.loginButton);
        assertEquals("Enter Password", lastToast());
        type(form, R.id.passwordInput, "wrong");
        // The number is checked again at login, so a number edited down to five digits is refused
        // before any request.
        type(form, R.id.mobileInput, "12345");
        click(form, R.id.loginButton);
        assertEquals("Invalid Whatsapp Number", lastToast());
        type(form, R.id.mobileInput, mobileNo);
        click(form, R.id.loginButton);
        awaitToast("Wrong Password");
        assertEquals(View.VISIBLE, form.logoImage.getVisibility());
        assertEquals(View.GONE, form.progressBar.getVisibility());
        // A number that is unknown at login gets the same sign-up message as at the number check.
        type(form, R.id.mobileInput, newMobile());
        click(form, R.id.loginButton);
        awaitToast("You’re new here. Please sign up first.");
        assertNull(prefs().getString("GENERATED_TOKEN", null));
    }

    @Test
    public void signUpChecksAndErrors() {
        // The intent is built by hand so the screen starts with an invalid number that never
        // passed SignIn.
        SignUp bad = launch(SignUp.class, new Intent(app(), SignUp.class).putExtra("WhatsAppNo", "12345"));
        click(bad, R.id.resendText);
        assertEquals("Invalid Whatsapp Number", lastToast());
        click(bad, R.id.signUpButton);
        assertEquals("Invalid Whatsapp Number", lastToast());

        String taken = newMobile();
        server().account.addUser(taken, "pass123", "Rohan Gupta");
        SignUp existing = launch(SignUp.class, new Intent(app(), SignUp.class).putExtra("WhatsAppNo", taken));
        click(existing, R.id.resendText);
        awaitToast("User already exist!");

        String mobileNo = newMobile();
        SignUp signUp = launch(SignUp.class, new Intent(app(), SignUp.class).putExtra("WhatsAppNo", mobileNo));
        click(signUp, R.id.signUpButton);
        assertEquals("Enter OTP", lastToast());
        // Any six digits get past the "Enter OTP" check; the local checks run in order: OTP,
        // password, matching confirmation, then the referral dialog.
        type(signUp, R.id.otpView, "000000");
        click(signUp, R.id.signUpButton);
        assertEquals("Enter Password", lastToast());
        type(signUp, R.id.passwordInput, "abc123");
        type(signUp, R.id.confirmPasswordInput, "abc124");
        click(signUp, R.id.signUpButton);
        assertEquals("Password Not matching", lastToast());
        type(signUp, R.id.confirmPasswordInput, "abc123");
        click(signUp, R.id.signUpButton);
        Dialog referral = dialog();
        // The dialog refuses an empty code and a 5-digit one and stays open, so no request is
        // sent.
        press(referral.findViewById(R.id.button1));
        assertEquals("Enter Referral Code", lastToast());
        ((TextView) referral.findViewById(R.id.edittext)).setText("12345");
        press(referral.findViewById(R.id.button1));
        assertEquals("Enter 10 digit Referral Code only", lastToast());
        assertTrue(referral.isShowing());

        // Registering without a code: a wrong OTP, then an expired one.
        click(signUp, R.id.resendText);
        String otp = otpFor(mobileNo);
        // Chooses a code that is sure to differ from the issued one, so the reply must be "OTP
        // incorrect!".
        type(signUp, R.id.otpView, otp.equals("000000") ? "111111" : "000000");
        click(signUp, R.id.signUpButton);
        press(dialog().findViewById(R.id.button));
        awaitToast("OTP incorrect!");
        // After the failed reply the form is shown again and the progress bar hidden, so the user
        // can retry.
        assertEquals(View.VISIBLE, signUp.formLayout.getVisibility());
        assertEquals(View.GONE, signUp.progressBar.getVisibility());
        // The same correct code now fails because the server marks it expired; no user is created
        // either time.
        server().account.expireOtp(mobileNo);
        type(signUp, R.id.otpView, otp);
        click(signUp, R.id.signUpButton);
        press(dialog().findViewById(R.id.button));
        awaitToast("OTP expired!");
        assertNull(server().data.userByMobile(mobileNo));
    }

    @Test
    public void forgotPasswordChecksAndErrors() {
        // With an empty number extra the phone field stays editable.
        Forgot_Page forgot = launch(Forgot_Page.class, new Intent(app(), Forgot_Page.class).putExtra("WhatsAppNo", ""));
        assertTrue("no number known: the field is editable", forgot.phoneInput.isEnabled());
        click(forgot, R.id.resendText);
        assertEquals("Invalid Whatsapp Number", lastToast());
        click(forgot, R.id.submitBtn);
        assertEquals("Invalid Whatsapp Number", lastToast());
        String unknown = newMobile();
        type(forgot, R.id.mobileNumber, unknown);
        click(forgot, R.id.resendText);
        // The server refuses to send a code for an unknown number, but the later submit still runs
        // its local checks first.
        awaitToast("Wrong WhatsApp Number!");
        click(forgot, R.id.submitBtn);
        assertEquals("Enter OTP", lastToast());
        type(forgot, R.id.otpView, "123456");
        click(forgot, R.id.submitBtn);
        assertEquals("Enter Password", lastToast());
        type(forgot, R.id.Password, "abc123");
        type(forgot, R.id.ConfirmPassword, "abc");
        click(forgot, R.id.submitBtn);
        assertEquals("Password Not matching", lastToast());
        type(forgot, R.id.ConfirmPassword, "abc123");
        click(forgot, R.id.submitBtn);
        awaitToast("User not found!");

        String mobileNo = newMobile();
        JsonObject user = server().account.addUser(mobileNo, "oldpass", "Deepa Pillai");
        type(forgot, R.id.mobileNumber, mobileNo);
        click(forgot, R.id.resendText);
        String otp = otpFor(mobileNo);
        // A wrong code also comes back as "OTP Expired!", the same text as a really expired code.
        type(forgot, R.id.otpView, otp.equals("000000") ? "111111" : "000000");
        click(forgot, R.id.submitBtn);
        awaitToast("OTP Expired!");
        // Clears the recorded toasts; otherwise awaitToast would see the earlier identical toast
        // and pass before the second reply arrives.
        ShadowToast.reset();
        server().account.expireOtp(mobileNo);
        type(forgot, R.id.otpView, otp);
        click(forgot, R.id.submitBtn);
        awaitToast("OTP Expired!");
        // The failed reply restores the screen, with the password visibility icon shown again.
        assertEquals(View.VISIBLE, forgot.showHideIcon.getVisibility());
        assertEquals("oldpass", password(user));
    }

    @Test
    public void changePasswordChecksAndErrors() {
        JsonObject user = signIn(newMobile(), "Tara Bose");
        ChangePass change = launch(ChangePass.class);
        type(change, R.id.et_verificationcode, "secret1");
        type(change, R.id.et_password1, "secret2");
        // Leaving the confirmation empty is caught before the mismatch check.
        click(change, R.id.btn_forgotPassword);
        assertEquals("Please Enter All Details.", lastToast());
        type(change, R.id.et_password2, "secret3");
        click(change, R.id.btn_forgotPassword);
        assertEquals("Password Not matching", lastToast());
        // A wrong old password passes the local checks and is rejected by the server.
        type(change, R.id.et_verificationcode, "notmine");
        type(change, R.id.et_password2, "secret2");
        click(change, R.id.btn_forgotPassword);
        awaitToast("old Password does not match to Current Password incorrect,Please try again.");
        assertEquals(View.VISIBLE, change.iconView.getVisibility());
        type(change, R.id.et_verificationcode, "secret1");
        // Old and new password being equal is also rejected by the server, and the stored password
        // and token stay unchanged.
        type(change, R.id.et_password1, "secret1");
        type(change, R.id.et_password2, "secret1");
        click(change, R.id.btn_forgotPassword);
        awaitToast("old Password and Current Password are same, Please try different.");
        assertEquals("secret1", password(user));
        assertTrue(prefs().getString("GENERATED_TOKEN", null) != null);
    }

    @Test
    public void changePhoneChecksAndErrors() {
        JsonObject user = signIn(newMobile(), "Manoj Verma");
        String mobileNo = user.get("mobileNo").getAsString();
        ChangePhoneNo change = launch(ChangePhoneNo.class);
        // Five digits is too short, so the code cannot be sent and confirming is refused.
        type(change, R.id.et_code, "99999");
        click(change, R.id.resendText);
        assertEquals("Invalid Whatsapp Number", lastToast());
        click(change, R.id.btn_confirm_phone);
        assertEquals("Invalid Whatsapp Number", lastToast());
        // The new number must differ from the current one, which the screen shows pre-filled.
        type(change, R.id.et_code, mobileNo);
        click(change, R.id.resendText);
        assertEquals("Please Change it, Both Number are same.", lastToast());
        String taken = newMobile();
        server().account.addUser(taken, "pass123", "Someone Else");
        type(change, R.id.et_code, taken);
        click(change, R.id.resendText);
        awaitToast("User already exist!");

        String newNo = newMobile();
        type(change, R.id.et_code, newNo);
        click(change, R.id.btn_confirm_phone);
        assertEquals("Enter OTP", lastToast());
        click(change, R.id.resendText);
        String otp = otpFor(newNo);
        // A wrong code gets "OTP Incorrect!" and brings back the submit layout; after expiry the
        // correct code gets "OTP expired!", and the number stays unchanged.
        type(change, R.id.pinView, otp.equals("000000") ? "111111" : "000000");
        click(change, R.id.btn_confirm_phone);
        awaitToast("OTP Incorrect!");
        assertEquals(View.VISIBLE, change.submitLayout.getVisibility());
        server().account.expireOtp(newNo);
        type(change, R.id.pinView, otp);
        click(change, R.id.btn_confirm_phone);
        awaitToast("OTP expired!");
        assertEquals(mobileNo, user.get("mobileNo").getAsString());
    }

    @Test
    public void deleteAccountChecksAndErrors() {
        JsonObject user = signIn(newMobile(), "Kavya Reddy");
        Delete_Account delete = launch(Delete_Account.class);
        // An empty password is refused before the confirmation dialog opens.
        click(delete, R.id.btnSubmit);
        assertEquals("Please Enter Password.", lastToast());
        assertNull(dialog());
        type(delete, R.id.etProfileName, "wrong");
        click(delete, R.id.btnSubmit);
        // A wrong password is only detected by the server, after the user confirms the dialog.
        press(dialog().findViewById(R.id.yesButton2));
        awaitToast("Wrong Password");
        assertEquals(View.VISIBLE, delete.findViewById(R.id.btnSubmit).getVisibility());
        assertTrue(server().data.users.containsKey(user.get("_id").getAsString()));
    }
}
