/*
 * Response holding cname and two AppDemoBean lists, recommend and list, with every field public.
 * Only the nested AppDemoBean is Serializable, so its instances can go into an Intent extra.
 */
package com.dalsaria.launcher.dal.http.pojo;

import java.io.Serializable;
import java.util.List;

public class RecommendAppBean {
    public String cname;
    public List<AppDemoBean> recommend;
    public List<AppDemoBean> list;

    public static class AppDemoBean implements Serializable {
        public String id;
        public String apptitle;
        public String appico;
        public String packname;
        public String downurl;
        public String memo;
        public String reurl;
        public String reurl2;
        public String md5v;
    }
}
