/*
 * A title plus a list of ListBean entries, each an id, a name and a pic string. The fields are
 * private and never initialised, so getList returns null until something fills the list.
 */
package com.dalsaria.launcher.dal.http.response;

import java.util.List;

public class VideoDataResponse {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
