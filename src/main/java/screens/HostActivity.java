package screens;

import androidx.appcompat.app.AppCompatActivity;

import ir.welvotia.driver.controller.MyApp;

// The base of the app's activities: the one that resumes becomes MyApp.currentActivity.
public class HostActivity extends AppCompatActivity {
    @Override
    public void onResume() {
        super.onResume();
        MyApp.currentActivity = this;
    }
}
