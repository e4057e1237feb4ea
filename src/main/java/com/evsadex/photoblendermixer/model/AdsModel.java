/*
 * Gson fills these private fields straight from a JSON reply, so each field name must equal its
 * JSON key, and the getters are the only way out because nothing here sets a value. A key the
 * reply lacks leaves its field at the Java default (false, 0 or null), and the nested DataModel
 * carries the settings themselves.
 */
package com.evsadex.photoblendermixer.model;

import com.google.gson.annotations.SerializedName;

/**
 * The ads settings that add_disp.php answers for one package, read by Gson.
 */
public class AdsModel {
    private boolean status;
    private String message;
    /**
     * Maps the JSON key "data" onto a field with another name; when the reply has no data object,
     * getDataModel returns null.
     */
    @SerializedName("data")
    private DataModel dataModel;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    /**
     * Static, so Gson can create it without an enclosing AdsModel.
     */
    public static class DataModel {
        private int app_version;
        private String ads_type;
        private String admob_add_banner;
        private String admob_full_screen;
        private String fb_add_banner;
        private String fb_full_screen;
        private String fb_rectangle_banner;
        private String privacy_policy;
        private String developer_acc_link;
        private String samsung_developer_acc_link;

        public int getApp_version() {
            return app_version;
        }

        public String getAds_type() {
            return ads_type;
        }

        public String getAdmob_add_banner() {
            return admob_add_banner;
        }

        public String getAdmob_full_screen() {
            return admob_full_screen;
        }

        public String getFb_add_banner() {
            return fb_add_banner;
        }

        public String getFb_full_screen() {
            return fb_full_screen;
        }

        public String getFb_rectangle_banner() {
            return fb_rectangle_banner;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public String getDeveloper_acc_link() {
            return developer_acc_link;
        }

        public String getSamsung_developer_acc_link() {
            return samsung_developer_acc_link;
        }
    }
}
