/*
 * Carries one culture article: content, title, title type name, a recommend flag, like and browse
 * counts as text, release time as a long, an id and an image list. Title, counts, time, id, images
 * and the flag have both accessors, while content, sign and titleTypeName can only be read here.
 */
package com.mitaro.greenroad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if the list stored in infoimages is itself a serializable
 * implementation, since List does not extend Serializable.
 */
public class CultureBean implements Serializable {

    private String content;
    private int sign;
    private String title;
    private boolean isRecommend;
    private String likesNumber;
    private String browseNumber;
    private long releasetime;
    private int infoid;
    private List<String> infoimages;

    /**
     * content, sign and titleTypeName have getters but no setters in this class, so they keep null
     * or 0 unless filled by something that writes fields directly.
     */
    public String getContent() {
        return content;
    }

    public String getTitleTypeName() {
        return titleTypeName;
    }

    private String titleTypeName;


    public int getSign() {
        return sign;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getLikesNumber() {
        return likesNumber;
    }

    public void setLikesNumber(String likesNumber) {
        this.likesNumber = likesNumber;
    }

    public String getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(String browseNumber) {
        this.browseNumber = browseNumber;
    }

    public long getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(long releasetime) {
        this.releasetime = releasetime;
    }

    public int getInfoid() {
        return infoid;
    }

    public void setInfoid(int infoid) {
        this.infoid = infoid;
    }

    public List<String> getInfoimages() {
        return infoimages;
    }

    /**
     * Named setInfoimage while the field and getter use infoimages; it stores the given list
     * itself, so later changes to that list show through getInfoimages.
     */
    public void setInfoimage(List<String> infoimages) {
        this.infoimages = infoimages;
    }
}
