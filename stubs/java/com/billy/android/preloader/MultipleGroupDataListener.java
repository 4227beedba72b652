// Stand-in for PreLoader (com.billy.android.preloader), which no registry serves.
// Told, on the main thread, the data of several loaders at once, by the keys PreLoader.preLoad gave them.
package com.billy.android.preloader;

import java.util.Map;

public interface MultipleGroupDataListener {
    void onDataArrived(Map<String, Object> data);
}
