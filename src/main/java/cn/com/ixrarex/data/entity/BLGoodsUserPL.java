/*
 * Holds one page of product reviews parsed from JSON: the total page count and the review rows.
 * Each row carries its author, score, tags, pictures, like count, shop replies and a follow-up
 * review. Values are read through getters; only the like flag and the like count can change after
 * parsing.
 */
package cn.com.ixrarex.data.entity;

import cn.com.ixrarex.data.BLEntity;

import java.util.List;
import java.util.Map;

/**
 * 商品评论列表（resultInfo）：总页数和本页的评论，由 Gson 按下列字段名填充。
 */
public class BLGoodsUserPL extends BLEntity {

    /**
     * Stays 0 when the JSON has no totalPage.
     */
    private int totalPage;
    /**
     * null rather than empty when the JSON has no rows.
     */
    private List<Rows> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Rows> getRows() {
        return rows;
    }

    /**
     * 一条评论
     */
    public static class Rows extends BLEntity {
        private String id;
        private String ip;
        /**
         * "01" 为匿名评论
         */
        private String isAnony;
        /**
         * "01" 为当前用户已点赞
         */
        private String isLike;
        private String mobile;
        private String nickName;
        private String headPic;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String datetime;
        private float score;
        private List<String> tags;
        private String comments;
        /**
         * "01" 为系统默认好评
         */
        private String isAuto;
        /**
         * Each picture carries only its url.
         */
        private List<Pictures> pictures;
        private Votes votes;
        /**
         * Shop replies to the first review; CommentAgain holds its own reply list for the
         * follow-up.
         */
        private List<Reply> reply;
        /**
         * null when the review has no follow-up.
         */
        private CommentAgain commentAgain;
        /**
         * 所购商品的规格，如 颜色 -> 红色
         */
        public Map<String, String> attribute;

        public String getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public String getIsAnony() {
            return isAnony;
        }

        public String getIsLike() {
            return isLike;
        }

        /**
         * The only setter among the row's own fields, so a like can be recorded on the parsed row.
         */
        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getDatetime() {
            return datetime;
        }

        public float getScore() {
            return score;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getComments() {
            return comments;
        }

        public String getIsAuto() {
            return isAuto;
        }

        public List<Pictures> getPictures() {
            return pictures;
        }

        public Votes getVotes() {
            return votes;
        }

        public List<Reply> getReply() {
            return reply;
        }

        public CommentAgain getCommentAgain() {
            return commentAgain;
        }

        /**
         * 评论里的一张图片
         */
        public static class Pictures extends BLEntity {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * 点赞数
         */
        public static class Votes extends BLEntity {
            private int good;

            public int getGood() {
                return good;
            }

            /**
             * Adjusts the like count on the parsed row, e.g. from 3 to 4 after a like.
             */
            public void setGood(int good) {
                this.good = good;
            }
        }

        /**
         * 客服回复
         */
        public static class Reply extends BLEntity {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * 追加评论及其客服回复
         */
        public static class CommentAgain extends BLEntity {
            private String content;
            private List<Reply> reply;

            public String getContent() {
                return content;
            }

            public List<Reply> getReply() {
                return reply;
            }
        }
    }
}
