/*
 * Adapts Retrofit responses and failures, a profile-installer result, dialog clicks, image-load
 * results, location-listener delivery and a Play services client call to one class. The integer
 * kind picks the branch, and target supplies the object that branch casts and acts on. Most
 * Retrofit branches copy a response body into a fragment's list or views, flip a ViewFlipper
 * between loading, content and empty children, or write session values through MyApp.prefs.
 * Failures mostly reset those flippers or dismiss the loading dialog. State is shared through
 * MyApp.currentActivity, MyApp.prefs, the DbHelper singleton, FragmentNavigator.instance and
 * ActionHandler's static dialog.
 */
package app.callbacks;

import okhttp3.ResponseBody;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.AccessibilityOwner;
import ir.welvotia.driver.model.Cancel;
import ir.welvotia.driver.model.CancelReason;
import ir.welvotia.driver.model.Financial;
import ir.welvotia.driver.model.Login;
import ir.welvotia.driver.model.ReportSummery;
import ir.welvotia.driver.model.Trip;
import ir.welvotia.driver.view.activities.SplashActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.ui.TripFragment;
import app.ui.VerifyCodeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves exactly one purpose, fixed at construction, even though it implements every
 * interface. Calling a method whose branch does not match the kind casts target to the wrong type
 * and fails with ClassCastException.
 */
public final class ApiCallback implements Callback, profileinstall.InstallCallback, dialogs.DialogClickListener, com.squareup.picasso.Callback, gmsapi.ClientCall {
    // Selects which of the callback behaviours below this instance performs.
    public final int kind;
    /**
     * The object the selected branch works on: a fragment, panel, click holder, holders.Tuple,
     * receiver, transport or request. Its required type is decided only by kind, so the creator
     * must pair them correctly.
     */
    public final Object target;

    /**
     * Neither argument is checked; a null target surfaces later as a NullPointerException inside
     * the callback method that uses it.
     */
    public ApiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void logCallFailure(Call call, Throwable throwable) {
    }

    private final void ignoreCallFailure(Call call, Throwable throwable) {
    }

    private final void reportCallFailure(Call call, Throwable throwable) {
    }

    private final void retryCallFailure(Call call, Throwable throwable) {
    }

    private final void abortCallFailure(Call call, Throwable throwable) {
    }

    private final void cancelCallFailure(Call call, Throwable throwable) {
    }

    private final void finishCallFailure(Call call, Throwable throwable) {
    }

    private final void failCallFailure(Call call, Throwable throwable) {
    }

    public void deliver(Object object) {
        gmsapi.ListenerKey key;
        // Kinds 14 and 15 forward a stored location result or availability to the listener passed
        // in. Every other kind treats target as a transport whose listener registration must be
        // torn down.
        switch (this.kind) {
            // Target holds the LocationResult captured earlier; the listener argument receives it
            // unchanged.
            case 14:
                ((LocationCallback) object).onLocationResult((LocationResult) this.target);
                return;
            case 15:
                ((LocationCallback) object).onLocationAvailability((LocationAvailability) this.target);
                return;
            // The listener cast here is unused afterwards; only the registration reached through
            // target matters in this branch.
            default:
                LocationCallback locationListener = (LocationCallback) object;
                core.ListenerRegistration registration = ((gmslocation.CallbackTransport) this.target).registration;
                // Clearing active and reading the key under the registration's own lock keeps
                // these two steps consistent with any other code that synchronizes on the same
                // registration.
                synchronized (registration) {
                    registration.active = false;
                    key = registration.listenerRef.key;
                }
                // With no listener key there is nothing to unregister, so the client is only asked
                // to remove the listener when a key exists.
                if (key != null) {
                    registration.client.removeListener(key, 2441);
                    return;
                }
                return;
        }
    }

    /**
     * Sends the location-settings request held in target to the bound location service and
     * completes the given task source from the service's reply. The checkArgument call rejects a
     * null request before any Parcel is built.
     */
    @Override
    public void accept(Object client, Object callback) {
        gmstasks.CompletionSource resultCallback = (gmstasks.CompletionSource) callback;
        clientapi.BaseGmsClient locationClient = (gmslocation.LocationClient) client;
        LocationSettingsRequest locationSettingsRequest = (LocationSettingsRequest) this.target;
        checks.Checks.checkArgument("locationSettingsRequest can't be null", locationSettingsRequest != null);
        binder.BaseProxy service = (gmslocation.LocationServiceProxy) locationClient.getService();
        // The binder wraps the completion source, so the remote side's answer, not this method,
        // completes the caller's task.
        gmslocation.SettingsResultBinder resultBinder = new gmslocation.SettingsResultBinder(resultCallback);
        // The write order is interface token, request, callback binder, then a null string. The
        // receiving service reads fields in sequence, so reordering these writes would misparse
        // the transaction.
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(service.descriptor);
        gmslocation.ParcelHelper.writeParcelable(obtain, locationSettingsRequest);
        obtain.writeStrongBinder(resultBinder);
        obtain.writeString(null);
        // One-way transaction: the call returns without waiting, and the only result path is the
        // binder written above.
        service.transactOneway(obtain, 63);
    }

    /**
     * Called only to log that a compressed profile was found; it does not change the receiver's
     * result.
     */
    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Translates a profile-install result code into a readable name for logging, then records the
     * raw code on the receiving ProfileInstallReceiver held in target.
     */
    @Override
    public void onResult(int resultCode, Object resultData) {
        String name;
        switch (resultCode) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            // Codes without a case, for example 9, are logged with an empty message but still
            // stored below.
            default:
                name = "";
                break;
        }
        // Only these three codes carry an exception in resultData, so only they are logged at
        // error level with a stack trace. Casting resultData for the other codes could fail.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", name, (Throwable) resultData);
        } else {
            Log.d("ProfileInstaller", name);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Kind 5 confirms a selection dialog; every other kind runs the logout sequence for the
     * account screen.
     */
    @Override
    public void onClick() {
        switch (this.kind) {
            case 5:
                // views is a tuple: second is the listener, fourth the chosen items, first the
                // dialog. The listener is notified before the dialog is dismissed.
                selection.SelectionClick selectionClick = (selection.SelectionClick) this.target;
                holders.Tuple views = selectionClick.views;
                ((selection.SelectionListener) views.second).onSelected((ArrayList) views.fourth);
                ((Dialog) selectionClick.views.first).dismiss();
                return;
            default:
                // Logout wipes every stored preference, then all database rows, then rebuilds the
                // taxi meter table empty, stops location tracking and restarts at the splash
                // screen.
                SharedPreferences.Editor editor = MyApp.prefs.editor;
                editor.clear();
                editor.commit();
                Fragment fragment = (app.ui.AccountFragment) this.target;
                database.DbHelper.getInstance(fragment.getContext()).clearAll();
                database.DbHelper dbHelper = database.DbHelper.getInstance(fragment.getContext());
                dbHelper.getClass();
                // Errors while rebuilding the table are swallowed, so logout continues even if the
                // database cannot be opened.
                try {
                    SQLiteDatabase readableDatabase = database.DbHelper.getInstance(dbHelper.context).getReadableDatabase();
                    // Dropping then recreating tblTaxiMeter leaves an empty table with the full
                    // column set. If the create fails the database is closed, any close error is
                    // attached as suppressed, and the original error is rethrown to the outer
                    // catch.
                    try {
                        readableDatabase.execSQL("drop table if exists tblTaxiMeter");
                        readableDatabase.execSQL("create table if not exists tblTaxiMeter(id integer primary key autoincrement, price int, stopTime int, movingTime int, distance float, increaseDistance int, inComePrice float, minPrice int, pricePerKM float, pricePerFirstKM float, startFirstKM int, pricePerStoppingMin int, pricePerMovingMin int, freeDistance int, freeStopTime int, freeMoveTime int, increasePercent int, increasePercentDesc string, startTime long, endTime long, tripCode int, tmCode int, tripType string, maxStopSpeed float, gender int, roundNumber float, roundStatus int, chairPosition int, isPause int, path string)");
                    } catch (Throwable th) {
                        if (readableDatabase != null) {
                            try {
                                readableDatabase.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    // Reached only when both statements succeed; the failure path closes the
                    // database itself.
                    readableDatabase.close();
                } catch (Exception e) {
                }
                // Stopping the location service is best effort; a failure is printed and logout
                // still proceeds.
                Context context = MyApp.currentActivity;
                try {
                    context.stopService(new Intent(context, LocationFinder.class));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                Intent intent = new Intent(MyApp.currentActivity, SplashActivity.class);
                // The current activity is finished first, then the splash activity is launched
                // through the fragment, which still holds its host activity at this point.
                MyApp.currentActivity.finish();
                fragment.startActivity(intent);
                return;
        }
    }

    /**
     * Failure handling per kind: some kinds ignore the error, some only print it, and some reset
     * the screen so it does not stay on a loading view.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
        switch (this.kind) {
            case 0:
            case 1:
            case 4:
            case 8:
            case 11:
            case 12:
            case 20:
            case 28:
                break;
            case 2:
            case 21:
            case 24:
            case 27:
                throwable.printStackTrace();
                break;
            // The tuple's third element is a content binding; child 1 is the same child the
            // success path in onResponse shows for this kind.
            case 9:
                ((layouts.ContentBinding) ((holders.Tuple) this.target).third).flipper.setDisplayedChild(1);
                break;
            // Child 2 is the child onResponse shows when the owner list is empty, so a failure
            // looks like an empty result.
            case 17:
                ((app.ui.AccessibilityOwnersFragment) this.target).binding.flipper.setDisplayedChild(2);
                break;
            case 22:
                ((app.ui.HistoryFragment) this.target).binding.flipper.setDisplayedChild(2);
                break;
            // Login and verification requests only need the loading dialog removed on failure.
            case 23:
            case 26:
                app.util.LoadingDialog.dismiss();
                break;
            case 25:
                throwable.printStackTrace();
                app.util.LoadingDialog.dismiss();
                break;
            // Any kind without a case is treated as a trip list load. The fragment's UI refresh is
            // posted to the main handler; a wrong target type is caught and printed.
            default:
                try {
                    throwable.printStackTrace();
                    app.ui.TripListFragment tripListFragment = (app.ui.TripListFragment) this.target;
                    tripListFragment.getClass();
                    MyApp.handler.post(new runners.UiRunnable(15, tripListFragment));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }

    /**
     * Each case first checks isSuccessful; an unsuccessful response is usually ignored, apart from
     * the list and history kinds that still update their flippers.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            // Status accepted: the trip's action flipper moves to child 1 and the trip screen
            // opens for the same trip.
            case 0:
                if (response.isSuccessful()) {
                    TripStartClick statusClick = (TripStartClick) this.target;
                    statusClick.holder.actionFlipper.setDisplayedChild(1);
                    screens.HostActivity activity = MyApp.currentActivity;
                    utils.FragmentNavigator.of(activity, new TripFragment(0, statusClick.trip)).commit();
                    return;
                }
                return;
            // Arrival is stamped with the device clock at response time, not at the moment of the
            // tap.
            case 1:
                if (response.isSuccessful()) {
                    TripStartClick arrivedClick = (TripStartClick) this.target;
                    arrivedClick.trip.setArrivedAt(new Date());
                    arrivedClick.holder.actionFlipper.setDisplayedChild(2);
                    return;
                }
                return;
            // Trip start. A taxi-meter trip opens the taxi meter only when no taxi meter is
            // already active; otherwise the driver gets a dialog. A trip without the taxi meter
            // just moves its flipper to child 4.
            case 2:
                if (response.isSuccessful()) {
                    TripStartClick startClick = (TripStartClick) this.target;
                    startClick.trip.setStartedAt(new Date());
                    Trip trip = startClick.trip;
                    int useTaxiMeter = trip.getUseTaxiMeter();
                    TripViewHolder holder = startClick.holder;
                    // Only the value 1 means the taxi meter is used; any other value takes the
                    // plain path.
                    if (useTaxiMeter == 1) {
                        // A count of 0 opens a new meter; a count of 1 or more blocks it, so only
                        // one taxi meter runs at a time.
                        if (database.DbHelper.getInstance(startClick.adapter.context).getActiveTaxiMeterCount() <= 0) {
                            screens.HostActivity hostActivity = MyApp.currentActivity;
                            trip.getClass();
                            int tripCode = trip.getTripCode();
                            int taxiMeterCode = trip.getTaxiMeterCode();
                            utils.FragmentNavigator navigator = utils.FragmentNavigator.of(hostActivity, new app.ui.TaxiMeterFragment(tripCode, taxiMeterCode));
                            int containerId = R.id.mainFrame;
                            // The container id is set on FragmentNavigator.instance rather than on
                            // the local navigator, and that instance is then committed.
                            navigator.getClass();
                            utils.FragmentNavigator current = utils.FragmentNavigator.instance;
                            current.containerId = containerId;
                            current.commit();
                            holder.actionFlipper.setDisplayedChild(3);
                            return;
                        }
                        screens.HostActivity dialogActivity = MyApp.currentActivity;
                        dialog.DialogBuilder errorDialog = new dialog.DialogBuilder(dialogActivity, 3);
                        errorDialog.setTitle("خطا");
                        errorDialog.setMessage("لطفا ابتدا تاکسیمترهای فعال خود را تمام کنید");
                        // The positive button hands control to ActionHandler kind 4; the negative
                        // button has no listener, so it just closes the dialog.
                        errorDialog.setPositiveButton("بازکردن تاکسیمتر", new actions.ActionHandler(4));
                        errorDialog.setNegativeButton("باشه", null);
                        errorDialog.show();
                        return;
                    }
                    holder.actionFlipper.setDisplayedChild(4);
                    return;
                }
                return;
            // Dismisses the waiting dialog, then runs the follow-up task if one was given. Nulling
            // the dialog reference prevents a second dismiss of the same dialog.
            case 4:
                if (response.isSuccessful()) {
                    selection.ConfirmTask confirmTask = (selection.ConfirmTask) this.target;
                    panels.WaitingDialog waiting = confirmTask.waiting;
                    waiting.getClass();
                    try {
                        Dialog dialog = waiting.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            waiting.dialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Runnable runnable = confirmTask.onDone;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            // Replaces the list contents in place: clear then addAll keeps the adapter's list
            // reference valid before refresh. A null body or a bad cast is caught and printed,
            // leaving the list empty.
            case 8:
                holders.Tuple listViews = (holders.Tuple) this.target;
                try {
                    if (response.isSuccessful()) {
                        ((ArrayList) listViews.fourth).clear();
                        ((ArrayList) listViews.fourth).addAll((Collection) response.body());
                        ((RecordAdapter) listViews.fifth).refresh();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Unlike kind 8, the content flipper moves to child 1 even on an unsuccessful
            // response, so the screen leaves its loading state either way.
            case 9:
                holders.Tuple pageViews = (holders.Tuple) this.target;
                try {
                    if (response.isSuccessful()) {
                        ((ArrayList) pageViews.fourth).clear();
                        ((ArrayList) pageViews.fourth).addAll((Collection) response.body());
                        ((RecordAdapter) pageViews.fifth).refresh();
                    }
                    ((layouts.ContentBinding) pageViews.third).flipper.setDisplayedChild(1);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            // Status 1 shows one dialog style; any other status shows the other style with the
            // server's message. Both paths then close the cancel panel.
            case 11:
                if (response.isSuccessful()) {
                    if (((Cancel) response.body()).getStatus() == 1) {
                        screens.HostActivity successActivity = MyApp.currentActivity;
                        dialog.DialogBuilder successDialog = new dialog.DialogBuilder(successActivity, 2);
                        successDialog.setPositiveButton("متوجه شدم", null);
                        successDialog.setTitle("موفق");
                        successDialog.setMessage(((Cancel) response.body()).getMessage());
                        successDialog.show();
                    } else {
                        screens.HostActivity requestActivity = MyApp.currentActivity;
                        dialog.DialogBuilder requestDialog = new dialog.DialogBuilder(requestActivity, 3);
                        requestDialog.setPositiveButton("متوجه شدم", null);
                        requestDialog.setTitle("درخواست لغو");
                        requestDialog.setMessage(((Cancel) response.body()).getMessage());
                        requestDialog.show();
                    }
                    // The cancel panel is nested one level deeper, in the Holder stored as target.
                    panels.CancelPanel cancelPanel = (panels.CancelPanel) ((app.common.Holder) this.target).target;
                    cancelPanel.getClass();
                    try {
                        Dialog shownDialog = cancelPanel.dialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    // The reference is cleared even when dismiss threw, so the panel never keeps a
                    // stale dialog.
                    cancelPanel.dialog = null;
                    return;
                }
                return;
            // Fills the cancel panel from the body: views.fourth receives the title, views.third
            // the description, and the reason list is replaced and refreshed before the flipper
            // shows child 1.
            case 12:
                if (response.isSuccessful()) {
                    panels.CancelPanel reasonPanel = (panels.CancelPanel) this.target;
                    ((AppCompatTextView) reasonPanel.views.fourth).setText(((CancelReason) response.body()).getTitle());
                    ((AppCompatTextView) reasonPanel.views.third).setText(((CancelReason) response.body()).getDescription());
                    reasonPanel.reasons.clear();
                    reasonPanel.reasons.addAll(((CancelReason) response.body()).getReasons());
                    reasonPanel.adapter.refresh();
                    ((ViewFlipper) reasonPanel.views.fifth).setDisplayedChild(1);
                    return;
                }
                return;
            // Child 1 shows the list when at least one owner arrived; zero owners or an
            // unsuccessful response both show child 2. The server message is set only on success.
            case 17:
                app.ui.AccessibilityOwnersFragment ownersFragment = (app.ui.AccessibilityOwnersFragment) this.target;
                try {
                    if (response.isSuccessful()) {
                        ownersFragment.owners.clear();
                        ownersFragment.owners.addAll(((AccessibilityOwner) response.body()).getOwners());
                        ownersFragment.binding.flipper.setDisplayedChild(ownersFragment.owners.size() > 0 ? 1 : 2);
                        ownersFragment.adapter.refresh();
                        ownersFragment.binding.messageText.setText(((AccessibilityOwner) response.body()).getMessage());
                    } else {
                        ownersFragment.binding.flipper.setDisplayedChild(2);
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            // Shows a dialog listing the received reasons. Picking one is handled by a new
            // callback of kind 19 wrapping this instance, passed with the list to the click
            // listener.
            case 20:
                if (response.isSuccessful()) {
                    List list = (List) response.body();
                    ApiCallback apiCallback = new ApiCallback(19, this);
                    // ActionHandler.instance is created on first use only; later responses reuse
                    // it. The dialog is replaced on every response.
                    if (actions.ActionHandler.instance == null) {
                        actions.ActionHandler.instance = new actions.ActionHandler(10);
                    }
                    screens.HostActivity reasonActivity = MyApp.currentActivity;
                    actions.ActionHandler.dialog = new Dialog(reasonActivity);
                    // Android accepts requestFeature only before content
                    // is set, so this must stay ahead of setContentView.
                    actions.ActionHandler.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    actions.ActionHandler.dialog.setContentView(R.layout.dialog_select_reason);
                    actions.ActionHandler.dialog.setCancelable(true);
                    actions.ActionHandler.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The window's attributes are read and written back unchanged.
                    WindowManager.LayoutParams layoutParams = actions.ActionHandler.dialog.getWindow().getAttributes();
                    actions.ActionHandler.dialog.getWindow().setAttributes(layoutParams);
                    ListView listView = (ListView) actions.ActionHandler.dialog.findViewById(R.id.listView);
                    Context context = MyApp.appContext;
                    // The adapter gets the raw list and an inflater from the application context,
                    // not the activity.
                    SimpleListAdapter listAdapter = new SimpleListAdapter(0);
                    listAdapter.items = list;
                    listAdapter.inflater = LayoutInflater.from(context);
                    listView.setDivider(null);
                    listView.setAdapter(listAdapter);
                    listView.setOnItemClickListener(new screens.ReasonItemClickListener(apiCallback, list));
                    actions.ActionHandler.dialog.show();
                    return;
                }
                return;
            // After the success dialog, all five input fields are cleared so the same deposit is
            // not resubmitted by accident.
            case 21:
                if (response.isSuccessful()) {
                    screens.HostActivity depositActivity = MyApp.currentActivity;
                    dialog.DialogBuilder depositDialog = new dialog.DialogBuilder(depositActivity, 2);
                    depositDialog.setTitle("ثبت موفق");
                    depositDialog.setMessage("اعلام واریز با موفقیت ثبت شد و پس از تایید به حساب شما منظور میگردد");
                    depositDialog.setPositiveButton("باشه", null);
                    depositDialog.show();
                    app.ui.CardToCardFragment depositFragment = (app.ui.CardToCardFragment) this.target;
                    depositFragment.binding.edtCardDigits.setText("");
                    depositFragment.binding.edtBankName.setText("");
                    depositFragment.binding.edtTrackingNumber.setText("");
                    depositFragment.binding.edtAmount.setText("");
                    depositFragment.binding.edtDescription.setText("");
                    return;
                }
                return;
            // Same pattern as kind 17: non-empty items show child 1; an empty list or failure
            // shows child 2.
            case 22:
                app.ui.HistoryFragment historyFragment = (app.ui.HistoryFragment) this.target;
                if (response.isSuccessful()) {
                    historyFragment.items.clear();
                    historyFragment.items.addAll((Collection) response.body());
                    if (historyFragment.items.size() > 0) {
                        historyFragment.binding.flipper.setDisplayedChild(1);
                    } else {
                        historyFragment.binding.flipper.setDisplayedChild(2);
                    }
                    historyFragment.adapter.refresh();
                    return;
                }
                historyFragment.binding.flipper.setDisplayedChild(2);
                return;
            // The loading dialog is dismissed before anything else, so it disappears whether or
            // not the request succeeded.
            case 23:
                app.util.LoadingDialog.dismiss();
                if (response.isSuccessful()) {
                    // Resend delay in seconds from the server; the verify key is saved before the
                    // screen switches to the code step.
                    int duration = ((Login) response.body()).getResendSeconds();
                    MyApp.prefs.putString("key16", ((Login) response.body()).getVerifyKey());
                    app.ui.SmsCodeFragment smsCodeFragment = (app.ui.SmsCodeFragment) this.target;
                    smsCodeFragment.binding.descriptionText.setText("پیامک تایید به " + smsCodeFragment.mobile + " ارسال گردید.");
                    // The deadline is now plus the delay, and the remaining time is recomputed at
                    // once. For 90 seconds the remaining time is about 90000 ms, so a 90-second
                    // countdown starts on timer child 0.
                    long finishTimeInMillis = Calendar.getInstance().getTimeInMillis() + ((long) (duration * 1000));
                    smsCodeFragment.binding.confirmButton.setVisibility(View.VISIBLE);
                    smsCodeFragment.binding.stepFlipper.setDisplayedChild(1);
                    smsCodeFragment.binding.sendButton.setVisibility(View.GONE);
                    long timeInMillis = finishTimeInMillis - Calendar.getInstance().getTimeInMillis();
                    if (timeInMillis > 0) {
                        smsCodeFragment.binding.timerFlipper.setDisplayedChild(0);
                        smsCodeFragment.remainingMillis = timeInMillis;
                        new app.ui.CodeCountdown(smsCodeFragment, smsCodeFragment.remainingMillis, 0).start();
                        return;
                    } else if (MyApp.prefs.preferences.getLong("key14", 0) == 0) {
                        app.storage.Preferences prefManager = MyApp.prefs;
                        long resendAt = Calendar.getInstance().getTimeInMillis() + 60000L;
                        SharedPreferences.Editor timerEditor = prefManager.editor;
                        timerEditor.putLong("key14", resendAt);
                        timerEditor.commit();
                        smsCodeFragment.remainingMillis = 60000L;
                        new app.ui.CodeCountdown(smsCodeFragment, smsCodeFragment.remainingMillis, 0).start();
                        return;
                    } else {
                        smsCodeFragment.binding.timerFlipper.setDisplayedChild(1);
                        return;
                    }
                } else {
                    return;
                }
            // The body text is used as the address the web view loads. A read failure is rethrown
            // unchecked rather than ignored.
            case 24:
                app.ui.GuideFragment guideFragment = (app.ui.GuideFragment) this.target;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String str = ((ResponseBody) response.body()).string();
                        guideFragment.binding.webView.getSettings().setJavaScriptEnabled(true);
                        guideFragment.binding.webView.loadUrl(str);
                        return;
                    } catch (IOException e7) {
                        throw new RuntimeException(e7);
                    }
                } else {
                    return;
                }
            // Updates transactions, balance and queue buttons from the body; the loading dialog is
            // dismissed after the success path and on failure alike.
            case 25:
                if (response.isSuccessful()) {
                    app.ui.FinancialFragment financialFragment = (app.ui.FinancialFragment) this.target;
                    financialFragment.transactions.clear();
                    financialFragment.transactions.addAll(((Financial) response.body()).getTransactions());
                    financialFragment.adapter.refresh();
                    financialFragment.showBalance(((Financial) response.body()).getBalance());
                    // The balance is also written under key32 so it stays available after this
                    // screen closes.
                    app.storage.Preferences balancePrefs = MyApp.prefs;
                    int balance = ((Financial) response.body()).getBalance();
                    SharedPreferences.Editor balanceEditor = balancePrefs.editor;
                    balanceEditor.putInt("key32", balance);
                    balanceEditor.commit();
                    financialFragment.financial = (Financial) response.body();
                    int queueAtMe = ((Financial) response.body()).getQueueAtMe();
                    int queueAtCarDown = ((Financial) response.body()).getQueueAtCarDown();
                    int queueAtHome = ((Financial) response.body()).getQueueAtHome();
                    // Each queue button is enabled only when its flag equals 1, so 0 or any other
                    // value disables it.
                    financialFragment.binding.queueButtons.atHomeButton.setEnabled(queueAtHome == 1);
                    financialFragment.binding.queueButtons.atCarDownButton.setEnabled(queueAtCarDown == 1);
                    financialFragment.binding.queueButtons.atMeButton.setEnabled(queueAtMe == 1);
                    // The click handler is given the whole response, not only the parsed body.
                    financialFragment.binding.queueButtons.atMeButton.setOnClickListener(new clicks.ClickHandler(11, response));
                }
                app.util.LoadingDialog.dismiss();
                return;
            // Login. If verification is required, the resend deadline and verify key are stored,
            // key8 is set true, and the verify screen replaces the current one without a back
            // stack entry. Otherwise the token and driver id are stored, key8 is set false and the
            // activity restarts.
            case 26:
                app.util.LoadingDialog.dismiss();
                if (response.isSuccessful()) {
                    if (((Login) response.body()).isVerifyRequired()) {
                        String verifyKey = ((Login) response.body()).getVerifyKey();
                        int resendSeconds = ((Login) response.body()).getResendSeconds();
                        app.storage.Preferences loginPrefs = MyApp.prefs;
                        // Resend deadline in absolute milliseconds; for 120 seconds it is now plus
                        // 120000.
                        long resendAt = Calendar.getInstance().getTimeInMillis() + ((long) (resendSeconds * 1000));
                        SharedPreferences.Editor loginEditor = loginPrefs.editor;
                        loginEditor.putLong("key14", resendAt);
                        loginEditor.commit();
                        MyApp.prefs.putString("key16", verifyKey);
                        SharedPreferences.Editor verifyEditor = MyApp.prefs.editor;
                        verifyEditor.putBoolean("key8", true);
                        verifyEditor.commit();
                        utils.FragmentNavigator.of(MyApp.currentActivity, new VerifyCodeFragment()).getClass();
                        utils.FragmentNavigator verifyNavigator = utils.FragmentNavigator.instance;
                        verifyNavigator.addToBackStack = false;
                        verifyNavigator.containerId = R.id.mainFrame;
                        verifyNavigator.commit();
                        return;
                    }
                    MyApp.prefs.putString("key2", ((Login) response.body()).getToken());
                    MyApp.prefs.putString("key1", ((Login) response.body()).getDriverId());
                    SharedPreferences.Editor logoutEditor = MyApp.prefs.editor;
                    logoutEditor.putBoolean("key8", false);
                    logoutEditor.commit();
                    app.ui.LoginFragment loginFragment = (app.ui.LoginFragment) this.target;
                    // Relaunching with the activity's own intent after finish reloads it with the
                    // new session values.
                    Intent intent = loginFragment.getActivity().getIntent();
                    loginFragment.getActivity().finish();
                    loginFragment.startActivity(intent);
                }
                return;
            // Same handling as kind 24, for the policy screen's web view.
            case 27:
                app.ui.PolicyFragment policyFragment = (app.ui.PolicyFragment) this.target;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String str2 = ((ResponseBody) response.body()).string();
                        policyFragment.binding.webView.getSettings().setJavaScriptEnabled(true);
                        policyFragment.binding.webView.loadUrl(str2);
                        return;
                    } catch (IOException e8) {
                        throw new RuntimeException(e8);
                    }
                } else {
                    return;
                }
            // Fills the report summary. Work minutes become hours and minutes with integer
            // division and remainder, so 135 shows 2:15 and 125 shows 2:5, without padding.
            case 28:
                app.ui.ReportFragment reportFragment = (app.ui.ReportFragment) this.target;
                if (response.isSuccessful()) {
                    try {
                        app.ui.ReportFragment.showDailyReports(reportFragment, ((ReportSummery) response.body()).getDailyReports());
                        reportFragment.binding.workTimeText.setText((((ReportSummery) response.body()).getWorkMinutes() / 60) + ":" + (((ReportSummery) response.body()).getWorkMinutes() % 60) + " ساعت");
                        reportFragment.binding.distanceText.setText(((ReportSummery) response.body()).getDistance() + " KM");
                        reportFragment.binding.tripCountText.setText(((ReportSummery) response.body()).getTripCount() + " سفر");
                        // Income is multiplied by the float stored under key38, which defaults to
                        // 0, then turned into text and formatted before the currency is appended.
                        // For 1000 and 1.5 the formatter receives 1500.0.
                        reportFragment.binding.incomeText.setText(utils.NumberFormatter.format("" + (((ReportSummery) response.body()).getIncome() * MyApp.prefs.preferences.getFloat("key38", 0.0f))) + " " + MyApp.prefs.getCurrency());
                        reportFragment.binding.flipper.setDisplayedChild(1);
                        return;
                    } catch (Exception e9) {
                        e9.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            // Kinds without a case load the trip list. The UI refresh is posted on the main
            // handler whether or not the request succeeded; any exception, including a null body,
            // is caught and printed.
            default:
                app.ui.TripListFragment tripListFragment = (app.ui.TripListFragment) this.target;
                try {
                    if (response.isSuccessful()) {
                        tripListFragment.trips.clear();
                        tripListFragment.trips.addAll((Collection) response.body());
                        tripListFragment.adapter.refresh();
                    }
                    tripListFragment.getClass();
                    MyApp.handler.post(new runners.UiRunnable(15, tripListFragment));
                    response.isSuccessful();
                    tripListFragment.trips.size();
                    ((List) response.body()).size();
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Image loaded: the image view is made visible. Exceptions, such as a target of another type,
     * are ignored, so a failure leaves the view hidden.
     */
    @Override
    public void onSuccess() {
        try {
            ((panels.ImagePanel) this.target).binding.image.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
