/*
 * Sends upload, download and query requests for media files, and always includes _major=5 and
 * _minor=2 in the parameters. Each request method gets a base URL from ServiceCfg by service key,
 * appends parameters, and runs MediaDealTask with the Activity, key, URL, local paths and
 * operation code 1 for upload or 2 for download. queryMedia passes URL and params separately to
 * MediaQueryTask. Overloads without a save path default to a folder named by today's date under
 * the disk cache dir. The array overloads loop over the single-file methods.
 */
package com.jalnorex.zcommon.media;

import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.asynctask.MediaDealTask;
import com.jalnorex.zcommon.asynctask.MediaQueryTask;
import com.jalnorex.zcommon.cfg.FilePathCfg;
import com.jalnorex.zcommon.cfg.ServiceCfg;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;
import com.jalnorex.zcommon.struct.FileUpDownReqParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件上传下载删除类
 */

public final class MediaUpDown {
    private ActivityBase m_Activity;//Activity类
    private ServiceCfg m_ServiceCfg;//服务配置类

    /**
     * 带参构造函数
     *
     * @param activity   Activity类
     * @param serviceCfg 服务配置类
     */
    public MediaUpDown(ActivityBase activity, ServiceCfg serviceCfg) {
        m_Activity = activity;
        m_ServiceCfg = serviceCfg;
    }

    /**
     * 上传文件
     *
     * @param major    媒体信息表主类
     * @param minor    媒体信息表子类
     * @param entityid 媒体信息所归属的实体ID
     * @param path     上传文件路径（包含完整文件名）
     */
    public void uploadFile(int major, int minor, long entityid, String path) {
        String[] filepath = {path};

        uploadFile(major, minor, entityid, filepath);
    }

    /**
     * 上传文件
     *
     * @param major    媒体信息表主类
     * @param minor    媒体信息表子类
     * @param entityid 媒体信息所归属的实体ID
     * @param paths    上传文件路径组
     */
    public void uploadFile(int major, int minor, long entityid, String[] paths) {
        String serviceKey = "10800001";
        // dir=undefined, _major=5 and _minor=2 are sent before the caller's major, minor and
        // entityid.
        String uploadUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "dir=undefined&_major=5&_minor=2&major=" + major + "&minor=" + minor + "&entityid=" + entityid;

        // 拼接url
        uploadUrl += params;

        // Operation code 1 marks an upload here, and paths lists the local files to send.
        FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, uploadUrl, paths, 1);
        MediaDealTask myTask = new MediaDealTask();
        myTask.execute(reqParam);
    }

    /**
     * 下载单个文件
     *
     * @param id       文件信息表主键id
     * @param fileName 下载文件保存的文件名
     */
    public void downloadFile(long id, String fileName) {
        // The default folder is the disk cache dir plus today's date in yyyyMMdd form, with a
        // trailing separator, because names are appended to it directly.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String path = format.format(new Date());//当前日期
        String savePath = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + path + File.separator;
        downloadFile(id, savePath, fileName);
    }

    /**
     * 下载单个文件
     *
     * @param id       文件信息表主键id
     * @param savePath 下载文件保存的文件路径
     * @param fileName 下载文件保存的文件名
     */
    public void downloadFile(long id, String savePath, String fileName) {
        String serviceKey = "10800002";
        String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "_major=5&_minor=2&id=" + id;

        // 拼接url
        downUrl += params;

        // savePath and fileName are joined with no separator added.
        String[] downFilePath = {savePath + fileName};

        FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 2);
        MediaDealTask myTask = new MediaDealTask();
        myTask.execute(reqParam);
    }

    /**
     * 下载多个文件
     *
     * @param ids       文件信息表主键id数组
     * @param fileNames 下载文件保存的文件名数组
     */
    public boolean downloadFile(String[] ids, String[] fileNames) {
        boolean rv = false;
        // If the lengths differ, the method returns false and sends nothing. Each id must parse as
        // a long. A bad id throws NumberFormatException partway through, after earlier downloads
        // have already started.
        int lenIds = ids.length;
        if (lenIds == fileNames.length) {
            for (int i = 0; i < lenIds; i++) {
                downloadFile(Long.parseLong(ids[i]), fileNames[i]);
            }
            // true means every request was started, not that the downloads finished.
            rv = true;
        }

        return rv;
    }


    /**
     * 下载多个文件
     *
     * @param ids       文件信息表主键id数组
     * @param savePath  下载文件保存的文件路径
     * @param fileNames 下载文件保存的文件名集合
     */
    public boolean downloadFile(String[] ids, String savePath, String[] fileNames) {
        boolean rv = false;
        int lenIds = ids.length;
        // Follows the same length check and parsing as the overload above, but with the caller's
        // savePath.
        if (lenIds == fileNames.length) {
            for (int i = 0; i < lenIds; i++) {
                downloadFile(Long.parseLong(ids[i]), savePath, fileNames[i]);
            }
            rv = true;
        }

        return rv;
    }

    /**
     * 下载多个文件并合成一个zip文件
     *
     * @param ids       文件信息表的主键id
     * @param fileNames 下载文件保存的文件名数组
     */
    public void downloadFileAsZip(String ids, String[] fileNames) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String path = format.format(new Date());//当前日期
        String savePath = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + path + File.separator;

        downloadFileAsZip(ids, savePath, fileNames);
    }

    /**
     * 下载多个文件并合成一个zip文件
     *
     * @param ids       文件信息表的主键id
     * @param savePath  下载文件保存的文件路径
     * @param fileNames 下载文件保存的文件名数组
     */
    public void downloadFileAsZip(String ids, String savePath, String[] fileNames) {
        String serviceKey = "10800002";
        // Uses the same key and operation code 2 as a single download, but sends ids and one local
        // path per file name in a single request.
        String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "_major=5&_minor=2&ids=" + ids;

        // 拼接url
        downUrl += params;
        int lenfileNames = fileNames.length;
        String[] downFilePath = new String[lenfileNames];
        for (int i = 0; i < lenfileNames; i++) {
            downFilePath[i] = savePath + fileNames[i];
        }

        FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 2);
        MediaDealTask myTask = new MediaDealTask();
        myTask.execute(reqParam);
    }

    /**
     * 查询媒体文件并封装为entity列表
     *
     * @param major    传入媒体信息表主类
     * @param minor    传入媒体信息表子类
     * @param entityId 传入媒体信息所归属的实体ID
     */
    public void queryMedia(int major, int minor, long entityId) {
        String serviceKey = "10200080";
        // Uses a different key from the downloads. The _exp condition, for example "major=3 and
        // minor=1 and entityid=8", is passed as params and not appended to the URL.
        String serviceUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "_major=5&_minor=2&_exp=major=" + major + " and minor=" + minor + " and entityid=" + entityId;
        ActivityHttpReqParam queryReqParam = new ActivityHttpReqParam(m_Activity, serviceKey, serviceUrl, params);
        MediaQueryTask queryTask = new MediaQueryTask();
        queryTask.execute(queryReqParam);
    }
}
