/*
 * Collection-point record that extends BaseLocation and serves as a popup model through
 * PopWindowBottomConstant.BaseModel. Several getters derive their result instead of returning a
 * field: media getters pick video first, then voicec, then voicee, and numeric getters swap null
 * for 0 or -1. Some accessors change other state: setNote also fills nameAround, setIsCollection
 * appends a ViewSpot to the list shared through ViewSpotFragment, getPrj stores a drawable id in
 * buildImg, and setCoor moves the inherited position. Fields those side effects read must be set
 * before the call that triggers them.
 */
package com.jalnorex.greenwayguide.domain.struct;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnorex.greenwayguide.domain.fragment.ViewSpotFragment;
import com.jalnorex.greenwayguide.domain.manager.map.BaseLocation;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.greenwayguide.domain.widget.popwindow.PopWindowBottomConstant;
import com.jalnorex.zcommon.util.ValueUtil;
import com.jalnorex.zmap.projection.CoordinateConverter;

import java.util.List;

/**
 * Description: 采集点（扩充类）<br/>
 */
public class CXPntAtt extends BaseLocation implements PopWindowBottomConstant.BaseModel{
    /**
     * Drawable resource id, written as a side effect of getPrj when prj is "1"; it stays 0 until
     * then unless setBuildImg is called.
     */
    private int buildImg;
    private int isShow;
    /**
     * Stored as given; every value except -1 also adds an entry to the shared collect list, see
     * setIsCollection.
     */
    private int isCollection;
    private int mediaType;
    /**
     * Written by setFlage and by getFlage, which stores 2 here when voicee is non-empty.
     */
    private int flage;
    /**
     * Set by PlanRoute.isSport(CXPntAtt) to the opposite of that route's sport flag.
     */
    private boolean isShowDriveRoute;
    private String voicee;

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl;
    private String voicec;
    private String video;
    private String mediaUrls;
    private String note;
    private String st;
    private Integer peonums;
    private Integer minor;
    private Integer gl;
    private String h;
    private String prj;
    private Integer stars;//鼓励级别
    private String ztid;
    private String layer;
    private Integer times;
    private Integer money;
    private String reg;
    private String w;
    private String name;
    private String z;
    private Integer id;
    private String ang;
    private String tel;
    private Integer map;
    /**
     * Mirrors note whenever setNote runs, unless setNameAround is called afterwards.
     */
    private String nameAround;
    private String addressAround;

    public int getBuildImg() {
        return buildImg;
    }

    public void setBuildImg(int buildImg) {
        this.buildImg = buildImg;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setMediaUrls(String mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public String getVoicec() {
        return voicec;
    }

    public void setVoicec(String voicec) {
        this.voicec = voicec;
    }

    /**
     * Returns 2 and also stores 2 in flage when voicee is non-empty, otherwise returns -1 without
     * touching the field, so a value passed to setFlage is never what this returns.
     */
    public int getFlage() {
        if(!ValueUtil.isEmpty(getVoicee())){
            return flage=2;
        } else {
            return -1;
        }
    }

    public void setFlage(int flage) {
        this.flage = flage;
    }

    /**
     * The result depends only on video: 1 when video is non-null and non-empty, 0 in every other
     * case, including when only voicec or voicee is set.
     */
    public int getMediaType() {
        if(!TextUtils.isEmpty(getVideo())){
            return 1;
        }else if(!ValueUtil.isEmpty(getVoicec())){
            return 0;
        }else if(!ValueUtil.isEmpty(getVoicee())){
            return 0;
        }
       return 0;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getVoicee() {
        return voicee;
    }

    public void setVoicee(String voicee) {
        this.voicee = voicee;
    }

    /**
     * Picks the first non-empty source in the order video, voicec, voicee, else "". Example: video
     * null, voicec "", voicee "a.mp3" gives "a.mp3"; if both voice fields are set, voicec wins.
     */
    public String getMediaUrls() {
        String videoUrl = getVideo();
        String voiceUrl = getVoicee();
        String voiceUrlc = getVoicec();
        if(ValueUtil.isEmpty(videoUrl)){//判断引用 视频是否为null
            if(!ValueUtil.isEmpty(voiceUrlc)){
                videoUrl= voiceUrlc;
            }else if(!ValueUtil.isEmpty(voiceUrl)&& ValueUtil.isEmpty(voiceUrlc)){
                videoUrl = voiceUrl;
            }else {
               videoUrl ="";
            }
        }
        return videoUrl;
    }

    public boolean isShowDriveRoute() {
        return isShowDriveRoute;
    }

    public void setShowDriveRoute(boolean showDriveRoute) {
        isShowDriveRoute = showDriveRoute;
    }

    public int getIsCollection() {
        return isCollection;
    }

    /**
     * Every value other than -1 appends a new ViewSpot to the list from
     * ViewSpotFragment.getCollectList(), built from note, peonums, times, money, stars, id and gl
     * as they stand now, so those must be set first. The raw fields are passed, not the getters'
     * defaults. Two calls with non -1 values add two entries. An exception while building or
     * adding is printed and swallowed; isCollection is already updated by then.
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
        if(isCollection!=-1){
            try {
                // The image path is built from id by string concatenation, so id 7 gives
                // .../7/01.jpg, while a null id puts the text null into the path.
                String images ="http://media.example:8088/gis/uploadfile/viewspot/"+id+"/01.jpg";
                ViewSpot viewSpot = new ViewSpot(images,note, peonums, times, money, stars, id, gl);
                ViewSpotFragment.getCollectList().add(viewSpot);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getNote() {
        return note;
    }

    /**
     * Also copies note into nameAround, so a later setNameAround overrides it and a later setNote
     * overrides that again.
     */
    public void setNote(String note) {
        this.note = note;
        this.setNameAround(note);
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    /**
     * An unset count reads as 0.
     */
    @Override
    public Integer getPeonums() {
        if (peonums==null){
            return 0;
        }
        return peonums;
    }

    public void setPeonums(Integer peonums) {
        this.peonums = peonums;
    }

    /**
     * An unset value reads as 0.
     */
    public Integer getGl() {
        if (gl==null){
            return 0;
        }
        return gl;
    }

    public void setGl(Integer gl) {
        this.gl = gl;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    /**
     * Calling this getter has a side effect: when prj is "1" it resolves the drawable named poi_
     * plus id in the current activity and stores its id in buildImg, so getBuildImg is only filled
     * after this runs.
     */
    public String getPrj() {
        if("1".equals(prj)){
            int resId = getId();
            Activity m_Activity = Utils.getCurrentActivity();
            // Example: id 12 looks up drawable poi_12; getIdentifier returns 0 when no such
            // resource exists, and that 0 is stored.
            int imgId = m_Activity.getResources().getIdentifier("poi_"+resId, "drawable",m_Activity.getPackageName());
            setBuildImg(imgId);
        }
        return prj;
    }

    public void setPrj(String prj) {
        this.prj = prj;
    }

    /**
     * Unset reads as -1, which keeps it apart from a real 0.
     */
    @Override
    public Integer getStars() {
        if (stars==null){
            return -1;
        }
        return stars;
    }

    public void setStars(Integer stars) {
        this.stars = stars;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    /**
     * An unset value reads as 0.
     */
    @Override
    public Integer getTimes() {
        if (times==null){
            return 0;
        }
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    /**
     * Unset reads as -1, which keeps it apart from a real 0.
     */
    public Integer getMoney() {
        if (money==null){
            return -1;
        }
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getZ() {
        return z;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAng() {
        return ang;
    }

    public void setAng(String ang) {
        this.ang = ang;
    }

    public Integer getMap() {
        return map;
    }

    public void setMap(Integer map) {
        this.map = map;
    }

    private List<Double> coor;

    public List<Double> getCoor() {
        return coor;
    }

    /**
     * Each pass overwrites the position, so only the last pass counts. A two-element [lon, lat]
     * list gives one pass using indexes 0 and 1, converted by CoordinateConverter.gcj02ToBd09. A list
     * of 0 or 1 element leaves the position unchanged but is still stored.
     */
    public void setCoorOld(List<Double> coor) {
        int indext = (int) (coor.size() * 0.5);
        for (int i=0;i<indext;i++){
            double longitude = coor.get(i);
            double latitude = coor.get(i+1);
            double[] bd09 = CoordinateConverter.gcj02ToBd09(longitude,latitude);
            setLongitude(bd09[0]);
            setLatitude(bd09[1]);
        }
        this.coor = coor;
    }
    /**
     * Follows the same pass rule as setCoorOld but stores the values as given, with no gcj02ToBd09
     * conversion. A two-element [lon, lat] list sets longitude from index 0 and latitude from
     * index 1. A null list throws at coor.size().
     */
    public void setCoor(List<Double> coor) {
        int indext = (int) (coor.size() * 0.5);
        for (int i=0;i<indext;i++){
            setLongitude(coor.get(i));
            setLatitude(coor.get(i+1));
        }
        this.coor = coor;
    }

    /**
     * Prints the raw fields, so unset numbers show as null rather than the getters' 0 or -1;
     * nameAround, addressAround, tel and the media fields are left out.
     */
    @Override
    public String toString() {
        return "CXPntAtt{" +
                "note='" + note + '\'' +
                ", st='" + st + '\'' +
                ", minor='" + minor + '\'' +
                ", peonums='" + peonums + '\'' +
                ", gl='" + gl + '\'' +
                ", h='" + h + '\'' +
                ", prj='" + prj + '\'' +
                ", stars='" + stars + '\'' +
                ", ztid='" + ztid + '\'' +
                ", layer='" + layer + '\'' +
                ", times='" + times + '\'' +
                ", money='" + money + '\'' +
                ", reg='" + reg + '\'' +
                ", w='" + w + '\'' +
                ", name='" + name + '\'' +
                ", z='" + z + '\'' +
                ", id=" + id +
                ", ang='" + ang + '\'' +
                ", map='" + map + '\'' +
                ", coor=" + coor +
                '}';
    }

    @Override
    public String getNameAround() {
        return nameAround;
    }

    public void setNameAround(String nameAround) {
        this.nameAround = nameAround;
    }

    @Override
    public String getAddressAround() {
        return addressAround;
    }

    public void setAddressAround(String addressAround) {
        this.addressAround = addressAround;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
