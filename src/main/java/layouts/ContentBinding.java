/*
 * Holds the flipper and the image of one content area; both are final and set once in the
 * constructor.
 */
package layouts;

import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;

// A content area: its flipper (0 loading, 1 content) and its image.
public class ContentBinding {
    public final ViewFlipper flipper;
    public final AppCompatImageView image;

    public ContentBinding(ViewFlipper flipper, AppCompatImageView image) {
        this.flipper = flipper;
        this.image = image;
    }
}
