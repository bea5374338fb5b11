/*
 * Carries one public ContentBinding, which stays null until a caller assigns it.
 */
package panels;

import layouts.ContentBinding;

// A page whose image shows once loaded (ApiCallback.onSuccess).
public class ImagePanel {
    public ContentBinding binding;
}
