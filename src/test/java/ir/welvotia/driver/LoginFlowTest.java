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
    SplashActivity a;
    SharedPreferences p;

    @Before
    public void go() {
        a = start(SplashActivity.class);
        p = MyApp.prefs.preferences;
    }

    void open(Fragment f) {
        FragmentNavigator.of(a, f).commit();
        ShadowLooper.idleMainLooper();
    }

    TextView v(int id) { return a.findViewById(id); }
    String t(int id) { return v(id).getText().toString(); }
    int child(int id) { return ((ViewFlipper) a.findViewById(id)).getDisplayedChild(); }
    String st() { return child(R.id.vfLoaderResend) + " " + t(R.id.txtTimer); }
    String toast(int id) { v(id).performClick(); return ShadowToast.getTextOfLatestToast(); }
    long now() { return System.currentTimeMillis(); }
    void due(long ms) { assertEquals(now() + ms, p.getLong("key14", 0), 2000); }
    String s(String... k) { String r = ""; for (String x : k) r += " " + p.getAll().get(x); return r.trim(); }
    void deadline(long t) { MyApp.prefs.editor.putLong("key14", t).commit(); }

    String send(int id, String body) throws Exception {
        v(id).performClick();
        reply(body.isEmpty() ? 400 : 200, "{" + body.replace('\'', '"') + "}");
        return request().getBody().readUtf8();
    }

    @Test
    public void login() throws Exception {
        open(new LoginFragment());
        v(R.id.edtPhone).setText("۰912");
        assertEquals("mobile=0912", send(R.id.btnLogin, "'verifyRequired':true,'verifyKey':'vk','resendSeconds':90"));
        until(() -> v(R.id.txtPhoneNumber) != null);
        assertEquals("0912 vk true", s("key15", "key16", "key8"));
        due(90000);
        assertEquals("0912", t(R.id.txtPhoneNumber));
        open(new LoginFragment());
        v(R.id.edtPhone).setText("0912");
        send(R.id.btnLogin, "'token':'t','driverId':7");
        until(a::isFinishing);
        assertEquals("t 7 false", s("key2", "key1", "key8"));
    }

    @Test
    public void countdown() {
        open(new VerifyCodeFragment());
        due(60000);
        assertEquals("0 60", st());
        deadline(now() + 45000);
        open(new VerifyCodeFragment());
        assertEquals("0 45", st());
        deadline(1);
        open(new VerifyCodeFragment());
        assertEquals("1 ", st());
    }

    @Test
    public void verify() throws Exception {
        MyApp.prefs.putString("key16", "vk");
        Secure.putString(a.getContentResolver(), Secure.ANDROID_ID, "dev");
        open(new VerifyCodeFragment());
        assertEquals("کد تایید وارد نشده است", toast(R.id.btnAccept));
        v(R.id.edtVerifyCode).setText("123");
        assertEquals("کد تایید به صورت صحیح وارد نشده است", toast(R.id.btnAccept));
        v(R.id.edtVerifyCode).setText("1234");
        assertEquals("verifyKey=vk&code=1234&deviceId=dev", send(R.id.btnAccept, ""));
        until(() -> LoadingDialog.dialog == null);
        assertEquals("کد تایید اشتباه است", ShadowToast.getTextOfLatestToast());
        assertNull(MyApp.prefs.getToken());
        send(R.id.btnAccept, "'token':'t'");
        until(a::isFinishing);
        assertEquals("t false", s("key2", "key8"));
    }

    @Test
    public void resendSmsBack() throws Exception {
        MyApp.prefs.putString("key15", "0912");
        deadline(1);
        open(new VerifyCodeFragment());
        assertEquals("mobile=0912", send(R.id.txtRetry, "'verifyKey':'k2','resendSeconds':30"));
        until(() -> p.contains("key16"));
        assertEquals("0 30", st());
        a.sendBroadcast(new Intent(SMS_RETRIEVED_ACTION).putExtra(EXTRA_STATUS, new Status(0))
                .putExtra(EXTRA_SMS_MESSAGE, "code 4821"));
        ShadowLooper.idleMainLooper();
        assertEquals("4821", t(R.id.edtVerifyCode));
        a.findViewById(R.id.btnBack).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(v(R.id.txtTimer));
    }

    @Test
    public void smsCode() throws Exception {
        open(new LoginFragment());
        v(R.id.btnSmsCode).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("شماره موبایل وارد نشده است", toast(R.id.sendButton));
        v(R.id.mobileInput).setText("0912");
        assertEquals("mobile=0912", send(R.id.sendButton, "'verifyKey':'k3','resendSeconds':120"));
        until(() -> v(R.id.confirmButton).isShown());
        assertTrue(t(R.id.descriptionText).contains("0912") && child(R.id.stepFlipper) == 1 && !v(R.id.sendButton).isShown());
        assertEquals("0 120", child(R.id.timerFlipper) + " " + t(R.id.timerText));
        v(R.id.codeInput).setText("1234");
        assertTrue(send(R.id.confirmButton, "'token':'t'").startsWith("verifyKey=k3&code=1234"));
        until(a::isFinishing);
    }
}
