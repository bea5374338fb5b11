/*
 * Carries one view for a callback that acts on it later.
 */
package app.callbacks;

import android.view.View;

// The image view that shows once its picture has loaded (TaskHandler.onSuccess).
public class ImageHolder {
    public final View imageView;

    public ImageHolder(View imageView) {
        this.imageView = imageView;
    }
}
