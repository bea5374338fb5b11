/*
 * Collects the phone number of each active SIM subscription. It returns an empty list when the
 * subscription list is null or the permission is missing.
 */
package device;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

public class SimInfoReader {
    public final Context context;

    public SimInfoReader(Context context) {
        this.context = context;
    }

    public List<String> getSimNumbers() {
        List<String> numbers = new ArrayList<>();
        try {
            SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
            List<SubscriptionInfo> infos = manager.getActiveSubscriptionInfoList();
            if (infos != null) {
                // Numbers are added as reported, so an entry may be empty when the SIM does not
                // expose its number.
                for (SubscriptionInfo info : infos) numbers.add(info.getNumber());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return numbers;
    }
}
