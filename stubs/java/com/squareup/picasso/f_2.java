// Stands in for Picasso's renamed load Callback.
package com.squareup.picasso;

public interface f_2 {
    void onSuccess();
}
