/*
 * Exercises the login screens on SplashActivity: phone login, the resend countdown, code
 * verification, SMS auto-fill with resend, and the login screen's SMS code panel. send() clicks a
 * view first and only then queues a reply, returning the request body; an empty body argument
 * makes the reply a 400. The stored, due and deadline helpers read and write the preferences
 * directly.
 */
package ir.welvotia.driver;

import android.content.*;
import android.provider.Settings.Secure;
import android.widget.*;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.Status;
import org.junit.*;
import org.robolectric.shadows.*;
import app.ui.*;
import app.util.LoadingDialog;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.SplashActivity;
import support.AppTest;
import utils.FragmentNavigator;
import static com.google.android.gms.auth.api.phone.SmsRetriever.*;
import static org.junit.Assert.*;

public class LoginFlowTest extends AppTest {
    SplashActivity activity;
    SharedPreferences preferences;

    @Before
    public void startSplash() {
        activity = start(SplashActivity.class);
        preferences = MyApp.prefs.preferences;
    }

    void open(Fragment fragment) {
        FragmentNavigator.of(activity, fragment).commit();
        ShadowLooper.idleMainLooper();
    }

    TextView view(int viewId) { return activity.findViewById(viewId); }
    String text(int viewId) { return view(viewId).getText().toString(); }
    int child(int viewId) { return ((ViewFlipper) activity.findViewById(viewId)).getDisplayedChild(); }
    String resendState() { return child(R.id.vfLoaderResend) + " " + text(R.id.txtTimer); }
    String toast(int viewId) { view(viewId).performClick(); return ShadowToast.getTextOfLatestToast(); }
    long now() { return System.currentTimeMillis(); }
    /**
     * Passes if key14 is within 2000 ms of now plus millis, which allows for the time the test
     * itself takes.
     */
    void due(long millis) { assertEquals(now() + millis, preferences.getLong("key14", 0), 2000); }
    String stored(String... keys) { String values = ""; for (String key : keys) values += " " + preferences.getAll().get(key); return values.trim(); }
    void deadline(long time) { MyApp.prefs.editor.putLong("key14", time).commit(); }

    String send(int viewId, String body) throws Exception {
        view(viewId).performClick();
        reply(body.isEmpty() ? 400 : 200, "{" + body.replace('\'', '"') + "}");
        return request().getBody().readUtf8();
    }

    @Test
    public void login() throws Exception {
        open(new LoginFragment());
        view(R.id.edtPhone).setText("۰912");
        // resendSeconds 90 puts key14 about 90000 ms ahead, and the verify reply stores phone, key
        // and true under key15, key16 and key8.
        assertEquals("mobile=0912", send(R.id.btnLogin, "'verifyRequired':true,'verifyKey':'vk','resendSeconds':90"));
        until(() -> view(R.id.txtPhoneNumber) != null);
        assertEquals("0912 vk true", stored("key15", "key16", "key8"));
        due(90000);
        assertEquals("0912", text(R.id.txtPhoneNumber));
        open(new LoginFragment());
        view(R.id.edtPhone).setText("0912");
        // A token reply instead stores token and driver id, sets key8 back to false and finishes
        // the activity.
        send(R.id.btnLogin, "'token':'t','driverId':7");
        until(activity::isFinishing);
        assertEquals("t 7 false", stored("key2", "key1", "key8"));
    }

    @Test
    public void countdown() {
        open(new VerifyCodeFragment());
        // With no deadline stored, opening the verify screen sets key14 60 s ahead.
        due(60000);
        assertEquals("0 60", resendState());
        deadline(now() + 45000);
        open(new VerifyCodeFragment());
        // A deadline 45 s ahead shows child 0 with 45, while a past deadline of 1 shows child 1
        // with an empty timer.
        assertEquals("0 45", resendState());
        deadline(1);
        open(new VerifyCodeFragment());
        assertEquals("1 ", resendState());
    }

    @Test
    public void verify() throws Exception {
        MyApp.prefs.putString("key16", "vk");
        Secure.putString(activity.getContentResolver(), Secure.ANDROID_ID, "dev");
        open(new VerifyCodeFragment());
        // An empty code and a three-digit code each get their own toast before any request is
        // sent.
        assertEquals("کد تایید وارد نشده است", toast(R.id.btnAccept));
        view(R.id.edtVerifyCode).setText("123");
        assertEquals("کد تایید به صورت صحیح وارد نشده است", toast(R.id.btnAccept));
        view(R.id.edtVerifyCode).setText("1234");
        // The device id comes from the ANDROID_ID set above, and the verify key from key16.
        assertEquals("verifyKey=vk&code=1234&deviceId=dev", send(R.id.btnAccept, ""));
        until(() -> LoadingDialog.dialog == null);
        // The 400 reply closes the loading dialog, shows an error toast and stores no token.
        assertEquals("کد تایید اشتباه است", ShadowToast.getTextOfLatestToast());
        assertNull(MyApp.prefs.getToken());
        send(R.id.btnAccept, "'token':'t'");
        until(activity::isFinishing);
        assertEquals("t false", stored("key2", "key8"));
    }

    @Test
    public void resendSmsBack() throws Exception {
        MyApp.prefs.putString("key15", "0912");
        // With the deadline already passed, the retry text is active at once.
        deadline(1);
        open(new VerifyCodeFragment());
        assertEquals("mobile=0912", send(R.id.txtRetry, "'verifyKey':'k2','resendSeconds':30"));
        until(() -> preferences.contains("key16"));
        assertEquals("0 30", resendState());
        // A status 0 broadcast carrying the message fills the code field with its digits, 4821.
        activity.sendBroadcast(new Intent(SMS_RETRIEVED_ACTION).putExtra(EXTRA_STATUS, new Status(0))
                .putExtra(EXTRA_SMS_MESSAGE, "code 4821"));
        ShadowLooper.idleMainLooper();
        assertEquals("4821", text(R.id.edtVerifyCode));
        activity.findViewById(R.id.btnBack).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(view(R.id.txtTimer));
        // Going back removes the screen, and with it the timer view and every registered receiver.
        assertTrue(org.robolectric.Shadows.shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void smsCode() throws Exception {
        open(new LoginFragment());
        view(R.id.btnSmsCode).performClick();
        ShadowLooper.idleMainLooper();
        // Sending with an empty mobile number only shows a toast.
        assertEquals("شماره موبایل وارد نشده است", toast(R.id.sendButton));
        view(R.id.mobileInput).setText("0912");
        assertEquals("mobile=0912", send(R.id.sendButton, "'verifyKey':'k3','resendSeconds':120"));
        until(() -> view(R.id.confirmButton).isShown());
        // After sending, the description names the number, the flipper moves to step 1 and the
        // send button hides.
        assertTrue(text(R.id.descriptionText).contains("0912") && child(R.id.stepFlipper) == 1 && !view(R.id.sendButton).isShown());
        assertEquals("0 120", child(R.id.timerFlipper) + " " + text(R.id.timerText));
        view(R.id.codeInput).setText("1234");
        assertTrue(send(R.id.confirmButton, "'token':'t'").startsWith("verifyKey=k3&code=1234"));
        until(activity::isFinishing);
    }
}
