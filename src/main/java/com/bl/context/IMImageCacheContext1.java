/*
 * Stores image entries for each conversation in SQLite, one table per conversation named by its
 * identify string. init must run first, since it creates the DAO every method uses. cacheImageList
 * creates the table and then pages through the history with MessageHandler. After the last page,
 * all collected images are inserted in one transaction; a failed page drops the table.
 * cacheNewImage adds live images only where a table exists. getImageList reads a table back in
 * timeStamp order.
 */
package com.bl.context;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSImageMessage;
import com.bl.blim.model.BLSMessageFactory;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IMImageCacheContext1 {
    private static final int MSG_LOAD_COUNT = 60;
    private static IMImageCacheContext1 instance;
    /**
     * Set by init and null before it, so any cache call made earlier throws NullPointerException.
     */
    private IMImageSQLDao imImageSQLDao;

    private IMImageCacheContext1() {
    }

    public static IMImageCacheContext1 getInstance() {
        if (instance == null) {
            synchronized (IMImageCacheContext1.class) {
                if (instance == null) {
                    instance = new IMImageCacheContext1();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        imImageSQLDao = new IMImageSQLDao(new IMImageSQLiteHelper(context));
    }

    public void cacheImageList(BLSBaseConversation conversation) {
        if (conversation == null) {
            return;
        }
        // The identify string becomes the table name. quoteIdentifier lets it contain spaces,
        // dashes or quotes.
        String hashCode = conversation.getIdentify();
        // A null or empty identify can't name a table, so such conversations are never cached.
        if (TextUtils.isEmpty(hashCode)) {
            return;
        }
        // The table is created before loading, so it acts as the "loaded" marker. If the load
        // fails, the table is dropped so this conversation is loaded again next time.
        if (!imImageSQLDao.tableIsExist(hashCode)) {
            imImageSQLDao.createTable(hashCode);
            new MessageHandler(conversation).queryAllImageMessage();
        }
    }

    public void cacheNewImage(BLSImageMessage message) {
        if (message == null) {
            return;
        }
        BLSBaseConversation conversation = message.getConversation();
        if (conversation == null) {
            return;
        }
        String hashCode = conversation.getIdentify();
        if (TextUtils.isEmpty(hashCode)) {
            return;
        }
        // Only loaded or loading conversations get live inserts. Without a table, the image is
        // picked up by the next full history load.
        if (imImageSQLDao.tableIsExist(hashCode)) {
            imImageSQLDao.insert(getImageInfo(message), hashCode);
        }
    }

    /**
     * 按消息的时间顺序从小到大有序
     */
    public List<ImageInfo> getImageList(String hashCode) {

        // The existence check comes first because querying a missing table raises SQLiteException.
        // A table still loading holds only live inserts made so far.
        if (!TextUtils.isEmpty(hashCode)) {
            if (imImageSQLDao.tableIsExist(hashCode)) {
                List<ImageInfo> list = imImageSQLDao.queryToGetAllImages(hashCode);
                // queryToGetAllImages already builds a new list. The extra copy keeps the result
                // separate from the DAO's.
                return new ArrayList<>(list);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Builds the row stored for a message. All three image sizes must be present, since each is
     * dereferenced.
     */
    private ImageInfo getImageInfo(BLSImageMessage imageMessage) {
        ImageInfo imageInfo = new ImageInfo();
        TIMImage thumbImage = imageMessage.getImage(TIMImageType.Thumb);
        TIMImage largeImage = imageMessage.getImage(TIMImageType.Large);
        TIMImage originalImage = imageMessage.getImage(TIMImageType.Original);

        imageInfo.thumbUuid = thumbImage.getUuid();
        imageInfo.thumbUrl = thumbImage.getUrl();
        imageInfo.largeUrl = largeImage.getUrl();
        imageInfo.originalUrl = originalImage.getUrl();
        imageInfo.timeStamp = imageMessage.getTimestamp();
        return imageInfo;
    }

    /**
     * Fields map one-to-one to the table columns. Rows read back are rebuilt into this type by
     * queryToGetAllImages.
     */
    public static class ImageInfo implements Comparable<ImageInfo>, Serializable {
        public long timeStamp;
        public String thumbUuid;
        public String originalUrl;
        public String largeUrl;
        public String thumbUrl;

        @Override
        public int compareTo(@NonNull ImageInfo another) {
            if (timeStamp == another.timeStamp) {
                return 0;
            }
            // Orders by timestamp only, the same key the table query sorts on.
            return timeStamp > another.timeStamp ? 1 : -1;
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "timeStamp=" + timeStamp +
                    ", thumbUuid='" + thumbUuid + '\'' +
                    ", originalUrl='" + originalUrl + '\'' +
                    ", largeUrl='" + largeUrl + '\'' +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    '}';
        }
    }


    private class MessageHandler implements TIMValueCallBack<List<TIMMessage>> {
        private BLSBaseConversation conversation;
        private List<ImageInfo> imageInfoList;
        private TIMMessage lastMessage;
        private boolean hasNext;

        public MessageHandler(BLSBaseConversation conversation) {
            this.conversation = conversation;
            imageInfoList = new LinkedList<>();
            hasNext = true;
            lastMessage = null;
        }

        public void queryAllImageMessage() {
            if (conversation == null) {
                return;
            }
            if (hasNext) {
                TIMConversation rawConversation = conversation.getTIMConversation();
                if (rawConversation == null) {
                    return;
                }
                TIMConversationExt timConversationExt = new TIMConversationExt(rawConversation);
                // Each result comes back to onSuccess on this handler, which requests the next
                // page until history runs out.
                timConversationExt.getMessage(MSG_LOAD_COUNT, lastMessage, this);   //获取此会话的消息
            } else {
                // The whole history goes into the table in one batched transaction, rather than
                // one write per image.
                imImageSQLDao.insert(imageInfoList, conversation.getIdentify());
            }
        }

        @Override
        public void onError(int i, String s) {
               /*当消息查询失败时候,删除该会话的表,以便下次重新加载*/
            imImageSQLDao.removeTable(conversation.getIdentify());
        }

        @Override
        public void onSuccess(List<TIMMessage> timMessages) {
            for (TIMMessage timMessage : timMessages) {
                BLSBaseMessage blsBaseMessage = BLSMessageFactory.getMessage(timMessage);
                if (blsBaseMessage instanceof BLSImageMessage) {
                    BLSImageMessage imageMessage = (BLSImageMessage) blsBaseMessage;
                    // Prepending turns a page like [t9, t8, t7] into [t7, t8, t9], so the batch is
                    // inserted oldest first.
                    imageInfoList.add(0, getImageInfo(imageMessage));
                }
            }

            if (!timMessages.isEmpty()) {
                lastMessage = timMessages.get(timMessages.size() - 1);
            }
            // A page shorter than 60 ends paging. The next queryAllImageMessage call then writes
            // the batch.
            if (timMessages.size() < MSG_LOAD_COUNT) {
                hasNext = false;
            }
            queryAllImageMessage();
        }
    }

    /**
     * 图片缓存数据库，表由IMImageSQLDao按会话创建
     */
    public class IMImageSQLiteHelper extends SQLiteOpenHelper {
        /**
         * Version 1 with empty onCreate and onUpgrade: the database starts with no tables. Each
         * table is created at run time by createTable.
         */
        private static final int VERSION = 1;//数据库版本
        private static final String DATABASE_NAME = "IMImageDatabase";//数据库名称


        public IMImageSQLiteHelper(Context context) {
            super(context, DATABASE_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }


    public class IMImageSQLDao {
        private IMImageSQLiteHelper sqLiteHelper;

        public IMImageSQLDao(IMImageSQLiteHelper sqLiteHelper) {
            this.sqLiteHelper = sqLiteHelper;
        }

        /**
         * 判断某张表是否存在
         *
         * @param tableName 要判断的表名
         */
        public boolean tableIsExist(String tableName) {
            boolean result = false;
            if (tableName == null) {
                return false;
            }
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // Checks sqlite_master for an exact table name. The name is trimmed here, just as
                // quoteIdentifier trims it when creating.
                String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
                cursor = db.rawQuery(sql, new String[]{tableName.trim()});
                // count(*) always yields one row. The count is above zero only when the table
                // exists.
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                // Any query error is printed and reported as false, so callers treat it as a
                // missing table.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
            return result;
        }

        /**
         * 向数据库中插某张表
         *
         * @param tableName
         */
        public void createTable(String tableName) {
            // Quoting keeps unusual identify strings valid as names. For example, ab"c becomes
            // "ab""c".
            tableName = quoteIdentifier(tableName) + " ";
            //如果数据表不存在，创建数据库表
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
            // IF NOT EXISTS makes a repeat call harmless. id INTEGER PRIMARY KEY becomes the rowid
            // and is filled in automatically.
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + tableName + "(id INTEGER PRIMARY KEY," +
                            "timeStamp TEXT," +
                            "thumbUuid TEXT," +
                            "originalUrl TEXT," +
                            "largeUrl TEXT," +
                            "thumbUrl TEXT)");
            db.close();
        }


        /**
         * 存放信息对象到数据库
         *
         * @param imageInfo 待存放的对象
         * @return the row ID of the newly inserted row OR -1 if an error occurred
         */
        public long insert(ImageInfo imageInfo, String tableName) {
            // 创建一个ContentValues对象，与HashMap差不多
            ContentValues values = null;
            // A null entry returns -1 without opening the database.
            if (imageInfo != null) {
                values = new ContentValues();
                // 向ContentValues中放入值
                values.put("timeStamp", imageInfo.timeStamp);
                values.put("thumbUuid", imageInfo.thumbUuid);
                values.put("originalUrl", imageInfo.originalUrl);
                values.put("largeUrl", imageInfo.largeUrl);
                values.put("thumbUrl", imageInfo.thumbUrl);
                long row_id;
                SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
                // 调用insert()方法插入数据
                row_id = db.insert(quoteIdentifier(tableName), null, values);
                db.close();
                return row_id;
            }
            return -1;
        }

        /**
         * 加快添加数据的方式
         *
         * @param list 存放历史消息的列表
         */
        public void insert(List<ImageInfo> list, String tableName) {
            String sql = "insert into " + quoteIdentifier(tableName) + "(timeStamp,thumbUuid,originalUrl,largeUrl,thumbUrl) values(?,?,?,?,?)";
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
            // The statement is compiled once and rebound for each row, so only the values change
            // in the loop.
            SQLiteStatement stat = db.compileStatement(sql);
            db.beginTransaction();//手动设置开始事务
            for (ImageInfo info : list) {
                // bindString rejects null, so every field of each entry must be non-null. The
                // timestamp is turned into text to match the column.
                stat.bindString(1,info.timeStamp+"");
                stat.bindString(2, info.thumbUuid);
                stat.bindString(3, info.originalUrl);
                stat.bindString(4, info.largeUrl);
                stat.bindString(5, info.thumbUrl);
                // An exception thrown here skips setTransactionSuccessful, so endTransaction is
                // not reached and none of the batch is committed.
                stat.executeInsert();
            }
            db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
            db.endTransaction();//处理完成
            db.close();
        }


        /**
         * 检索某张表中的全部数据
         *
         * @return 历史消息列表
         */
        public List<ImageInfo> queryToGetAllImages(String tableName) {
            List<ImageInfo> list;
            ImageInfo info;
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();
            Cursor cursor = db.query(quoteIdentifier(tableName), null, null, null, null,
                    null, "timeStamp asc");// 设置属性，时间戳由远到近
            if (cursor != null) {
                list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    info = new ImageInfo();
                    // Reverses the text storage. A value that is not a number throws
                    // NumberFormatException.
                    info.timeStamp = Long.parseLong(cursor.getString(cursor
                            .getColumnIndex("timeStamp")));
                    info.thumbUuid = cursor.getString(cursor
                            .getColumnIndex("thumbUuid"));
                    info.originalUrl = cursor.getString(cursor.getColumnIndex("originalUrl"));
                    info.largeUrl = cursor.getString(cursor.getColumnIndex("largeUrl"));
                    info.thumbUrl = cursor.getString(cursor.getColumnIndex("thumbUrl"));
                    list.add(info);
                }
                cursor.close();
                return list;
            } else {
                db.close();
                return Collections.emptyList();
            }
        }


        /**
         * 删除某张表中时间戳早于给定值的历史消息
         *
         * @param timeStamp 时间戳界限
         * @return 删除的行数
         */
        public int deleteImage(String tableName, long timeStamp) {
            // 调用delete函数删除
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
            // The bound value is a string compared against a TEXT column, so "<" follows text
            // order under the same digit-count rule as the sort.
            int num = db.delete(quoteIdentifier(tableName), "timeStamp < ?", new String[]
                    {timeStamp + ""});
            db.close();
            return num;
        }

        /**
         * 删除某张表
         *
         * @param tableName
         */
        public void removeTable(String tableName) {
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
            // Quoted the same way as in createTable, so the same identify string reaches the same
            // table.
            db.execSQL("drop table " + quoteIdentifier(tableName));
            db.close();
        }

        /**
         * 清空某张表内容
         *
         * @param tableName
         */
        public int clearTableData(String tableName) {
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
            // A null where clause deletes every row and returns the count. The table itself stays,
            // so the conversation still counts as loaded.
            int num = db.delete(quoteIdentifier(tableName), null, null);
            db.close();
            return num;
        }

        private String quoteIdentifier(String name) {
            // Trims the name, doubles any embedded double quote and wraps the result in double
            // quotes, so SQL treats it as one identifier.
            return "\"" + name.trim().replace("\"", "\"\"") + "\"";
        }

    }


}
