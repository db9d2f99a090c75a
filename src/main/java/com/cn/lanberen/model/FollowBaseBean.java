/*
 * Holds the follow feed answer: a code, a message, and a FollowBean with the strings max and
 * value, a list of posts and a list of users. Each FollowItem is a post with author, text,
 * location, images or video URLs, size and counters. CommentsBean describes one comment and is
 * also reused by CommentResult. Setters exist only for the like, share, follow and praise fields;
 * every other field is read-only after parsing.
 */
package com.cn.lanberen.model;

import java.io.Serializable;
import java.util.List;

public class FollowBaseBean implements Serializable {
    private int code;
    private String msg;
    private FollowBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public FollowBean getData() { return data; }

    public static class FollowBean implements Serializable {
        private String max;
        private String value;
        private List<FollowItem> list;
        /**
         * Users are held as the shared ItUser type, whose follow flag can also be changed after
         * parsing.
         */
        private List<ItUser> user;

        public String getMax() { return max; }
        public String getValue() { return value; }
        public List<FollowItem> getList() { return list; }
        public List<ItUser> getUser() { return user; }

        public static class FollowItem implements Serializable {
            private int id;
            private String user_id;
            private String nick_name;
            private String head_url;
            private String label;
            private String content;
            private String location;
            private String created_at;
            /**
             * Stays null unless the parsed answer fills it, as does every object field here, so
             * callers should check before iterating.
             */
            private List<String> images;
            private String od_url;
            private String mp4_p720_url;
            private String cover_url;
            /**
             * No constructor assigns width or height, so each is zero unless parsing sets it.
             */
            private int width;
            private int height;
            private int comment_count;
            private int like_count;
            private int share_count;
            /**
             * liked and isFollowed are ints, not booleans. Their setters let the shown state
             * change on the existing object without reparsing.
             */
            private int liked;
            private int isFollowed;

            public int getId() { return id; }
            public String getUser_id() { return user_id; }
            public String getNick_name() { return nick_name; }
            public String getHead_url() { return head_url; }
            public String getLabel() { return label; }
            public String getContent() { return content; }
            public String getLocation() { return location; }
            public String getCreated_at() { return created_at; }
            public List<String> getImages() { return images; }
            public String getOd_url() { return od_url; }
            public String getMp4_p720_url() { return mp4_p720_url; }
            public String getCover_url() { return cover_url; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public int getComment_count() { return comment_count; }
            public int getLike_count() { return like_count; }
            public void setLike_count(int like_count) { this.like_count = like_count; }
            public int getShare_count() { return share_count; }
            public void setShare_count(int share_count) { this.share_count = share_count; }
            public int getLiked() { return liked; }
            public void setLiked(int liked) { this.liked = liked; }
            public int getIsFollowed() { return isFollowed; }
            public void setIsFollowed(int isFollowed) { this.isFollowed = isFollowed; }

            /**
             * Declared static, so instances need no enclosing FollowItem, and CommentResult lists
             * them directly.
             */
            public static class CommentsBean implements Serializable {
                private int id;
                private String user_id;
                private String nick_name;
                private String head_url;
                private String target_nick_name;
                private String content;
                /**
                 * praised is an int flag and praise_count is its total. Both have setters so a
                 * praise can be shown on the existing object.
                 */
                private int praised;
                private int praise_count;

                public int getId() { return id; }
                public String getUser_id() { return user_id; }
                public String getNick_name() { return nick_name; }
                public String getHead_url() { return head_url; }
                public String getTarget_nick_name() { return target_nick_name; }
                public String getContent() { return content; }
                public int getPraised() { return praised; }
                public void setPraised(int praised) { this.praised = praised; }
                public int getPraise_count() { return praise_count; }
                public void setPraise_count(int praise_count) { this.praise_count = praise_count; }
            }
        }
    }
}
