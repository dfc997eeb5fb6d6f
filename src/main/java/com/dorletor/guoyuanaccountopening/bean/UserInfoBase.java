/*
 * Gson target for the poster JSON, shaped as an object whose json array holds entries with a
 * poster array; each Poster has an int sign, text, picture address and h5 link. Field names must
 * match the JSON keys, and any missing list stays null rather than empty.
 */
package com.dorletor.guoyuanaccountopening.bean;

import java.util.List;

public class UserInfoBase {

    private List<Json> json;

    public List<Json> getJson() {
        return json;
    }

    public static class Json {

        private List<Poster> poster;

        public List<Poster> getPoster() {
            return poster;
        }
    }

    public static class Poster {

        private int sign;
        private String text;
        private String picaddress;
        private String h5;

        public int getSign() {
            return sign;
        }

        public String getText() {
            return text;
        }

        public String getPicaddress() {
            return picaddress;
        }

        public String getH5() {
            return h5;
        }
    }
}
