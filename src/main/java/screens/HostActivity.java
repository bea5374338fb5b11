/*
 * Records each resumed screen in MyApp.currentActivity, so code that has no context reference can
 * reach the front screen.
 */
package screens;

import androidx.appcompat.app.AppCompatActivity;

import ir.welvotia.driver.controller.MyApp;

public class HostActivity extends AppCompatActivity {
    @Override
    public void onResume() {
        super.onResume();
        MyApp.currentActivity = this;
    }
}
