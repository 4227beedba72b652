// Stand-in for PreLoader (com.billy.android.preloader), which no registry serves.
// Loads one piece of data; PreLoader runs it off the main thread.
package com.billy.android.preloader.interfaces;

public interface DataLoader<DATA> {
    DATA loadData();
}
