/*
 * Drives the group-share posters from an activity. addGroupDetail and addGroupGoods attach a
 * poster view to the content frame once, refreshGroupDetail and refreshGroupGoods copy fields from
 * a JSON object into it, and getLayoutBitmap captures the poster and hands it to CropTask. On a
 * background thread, CropTask draws a QR code of the poster's link at a fixed spot, saves the
 * result as a JPEG under the public Documents folder, and reports the file path on the main thread
 * through ImageCallback. Refresh does nothing until the poster has been added, and a capture made
 * before the image has loaded ends in onFail.
 */
package com.ixrarex.blshare.grouplayout;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrarex.blshare.R;
import com.ixrarex.blshare.utils.ShareUtils;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

public class GroupShareUtils {
    /**
     * The first %s takes the group size and the second takes the price from getPriceFormat.
     */
    public static final String groupPriceFormat = "%s人团价 ¥%s";
    public static final String groupSinglePriceFormat = "单独购买 ￥%s";
    /**
     * The %s takes the remaining count from getRemainNum.
     */
    public static final String groupNumFormat = "只差%s人，赶紧来拼！";

    public static final String groupImageLoadFail = "网络状态不佳，请重试！";

    /**
     * Null or empty becomes 0, giving "0.00"; non-numeric text makes BigDecimal throw
     * NumberFormatException. Example: "9.995" rounds half up to "10.00".
     */
    public static String getPriceFormat(String price) {
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Example: total "5" and num "2" give "3". If num is larger than total the result is negative,
     * such as "-1", and decimals round half up, so "5" minus "1.5" gives "4".
     */
    public static String getRemainNum(String total, String num) {
        if (TextUtils.isEmpty(total)) {
            total = "0";
        }
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        BigDecimal remainBD = new BigDecimal(total).subtract(new BigDecimal(num));

        return remainBD.setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Adds 0.5 before truncating, so the result is rounded for positive values. Example: at
     * density 3, 360 dp gives 1080 px. It uses the system display metrics, so it needs no context.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns null both when the activity is null and when a poster already exists. A failure
     * inside addLayout is only printed, and the unattached layout is still returned.
     */
    public static GroupDetailLayout addGroupDetail(Activity activity) {
        GroupDetailLayout layout = null;
        if (activity != null) {
            View v = activity.findViewById(R.id.share_group_detail_layout);
            if (v == null) {
                layout = new GroupDetailLayout(activity);
                addLayout(activity, layout);
            }
        }
        return layout;
    }

    public static GroupGoodsLayout addGroupGoods(Activity activity) {
        GroupGoodsLayout layout = null;
        if (activity != null) {
            View v = activity.findViewById(R.id.share_group_goods_layout);
            if (v == null) {
                layout = new GroupGoodsLayout(activity);
                addLayout(activity, layout);
            }
        }
        return layout;
    }

    /**
     * Any error here, including a content view that is not a FrameLayout, is caught and printed,
     * and the view stays unattached.
     */
    private static void addLayout(Activity activity, View layout) {
        try {
            FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
            contentView.addView(layout);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the poster has not been added. Missing JSON keys become empty strings
     * through optString, and the format helpers turn those into zeros.
     */
    public static void refreshGroupDetail(Activity activity, JSONObject data) {
        View layout = activity.findViewById(R.id.share_group_detail_layout);
        if (layout != null) {
            GroupDetailLayout gl = (GroupDetailLayout) layout;

            String imageUrl = data.optString("imageUrl");
            String linkUrl = data.optString("linkUrl");
            String name = data.optString("name");
            String detail = data.optString("detail");
            String total = data.optString("total");
            String price = data.optString("price");
            String num = data.optString("num");
            gl.refresh(imageUrl, linkUrl, name, detail, total, price, num);
        }
    }

    public static void refreshGroupGoods(Activity activity, JSONObject data) {
        View layout = activity.findViewById(R.id.share_group_goods_layout);
        if (layout != null) {
            GroupGoodsLayout gl = (GroupGoodsLayout) layout;

            String imageUrl = data.optString("imageUrl");
            String linkUrl = data.optString("linkUrl");
            String name = data.optString("name");
            String detail = data.optString("detail");
            String total = data.optString("total");
            String price = data.optString("price");
            String singlePrice = data.optString("singlePrice");
            gl.refresh(imageUrl, linkUrl, name, detail, total, price, singlePrice);
        }
    }

    /**
     * Any type other than "groupDetail" selects the goods poster. If the poster is missing or not
     * ready, onFail runs at once on the calling thread; otherwise the result arrives later from
     * CropTask.
     */
    public static void getLayoutBitmap(Activity activity, String currentType, ImageCallback callback) {
        Bitmap b = null;
        String linkUrl = "";

        if (TextUtils.equals("groupDetail", currentType)) {
            View layout = activity.findViewById(R.id.share_group_detail_layout);
            if (layout != null) {
                GroupDetailLayout gl = (GroupDetailLayout) layout;
                b = gl.getCropBitmap();
                linkUrl = gl.linkUrl;
            }
        } else {
            View layout = activity.findViewById(R.id.share_group_goods_layout);
            if (layout != null) {
                GroupGoodsLayout gl = (GroupGoodsLayout) layout;
                b = gl.getCropBitmap();
                linkUrl = gl.linkUrl;
            }
        }
        if (b == null) {
            callback.onFail();
        } else {
            // Order matters: doInBackground reads the bitmap, callback, link and type by position.
            new CropTask().execute(b, callback, linkUrl, currentType);
        }
    }

    /**
     * Input and output are raw Object arrays, so array positions form the contract between
     * getLayoutBitmap, doInBackground and onPostExecute.
     */
    static final class CropTask extends AsyncTask {

        @Override
        protected void onPostExecute(Object o) {
            if (o != null) {
                Object[] result = (Object[]) o;
                if (result.length >= 2 && result[0] != null) {
                    ImageCallback callback = (ImageCallback) result[0];
                    // An empty path means bitmap2File failed, because storage was not mounted or
                    // something threw, and it is reported as onFail.
                    if (result[1] == null || TextUtils.isEmpty(String.valueOf(result[1]))) {
                        callback.onFail();
                    } else {
                        callback.onSuccess(result[1]);
                    }
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // With fewer than four params or a null bitmap or callback this returns null, and
            // onPostExecute then calls neither onSuccess nor onFail.
            if (params.length >= 4 && params[0] != null && params[1] != null) {
                String imageUrl = bitmap2File((Bitmap) params[0], String.valueOf(params[2]), String.valueOf(params[3]));
                return new Object[]{params[1], imageUrl};
            }
            return null;
        }

        private String bitmap2File(Bitmap bitmap, String linkUrl, String currentType) {
            // Returns an empty path when external storage is not mounted, which onPostExecute
            // turns into onFail.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                return "";
            if (null == bitmap) {
                Log.w("bitmap", "bitmap is null");
                return "";
            }
            String fileName = "";
            try {
                float qrcodeLeft;
                float qrcodeTop;
                // The QR code sits 65 dp from the left on both posters, 540 dp down on the detail
                // poster and 535 dp down on the goods poster.
                if (TextUtils.equals("groupDetail", currentType)) {
                    qrcodeLeft = dp2px(65);
                    qrcodeTop = dp2px(540);
                } else {
                    qrcodeLeft = dp2px(65);
                    qrcodeTop = dp2px(535);
                }
                int sqrSize = dp2px(70);
                Bitmap qrcodeBitmap = ShareUtils.createBitmap(linkUrl, BarcodeFormat.QR_CODE, sqrSize, sqrSize);
                // Scales whatever size the encoder returns to exactly 70 dp. Example: a 140 px
                // code with sqrSize 210 px gives scale 1.5.
                float bitmapScale = sqrSize * 1.0f / qrcodeBitmap.getWidth();
                qrcodeBitmap = scaleBitmap(qrcodeBitmap, bitmapScale);

                // draw the QR code of the link onto the poster
                Canvas canvas = new Canvas(bitmap);
                // This draws into the bitmap passed from getLayoutBitmap itself, not into a copy.
                canvas.drawBitmap(qrcodeBitmap, qrcodeLeft, qrcodeTop, null);

                File sdcardDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "crop");
                if (!sdcardDir.exists()) {
                    sdcardDir.mkdirs();
                }
                // The millisecond timestamp in the name gives each capture its own file; nothing
                // here deletes older files.
                File file = new File(sdcardDir, "crop_" + System.currentTimeMillis() + ".jpg");
                if (!file.exists())
                    file.createNewFile();
                // Any exception in this block is printed and leaves fileName empty, which reaches
                // the callback as onFail.
                fileName = saveBitmap2File(bitmap, file);
                Log.w("bitmap", "filesize = " + file.length() / 1024 + "kb,name=" + fileName
                        + ",width=" + bitmap.getWidth() + ",height=" + bitmap.getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fileName;
        }
    }

    public static Bitmap scaleBitmap(Bitmap src, float scale) {
        Matrix matrix = new Matrix();
        // createBitmap crops to the transformed bounds, so the output is about the source size
        // times scale, whatever the pivot.
        matrix.postScale(scale, scale, src.getWidth() / 2f, src.getHeight() / 2f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Writes JPEG at quality 100 and returns the file path, or an empty string if any step throws.
     */
    public static String saveBitmap2File(Bitmap bm, File f) {
        String fileName = "";
        try {
            FileOutputStream fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            fileName = f.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }
}
