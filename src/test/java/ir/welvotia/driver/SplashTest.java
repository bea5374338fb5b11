package ir.welvotia.driver;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.welvotia.driver.view.activities.SplashActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void showsVersionName() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("2.6.1", ((TextView) activity.findViewById(R.id.txtVersionName)).getText().toString());
    }
}
