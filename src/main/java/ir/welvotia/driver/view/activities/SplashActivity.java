package ir.welvotia.driver.view.activities;

import dialog.DialogBuilder;

import common.RetryListener;
import common.SplashBinding;

import utils.FragmentNavigator;
import util.AppUtils;
import utils.LocationUtils;

import views.ViewFinder;

import listeners.LocationSettingsListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import app.task.TaskHandler;

import app.ui.LoginFragment;
import app.ui.VerifyCodeFragment;

import config.AppConfig;

import screens.HostActivity;

import handlers.OptionListener;
import handlers.SettingsListener;
import handlers.SplashCallback;
import handlers.StartupRunnable;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;
import ir.welvotia.driver.model.BlockedApp;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;
import device.SimInfoReader;

public class SplashActivity extends HostActivity {

    public SplashBinding binding;

    public ViewFlipper viewFlipper;


    public static final int DEFAULT_STATE = 0;
    public AppCompatTextView versionText;


    public final SplashCallback appCheckCallback = new SplashCallback(this, 2);
    public final SplashCallback basicInfoCallback = new SplashCallback(this, 3);
    /**
     * Cleared by showOverlayPermissionDialog, so the overlay prompt appears at most once per
     * activity instance. After that, a missing overlay permission no longer stops the chain in
     * checkPermissions.
     */
    public boolean overlayPromptPending = true;
    /** Cleared when notifications are asked for, so a denial (answered under 1982) does not ask again. */
    public boolean notificationPromptPending = true;


    /**
     * Checks whether any blocked apps are installed on the device.
     * <p>
     * If a blocked app is found, a dialog is shown to prevent login.
     * Otherwise, permission checks continue.
     *
     * @param context     The activity context.
     * @param blockedApps The list of blocked applications.
     */
    public static void checkBlockedApps(SplashActivity context, List<BlockedApp> blockedApps) {
        // Only the first installed blocked app gets a dialog; the method then returns, so the
        // permission checks run only when no listed app matched. An empty list goes straight to
        // the checks.
        for (BlockedApp blockedApp : blockedApps) {
            Context ctx = MyApp.currentActivity;
            String blockedPackage = blockedApp.getPackageName();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Only packages with a launcher activity are matched, so a blocked app that has no
            // launcher entry is not detected. The launcher query is repeated for every blocked
            // app.
            final List<ResolveInfo> appList = ctx.getPackageManager().queryIntentActivities(intent, 0);
            ArrayList<String> appListPackage = new ArrayList<>();
            for (ResolveInfo resolveInfo : appList) {
                appListPackage.add(resolveInfo.activityInfo.applicationInfo.packageName);
            }
            if (!appListPackage.contains(blockedPackage)) continue;
            DialogBuilder dialogBuilder = new DialogBuilder(MyApp.currentActivity, 3);
            dialogBuilder.setTitle("ورود ممنوع");
            dialogBuilder.setNegativeButton("بستن برنامه", new OptionListener(0));
            // Retry passes the same list back, so the whole blocked-app scan runs again before the
            // permission checks.
            dialogBuilder.setPositiveButton("تلاش مجدد", new RetryListener(10, context, blockedApps));
            // Not cancelable, so the user must either close the app or retry; there is no path
            // that skips the check.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setMessage("جهت ورود لطفا نرم افزار راننده " + blockedApp.getAppName() + " را حذف نمایید.");
            dialogBuilder.show();
            return;
        }
        context.checkPermissions();
    }

    /**
     * Re-runs the permission checks when an activity started for one of the known request codes returns.
     *
     * @param requestCode Code identifying the request.
     * @param resultCode  Result code returned by the started activity.
     * @param data        Optional data returned by the started activity.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes restart the full permission chain from step 1. Other codes are
        // handled only by super.
        if (requestCode == 9235) {
            checkPermissions();
        } else if (requestCode == 9153) {
            checkPermissions();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.getInstance().packageName = getPackageName();
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // Holds the resource id that was checked last, so the exception below can name the view
        // that is missing.
        int id;
        // Every required view of the layout must exist; a missing one aborts with its resource name
        missingId:
        {
            id = R.id.appName;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.avl;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.btnTryAgain;
            AppCompatButton tryAgainButton = (AppCompatButton) ViewFinder.findChildViewById(id, view);
            if (tryAgainButton == null) break missingId;
            id = R.id.fl_splash;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.llLoader;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.mainFrame;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.op_button;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.qrCode;
            if (ViewFinder.findChildViewById(id, view) == null) break missingId;
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout) view;
            id = R.id.txtVersionName;
            AppCompatTextView versionNameView = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
            if (versionNameView == null) break missingId;
            id = R.id.vfLoader;
            ViewFlipper loaderFlipper = (ViewFlipper) ViewFinder.findChildViewById(id, view);
            if (loaderFlipper == null) break missingId;

            binding = new SplashBinding(root, tryAgainButton, versionNameView, loaderFlipper, 21);
            setContentView(root);
            versionText = (AppCompatTextView) binding.txtVersionName;
            viewFlipper = (ViewFlipper) binding.vfLoader;
            binding.btnTryAgain.setOnClickListener(v -> {
                if (this.viewFlipper != null) {
                    this.viewFlipper.setDisplayedChild(DEFAULT_STATE);
                }
                checkAppVersion();
            });
            // The startup runnable runs on the shared handler one second after creation, not
            // immediately.
            MyApp.handler.postDelayed(new StartupRunnable(1, this), 1000L);
            this.versionText.setText(((PackageInfo) new TaskHandler(this, 6).payload).versionName);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-runs the permission checks when one of the known permission requests returns.
     *
     * @param requestCode The request code corresponding to the permission request.
     * @param permissions The requested permissions.
     * @param grantResult The results of the permission request.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // This is a separate if rather than part of the else-if chain, but the codes differ, so
        // one result triggers at most one recheck.
        if (requestCode == 6415) {
            checkPermissions();
        }
        if (requestCode == 1962 || requestCode == 1982) {
            checkPermissions();
        } else if (requestCode == 2010) {
            checkPermissions();
        } else if (requestCode == 2346) {
            checkPermissions();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Dialogs, permission checks and the blocked-app scan all use MyApp.currentActivity rather
        // than this, so it must point here before they run.
        MyApp.currentActivity = this;
    }


    public final void checkAppVersion() {
        PublicAPIs publicAPIs = new ApiClient().getPublicApi();
        int sdkInt = Build.VERSION.SDK_INT;
        String simNumber;
        // If reading the SIM list throws, for example because get(0) is called on an empty list,
        // the request is still sent with a null number.
        try {
            simNumber = new SimInfoReader(MyApp.appContext)
                    .getSimNumbers().get(0);
        } catch (Exception e) {
            e.printStackTrace();
            simNumber = null;
        }
        publicAPIs.checkApp(261, sdkInt, "Android", simNumber
        ).enqueue(appCheckCallback);
    }


    /**
     * Checks all necessary app permissions sequentially and navigates accordingly.
     * <p>
     * This method ensures:
     * - Location permission is granted
     * - Background GPS location permission is granted (API 29+)
     * - Overlay permission is granted
     * - Notification permission is requested (API 33+)
     * - GPS is enabled
     * - Battery power save mode is reported to the user
     * - If all conditions are met, navigation proceeds.
     */
    public final void checkPermissions() {
        // Child 1 stays visible while the checks run; navigateNext switches back to DEFAULT_STATE.
        if (viewFlipper != null)
            viewFlipper.setDisplayedChild(1);

        // The steps are strictly ordered. Each step that shows a dialog returns, so only one
        // prompt is open at a time. The chain resumes when its listener or a result callback calls
        // checkPermissions again.
        int sdkInt = Build.VERSION.SDK_INT;
        // Step 1: Ensure essential location permissions are granted
        if (ActivityCompat.checkSelfPermission(MyApp.currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(MyApp.currentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            DialogBuilder dialogBuilder = new DialogBuilder(MyApp.currentActivity, 3);
            dialogBuilder.setMessage("دسترسی به مکان کنونی شما وجود ندارد باید برای ادامه اجازه این دسترسی را بدهید.");
            dialogBuilder.setTitle("دسترسی به مکان یاب");
            dialogBuilder.setNegativeButton("تنظیمات دسترسی", new SettingsListener(0));
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
            return;
        }

        // Step 2: Ask for background GPS permission for API 29+
        if (sdkInt >=
                Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(MyApp.currentActivity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                DialogBuilder dialogBuilder = new DialogBuilder(MyApp.currentActivity, 3);
                dialogBuilder.setMessage("برای اطمینان از دریافت درخواست های سفر در شرایطی که میخواهید هم زمان از اپلیکیشن های دیگر استفاده کنید، بهتر است به اپیلیکشن اجازه بدهید در پس زمینه دستگاه اجرا شود.");
                dialogBuilder.setTitle("بهبود اجرای اپلیکیشن در پس زمینه");
                dialogBuilder.setNegativeButton("تنظیمات دسترسی", new OptionListener(1));
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
                return;
            }
        }

        // Step 3: Verify overlay permission
        if (!Settings.canDrawOverlays(MyApp.currentActivity) && overlayPromptPending) {
            showOverlayPermissionDialog();

            return;
        }

        // Step 4: Request notification permission for API 33+
        if (sdkInt >=
                Build.VERSION_CODES.TIRAMISU) {
            if (notificationPromptPending && ActivityCompat.checkSelfPermission(MyApp.currentActivity, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                notificationPromptPending = false;
                ActivityCompat.requestPermissions(MyApp.currentActivity, AppUtils.NOTIFICATION_PERMISSIONS,
                        1982);
                return;
            }
        }
        // Step 5: Ensure GPS is enabled
        if (!LocationUtils.isGpsEnabled(MyApp.currentActivity)) {
            // A failure to show the GPS dialog is only logged. The method still returns, so
            // navigation waits for GPS to be enabled.
            try {
                DialogBuilder dialogBuilder = new DialogBuilder(MyApp.currentActivity, 3);
                dialogBuilder.setMessage("موقعیت مکانی شما خاموش میباشد. برای ادامه فعالیت در برنامه باید GPS دستگاه خود را روشن نمایید.");
                dialogBuilder.setTitle("خطای موقعیت");
                dialogBuilder.setNegativeButton("تلاش مجدد", new SplashCallback(this, 0));
                dialogBuilder.setPositiveButton("فعال سازی", new LocationSettingsListener(29));
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }


        // Step 6: Check for battery power save mode
        PowerManager powerManager = (PowerManager) MyApp.currentActivity.getSystemService(Context.POWER_SERVICE);
        // Power save mode is only reported. The dialog's button continues through SplashCallback
        // rather than blocking the flow.
        if (powerManager.isPowerSaveMode()) {
            DialogBuilder dialogBuilder = new DialogBuilder(MyApp.currentActivity, 3);
            dialogBuilder.setTitle("بهینه سازی باطری");
            dialogBuilder.setMessage("برای بهبود عملکرد برنامه در پس زمینه بهتر است بهینه سازی باطری را غیر فعال کنید ");
            dialogBuilder.setNegativeButton("متوجه شدم", new SplashCallback(this, 1));
            dialogBuilder.show();
            return;
        }
        // Step 7: Navigate to the next screen after all permissions are checked
        navigateNext();
    }

    /**
     * Navigates to the next screen based on the user's authentication state.
     */
    public final void navigateNext() {
        if (viewFlipper != null)
            viewFlipper.setDisplayedChild(DEFAULT_STATE);
        // Without a token, the "key8" flag decides between the verify-code screen and the login
        // screen.
        if (MyApp.prefs.getToken() == null) {
            if (MyApp.prefs.preferences.getBoolean("key8", false)) {
                FragmentNavigator.of(MyApp.currentActivity, new VerifyCodeFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                // These settings go on the navigator instance that open prepared, and they must be
                // set before commit. The fragment replaces mainFrame without a back-stack entry.
                navigator.addToBackStack = false;
                navigator.containerId = R.id.mainFrame;
                navigator.commit();
            } else {
                FragmentNavigator.of(MyApp.currentActivity, new LoginFragment());
                FragmentNavigator navigator = FragmentNavigator.instance;
                navigator.addToBackStack = false;
                navigator.containerId = R.id.mainFrame;
                navigator.commit();
            }
        } else {
            // With a token, basic info is requested, and basicInfoCallback handles the next step.
            // A thrown exception is only logged and leaves the flipper on DEFAULT_STATE.
            try {
                PublicAPIs publicAPIs = new ApiClient().getApi(true);
                publicAPIs.getBasicInfo(261, AppUtils.getDeviceId(MyApp.currentActivity)).enqueue(basicInfoCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows a dialog requesting overlay permission from the user.
     */
    public final void showOverlayPermissionDialog() {
        // Cleared before the dialog is shown, so a later checkPermissions call does not prompt for
        // the overlay permission again.
        overlayPromptPending = false;
        DialogBuilder dialogBuilder = new DialogBuilder(MyApp.currentActivity, 3);
        dialogBuilder.setMessage("به منظور مشاهده تمامی سفرها هنگامی که در برنامه نیستید، لازم است اجازه نمایش بروی سایز برنامه ها را بدهید");
        dialogBuilder.setTitle("نمایش بروی سایر برنامه ها");
        dialogBuilder.setNegativeButton("تنظیمات دسترسی", new SettingsListener(1));

        dialogBuilder.setPositiveButton("فعلا نه", new SplashCallback(this, 4));

        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

}
