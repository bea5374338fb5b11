// Stands in for Picasso's renamed Utils: the shared key builder of the main thread.
package com.squareup.picasso;

public final class N_2 {
    public static final StringBuilder a = new StringBuilder();
}
