/*
 * Mutable holder for one launcher tile. Its type string decides which of package name, alias and
 * folder id matter. isSame compares type, package, folder id and alias with null-aware equality
 * and ignores the attached ThirdpartAppBean, so two items that differ only in third-party data
 * count as the same tile.
 */
package com.dalsaria.launcher.bll.interactor.comb;

import com.dalsaria.launcher.dal.http.pojo.ThirdpartAppBean;

import java.util.Objects;

/**
 * One tile of the home seats and app lists: an APP, RECOMMEND_APP, FOLDER or ADD_ICON.
 */
public class GeneralItem {
    private String type;
    private String packageName;
    private String appAlias;
    private Integer folderId;
    private ThirdpartAppBean thirdpartAppBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppAlias() {
        return appAlias;
    }

    public void setAppAlias(String appAlias) {
        this.appAlias = appAlias;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public void setThirdpartAppBean(ThirdpartAppBean thirdpartAppBean) {
        this.thirdpartAppBean = thirdpartAppBean;
    }

    /**
     * Returns false for null. Objects.equals treats two nulls as equal, so two FOLDER items with
     * folder id 3 and no package name match. Not used by equals or hashCode, so collections do not
     * see this equality.
     */
    public boolean isSame(GeneralItem other) {
        return other != null
                && Objects.equals(type, other.type)
                && Objects.equals(packageName, other.packageName)
                && Objects.equals(folderId, other.folderId)
                && Objects.equals(appAlias, other.appAlias);
    }
}
