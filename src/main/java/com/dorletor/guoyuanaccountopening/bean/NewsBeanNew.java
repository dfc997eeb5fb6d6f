/*
 * Gson target for the news feed response: an error code string and a list of items, each with
 * picture URL, publish time, title and HTML body. Gson fills fields by name, so they must match
 * the JSON keys, and any absent key leaves its field null.
 */
package com.dorletor.guoyuanaccountopening.bean;

import java.util.List;

public class NewsBeanNew {

    private String error;
    private List<Errmsg> errmsg;

    public String getError() {
        return error;
    }

    public List<Errmsg> getErrmsg() {
        return errmsg;
    }

    public static class Errmsg {

        private String crawlingnewsPho;
        private String pubTime;
        private String title;
        private String crawlingnewsContentHtml;

        public String getCrawlingnewsPho() {
            return crawlingnewsPho;
        }

        public String getPubTime() {
            return pubTime;
        }

        public String getTitle() {
            return title;
        }

        public String getCrawlingnewsContentHtml() {
            return crawlingnewsContentHtml;
        }
    }
}
