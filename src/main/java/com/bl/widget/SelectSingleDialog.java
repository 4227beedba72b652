/*
 * Full-width, bottom-anchored dialog built on CommonDialog with the select layout. setWindowParams
 * must be called before the getters: it passes the layout and window settings to the base class
 * and only then looks up the title, grid and list views, so until it runs every getter returns
 * null.
 */
package com.bl.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bl.cloudstore.R;

public class SelectSingleDialog extends CommonDialog {

    private TextView mTitle;
    private GridView gridViewEmotion;
    private ListView listView;
    private RadioGroup rgSex;

    public SelectSingleDialog(Context context) {
        super(context, R.style.cs_dialog);
    }

    public void setWindowParams() {
        super.setWindowParams(R.layout.cs_layout_select_dialog, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, true, true);

        // The lookups come after super.setWindowParams so that the select layout has been set on
        // the dialog when they run.
        mTitle = (TextView) findViewById(R.id.select_tv_title);
        gridViewEmotion = (GridView) findViewById(R.id.select_gridview_emotion);
        listView = (ListView) findViewById(R.id.select_listview);
    }

    public TextView getmTitle() {
        return mTitle;
    }

    public GridView getGridViewEmotion() {
        return gridViewEmotion;
    }

    public ListView getListView() {
        return listView;
    }
}
