/*
 * Full-screen image viewer that reads its image list from the launching intent and passes it to
 * BasePreviewPage setters. The extras are checked in a fixed order, imageUri, params, imageUris,
 * imageUrls, IMImages, and only the first one present is used; with none, no list is set. A
 * confirmed single tap or a back press finishes the activity.
 */
package com.bl.toolkit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bl.cloudstore.R;
import com.bl.context.IMImageCacheContext1;
import com.bl.util.FileUtil;
import com.bl.widget.PreviewPage.BasePreviewPage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * Display a large image
 */
public class ImageReviewPage extends BasePreviewPage {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_image_review_page);
        // The view pager is bound before any list is set.
        initViewPagerById(R.id.review_viewpager);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("imageUri")) {
                String imageUrl = intent.getStringExtra("imageUri");
                List<String> list = new ArrayList<>(1);
                list.add(imageUrl);
                setImageUrlList(list);
            } else if (intent.hasExtra("params")) {
                String paramsJson = intent.getStringExtra("params");
                // params must be a JSON object string; a null string gives a null object, and
                // has() is then called on it.
                JsonObject jsonParams = new Gson().fromJson(paramsJson, JsonObject.class);
                if (jsonParams.has("imageUri")) {
                    String imageUrl = jsonParams.get("imageUri").getAsString();
                    List<String> list = new ArrayList<>(1);
                    list.add(imageUrl);
                    setImageUrlList(list);
                }
                // When params holds both keys, the imgUrl list is set after the single imageUri
                // list.
                if (jsonParams.has("imgUrl")) {
                    JsonArray imgUrlArr = jsonParams.get("imgUrl").getAsJsonArray();
                    List<String> imageUriList = new ArrayList<>();
                    Gson gson = new Gson();
                    for (JsonElement je : imgUrlArr) {
                        // Each array element is converted to a String through Gson.
                        String item = gson.fromJson(je, new TypeToken<String>() {
                        }.getType());
                        imageUriList.add(item);
                    }
                    // The start position defaults to 0 when index is absent.
                    int index = 0;
                    if (jsonParams.has("index"))
                        index = jsonParams.get("index").getAsInt();
                    setImageUrlList(imageUriList, index);
                }
            } else if (intent.hasExtra("imageUris")) {
                // Each ImageInfo supplies a full-size URL and a thumbnail file in
                // FileUtil.cacheDir named by thumbUuid; the two lists stay index-aligned.
                List<IMImageCacheContext1.ImageInfo> imageUriList = (List<IMImageCacheContext1.ImageInfo>) intent.getSerializableExtra("imageUris");
                List<String> urlList = new ArrayList<>();
                List<String> placeHolderUrlList = new ArrayList<>();
                for (int i = 0; i < imageUriList.size(); i++) {
                    String url = imageUriList.get(i).originalUrl;
                    urlList.add(url);
                    String thumbUuid = imageUriList.get(i).thumbUuid;
                    String placeHolderUrl = FileUtil.cacheDir.getAbsolutePath() + File.separator + thumbUuid;
                    placeHolderUrlList.add(placeHolderUrl);
                }
                setPlaceHolderUrlList(placeHolderUrlList);
                // This branch reads its start position from image_index, while the later branches
                // use index; download is off unless isSupportDownload is set.
                setImageUrlList(urlList, intent.getIntExtra("image_index", 0), intent.getBooleanExtra("isSupportDownload", false));
            } else if (intent.hasExtra("imageUrls")) {
                List<String> urlList = (List<String>) intent.getSerializableExtra("imageUrls");
                setImageUrlList(urlList, intent.getIntExtra("index", 0), intent.getBooleanExtra("isSupportDownload", false));
            } else if (intent.hasExtra("IMImages")) {
                List imImages = (List) intent.getSerializableExtra("IMImages");
                setIMImages(imImages, intent.getIntExtra("index", 0), intent.getBooleanExtra("isSupportDownload", false));
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        onBackPressed();
        // A tap anywhere closes the viewer; false is returned after finishing.
        return false;
    }


    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the superclass back handling.
        finish();
    }
}
