/*
 * Contract for producing a non-null ImageView that shows one data item inside a given container.
 */
package com.torletia.Interface;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageLoaderManager<T> {
     @NonNull
     ImageView display(@NonNull ViewGroup container, T dataItem);
}
