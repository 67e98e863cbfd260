/*
 * Models a JSON object whose keys "0" to "3" each hold a list of article-like entries, and Gson's
 * SerializedName annotations bind those numeric keys to the four additionalProp fields. The nested
 * entry type carries a title, link, picture, preview text, sort order and status. It exposes only
 * getters, so its values are filled in by deserialization.
 */
package com.solvivik.smart.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryDataBean implements Serializable {

    /**
     * Gson reads the list under key "0" into this field, and the other three fields follow the
     * same pattern with keys "1", "2" and "3". A key that is absent leaves its field null, so
     * check for null before iterating.
     */
    @SerializedName("0")
    private List<AdditionalPropBean> additionalProp1;
    @SerializedName("1")
    private List<AdditionalPropBean> additionalProp2;
    @SerializedName("2")
    private List<AdditionalPropBean> additionalProp3;
    @SerializedName("3")
    private List<AdditionalPropBean> additionalProp4;

    public List<AdditionalPropBean> getAdditionalProp1() {
        return additionalProp1;
    }

    public void setAdditionalProp1(List<AdditionalPropBean> additionalProp1) {
        this.additionalProp1 = additionalProp1;
    }

    public List<AdditionalPropBean> getAdditionalProp2() {
        return additionalProp2;
    }

    public void setAdditionalProp2(List<AdditionalPropBean> additionalProp2) {
        this.additionalProp2 = additionalProp2;
    }

    public List<AdditionalPropBean> getAdditionalProp3() {
        return additionalProp3;
    }

    public void setAdditionalProp3(List<AdditionalPropBean> additionalProp3) {
        this.additionalProp3 = additionalProp3;
    }

    public List<AdditionalPropBean> getAdditionalProp4() {
        return additionalProp4;
    }

    /**
     * Also Serializable, because Java serialization of the outer bean writes the list elements and
     * fails on any element type that is not serializable.
     */
    public static class AdditionalPropBean implements Serializable {

        private int articleType;
        private String contentTitle;
        /**
         * Typed as Object, so callers must check its runtime type before use. The same holds for
         * id and updateTime.
         */
        private Object createTime;
        private Object id;
        private String link;
        private String picture;
        private String previewContent;
        private int sort;
        private int status;
        private int tenantId;
        private String title;
        private Object updateTime;

        public int getArticleType() {
            return articleType;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getPicture() {
            return picture;
        }

        public String getPreviewContent() {
            // Maps a null preview to "", so the result can go straight into text APIs without a
            // null check.
            return previewContent == null ? "" : previewContent;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public int getTenantId() {
            return tenantId;
        }

        public String getTitle() {
            return title;
        }

        public Object getUpdateTime() {
            return updateTime;
        }
    }
}
