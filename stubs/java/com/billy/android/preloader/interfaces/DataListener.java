// Stand-in for PreLoader (com.billy.android.preloader), which no registry serves.
// Told, on the main thread, the data a loader loaded.
package com.billy.android.preloader.interfaces;

public interface DataListener<DATA> {
    void onDataArrived(DATA data);
}
