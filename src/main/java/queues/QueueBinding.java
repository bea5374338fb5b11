/*
 * Looks up the three queue buttons under the given root once; an id missing from that root leaves
 * its field null.
 */
package queues;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import ir.welvotia.driver.R;

public class QueueBinding {
    public final AppCompatButton atHomeButton;
    public final AppCompatButton atCarDownButton;
    public final AppCompatButton atMeButton;

    public QueueBinding(View root) {
        atHomeButton = root.findViewById(R.id.atHomeButton);
        atCarDownButton = root.findViewById(R.id.atCarDownButton);
        atMeButton = root.findViewById(R.id.atMeButton);
    }
}
