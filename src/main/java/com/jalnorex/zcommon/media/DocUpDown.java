/*
 * Sends requests to a document storage service to upload, delete, download, make thumbnails,
 * stream and query documents. The work is done by background tasks. Each request method picks a
 * service key, asks ServiceCfg for that key's base URL and appends a query string. It then wraps
 * the Activity, key, URL, local file paths and an operation code in a FileUpDownReqParam and runs
 * it with MediaDealTask. Queries instead pass URL and params separately to MediaQueryTask. List
 * overloads either join ids into one string for a single request or loop over the single-item
 * overload. When no save folder is given, files go to a folder named by today's date under the
 * disk cache dir.
 */
package com.jalnorex.zcommon.media;

import android.support.annotation.Nullable;

import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.asynctask.MediaDealTask;
import com.jalnorex.zcommon.asynctask.MediaQueryTask;
import com.jalnorex.zcommon.cfg.FilePathCfg;
import com.jalnorex.zcommon.cfg.ServiceCfg;
import com.jalnorex.zcommon.pub.CxPubFunc;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;
import com.jalnorex.zcommon.struct.FileUpDownReqParam;
import com.jalnorex.zcommon.util.ValueUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文档存储上传下载删除类
 */

public final class DocUpDown {
    /**
     * Passed as the Context in every request param built here, and used to locate the disk cache
     * dir for default save folders.
     */
    private ActivityBase m_Activity;//Activity类
    /**
     * Maps service keys to base URLs. Parameters are appended to the returned URL directly, with
     * no '?' or '&' added in this class.
     */
    private ServiceCfg m_ServiceCfg;//服务配置类

    /**
     * 带参构造函数
     *
     * @param activity   Activity类
     * @param serviceCfg 服务配置类
     */
    public DocUpDown(ActivityBase activity, ServiceCfg serviceCfg) {
        m_Activity = activity;
        m_ServiceCfg = serviceCfg;
    }

    /**
     * 上传文件
     *
     * @param major    媒体信息表主类
     * @param minor    媒体信息表子类
     * @param entityid 媒体信息所归属的实体ID
     * @param username 当前用户名称
     * @param fid      媒体在客户端的唯一ID
     * @param sys      当前所属的子系统KY_SYSTEM
     * @param glid     服务器唯一标识
     * @param task     系统信息任务名称
     * @param buskey   前端业务信息（例如隐患编号、任务编号等）
     * @param path     上传文件路径（包含完整文件名）
     */
    public void upload(int major, int minor, long entityid, String username, int fid, int sys, long glid, @Nullable String task, @Nullable String buskey, String path) {
        // Wraps the single path in an array so the array overload does all the work.
        String[] filepath = {path};

        upload(major, minor, entityid, username, fid, sys, glid, task, buskey, filepath);
    }

    /**
     * 上传文件
     *
     * @param major    媒体信息表主类
     * @param minor    媒体信息表子类
     * @param entityid 媒体信息所归属的实体ID
     * @param username 当前用户名称
     * @param fid      媒体在客户端的唯一ID
     * @param sys      当前所属的子系统KY_SYSTEM
     * @param glid     服务器唯一标识
     * @param task     系统信息任务名称
     * @param buskey   前端业务信息（例如隐患编号、任务编号等）
     * @param paths    上传文件路径组
     */
    public void upload(int major, int minor, long entityid, String username, int fid, int sys, long glid, @Nullable String task, @Nullable String buskey, String[] paths) {
        String serviceKey = "10900001";
        // A sys of 0 is replaced with 21. Any other value is sent unchanged.
        sys = (sys == 0 ? Integer.parseInt("21") : sys);
        // Only task is URL-encoded below. username and the other values are appended exactly as
        // given.
        String uploadUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = ("major=" + major + "&minor=" + minor + "&entityid=" + entityid + "&username=" + username + "&fid=" + fid + "&sys=" + sys + "&glid=" + glid);
        if (task != null) {
            try {
                // UTF-8 is always available, so the catch should not run. If it did, the unencoded
                // task would still be appended.
                task = URLEncoder.encode(task, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params += ("&task=" + task);
        }
        // buskey is appended without URL encoding.
        if (buskey != null)
            params += ("&buskey=" + buskey);

        uploadUrl += params;

        // The last argument is the operation code that MediaDealTask receives. In this class each
        // request kind passes its own value from 3 to 12, and both getFile overloads share 7.
        FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, uploadUrl, paths, 3);
        MediaDealTask myTask = new MediaDealTask();
        myTask.execute(reqParam);
    }

    /**
     * 上传文件
     *
     * @param major    媒体信息表主类
     * @param minor    媒体信息表子类
     * @param entityid 媒体信息所归属的实体ID
     * @param username 当前用户名称
     * @param fid      媒体在客户端的唯一ID
     * @param sys      当前所属的子系统KY_SYSTEM
     * @param glid     服务器唯一标识
     * @param task     系统信息任务名称
     * @param buskey   前端业务信息（例如隐患编号、任务编号等）
     * @param pathList 上传文件路径组
     */
    public void upload(int major, int minor, long entityid, String username, int fid, int sys, long glid, @Nullable String task, @Nullable String buskey, List<String> pathList) {
        // A null or empty list sends nothing. Otherwise the paths are copied in order into an
        // array for the array overload.
        if (!ValueUtil.isListEmpty(pathList)) {
            int len = pathList.size();
            String[] paths = new String[len];
            for (int i = 0; i < len; i++)
                paths[i] = pathList.get(i);
            upload(major, minor, entityid, username, fid, sys, glid, task, buskey, paths);
        }
    }

    /**
     * 文档删除
     *
     * @param id 文档oid
     */
    public void delete(long id) {
        // Ids of 0 or below are ignored without any request.
        if (id > 0) {
            String ids = String.valueOf(id);
            delete(ids);
        }
    }

    /**
     * 文档删除
     *
     * @param ids 文档oid组，多个id以逗号分隔
     */
    public void delete(String ids) {
        if (!ValueUtil.isEmpty(ids)) {
            String serviceKey = "10900002";
            // The ids string goes into the URL unchanged; for example "12,15" gives ids=12,15.
            String deleteUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "ids=" + ids;

            deleteUrl += params;

            // Delete has no local files, so the path array is null.
            FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, deleteUrl, null, 4);
            MediaDealTask myTask = new MediaDealTask();
            myTask.execute(reqParam);
        }
    }

    /**
     * 文档删除
     *
     * @param idList 文档oid组
     */
    public void delete(List<Long> idList) {
        // Converts the list to one string for the String overload. An empty result sends nothing.
        String ids = CxPubFunc.getStringByList(idList);
        if (ids.length() > 0) {
            delete(ids);
        }
    }

    /**
     * 文档下载
     *
     * @param id       文档oid
     * @param savePath 下载文件保存的文件路径，缺省传入null
     * @param fileName 下载文件保存的文件名
     */
    public void download(long id, @Nullable String savePath, String fileName) {
        // Requires a positive id and a non-empty name, then reuses the list overload with one
        // entry.
        if (id > 0 && !ValueUtil.isEmpty(fileName)) {
            List<String> fileNameList = new ArrayList<>();
            fileNameList.add(fileName);
            String ids = String.valueOf(id);
            download(ids, savePath, fileNameList);
        }
    }

    /**
     * 文档下载
     *
     * @param ids              文档oid组，多个id以逗号分隔
     * @param savePath         下载文件保存的文件路径，缺省传入null
     * @param downFileNameList 下载文件保存的文件名
     */
    public void download(String ids, @Nullable String savePath, List<String> downFileNameList) {
        if (!ValueUtil.isEmpty(ids) && !ValueUtil.isListEmpty(downFileNameList)) {
            // The count of comma-separated ids must equal the count of file names. For example,
            // "7,9" needs two names, and a mismatch sends nothing.
            String[] idsArr = ids.split(",");
            if (idsArr.length == downFileNameList.size()) {
                // Without a savePath, files go to the disk cache dir plus a folder named by
                // today's date in yyyyMMdd form, ending with a separator.
                if (ValueUtil.isEmpty(savePath)) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    String path = format.format(new Date());//当前日期
                    savePath = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + path + File.separator;
                }

                String serviceKey = "10900003";
                // All ids travel in one request, and each one gets a matching local path below.
                String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "ids=" + ids;

                downUrl += params;

                int len = downFileNameList.size();
                String[] downFilePath = new String[len];
                for (int i = 0; i < len; i++) {
                    // savePath and the name are joined with no separator, so a savePath supplied
                    // by the caller must end with one.
                    downFilePath[i] = savePath + downFileNameList.get(i);
                }

                FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 5);
                MediaDealTask myTask = new MediaDealTask();
                myTask.execute(reqParam);
            }
        }
    }

    /**
     * 文档下载
     *
     * @param idList       文档oid组
     * @param savePath     下载文件保存的文件路径，缺省传入null
     * @param fileNameList 下载文件保存的文件名
     */
    public void download(List<Long> idList, @Nullable String savePath, List<String> fileNameList) {
        String ids = CxPubFunc.getStringByList(idList);
        if (ids.length() > 0) {
            download(ids, savePath, fileNameList);
        }
    }

    /**
     * 图片缩略图下载
     *
     * @param oid      文档oid
     * @param width    缩略图的宽度
     * @param height   缩略图的高度
     * @param savePath 下载文件保存的文件路径，缺省传入null
     * @param fileName 下载文件保存的文件名
     */
    public void downloadThumbnail(long oid, int width, int height, @Nullable String savePath, String fileName) {
        // A width or height of 0 sends nothing. Negative sizes are not rejected here.
        if (oid > 0 && !ValueUtil.isEmpty(fileName) && width != 0 && height != 0) {
            if (ValueUtil.isEmpty(savePath)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String path = format.format(new Date());//当前日期
                savePath = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + path + File.separator;
            }

            String serviceKey = "10900004";
            // The size goes to the server and is also put into the local file name below.
            String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "id=" + oid + "&width=" + width + "&height=" + height;

            downUrl += params;

            // Renaming example: photo.jpg at 100x80 becomes photo_100_80.jpg. A name with no dot,
            // or whose only dot is at index 0, gets .png appended, so .jpg becomes
            // .jpg_100_80.png.
            int pos = fileName.lastIndexOf(".");//字符串中最后一个"."出现的位置
            String newName;
            if (pos > 0) {
                newName = fileName.substring(0, pos) + "_" + width + "_" + height + "." + fileName.substring(pos + 1, fileName.length());
            } else {
                newName = fileName + "_" + width + "_" + height + ".png";
            }
            String[] downFilePath = {savePath + newName};

            FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 6);
            MediaDealTask myTask = new MediaDealTask();
            myTask.execute(reqParam);
        }
    }

    /**
     * 图片缩略图下载
     *
     * @param oidList      文档oid组
     * @param width        缩略图的宽度
     * @param height       缩略图的高度
     * @param savePath     下载文件保存的文件路径，缺省传入null
     * @param fileNameList 下载文件保存的文件名
     */
    public void downloadThumbnail(List<Long> oidList, int width, int height, @Nullable String savePath, List<String> fileNameList) {
        // The lists must be the same size. Each oid and name pair becomes its own request through
        // the single overload.
        if (!ValueUtil.isListEmpty(oidList) && !ValueUtil.isListEmpty(fileNameList) && width != 0
                && height != 0 && oidList.size() == fileNameList.size()) {
            for (int i = 0; i < oidList.size(); i++) {
                long oid = oidList.get(i);
                String fileName = fileNameList.get(i);
                downloadThumbnail(oid, width, height, savePath, fileName);
            }
        }
    }

    /**
     * 文档下载，文件名为外网存储路径
     *
     * @param saveAs    下载文件保存文件名，即外网存储文件所在的本地存储路径，含文件名
     * @param savePath  下载文件保存的文件路径
     * @param localPath 下载文件保存的本地保存路径，含文件名
     */
    public void getFile(String saveAs, @Nullable String savePath, String localPath) {
        if (!ValueUtil.isEmpty(saveAs) && !ValueUtil.isEmpty(localPath)) {
            if (ValueUtil.isEmpty(savePath)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String path = format.format(new Date());//当前日期
                savePath = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + path + File.separator;
            }

            String serviceKey = "10900005";
            // The single-file form also sends saveas with the local path, which the list form
            // below does not send.
            String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "filenames=" + saveAs + "&saveas=" + localPath;

            downUrl += params;

            // The local path is stored relative to savePath, with no separator added between them.
            String[] downFilePath = {savePath + localPath};

            FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 7);
            MediaDealTask myTask = new MediaDealTask();
            myTask.execute(reqParam);
        }
    }

    /**
     * 文档下载
     *
     * @param saveAs    下载文件保存文件名，即外网存储文件所在的本地存储路径，含文件名，多个文件路由英文逗号分隔
     * @param savePath  下载文件保存的文件路径
     * @param localPath 下载文件保存的本地保存路径，含文件名
     */
    public void getFile(String saveAs, @Nullable String savePath, List<String> localPath) {
        if (!ValueUtil.isEmpty(saveAs) && !ValueUtil.isListEmpty(localPath)) {
            // The count of comma-separated names must equal the count of local paths, or nothing
            // is sent.
            String[] saveAsArr = saveAs.split(",");
            if (saveAsArr.length == localPath.size()) {
                if (ValueUtil.isEmpty(savePath)) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    String path = format.format(new Date());//当前日期
                    savePath = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + path + File.separator;
                }

                String serviceKey = "10900005";
                // Uses the same key and operation code as the single form, but sends all names in
                // one filenames value.
                String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "filenames=" + saveAs;

                downUrl += params;

                int len = localPath.size();
                String[] downFilePath = new String[len];
                for (int i = 0; i < len; i++) {
                    downFilePath[i] = savePath + localPath.get(i);
                }

                FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 7);
                MediaDealTask myTask = new MediaDealTask();
                myTask.execute(reqParam);
            }
        }
    }

    /**
     * 文档下载
     *
     * @param saveAs         下载文件保存文件名，多个文件名通过List传入
     * @param savePath       下载文件保存的文件路径
     * @param localPathList： 下载文件保存的本地保存路径，含文件名
     */
    public void getFile(List<String> saveAs, @Nullable String savePath, List<String> localPathList) {
        // Joins the list into one string for the String overload. If the result is empty, nothing
        // is sent.
        String fileNames = CxPubFunc.getStringByList(saveAs);
        if (fileNames.length() > 0) {
            getFile(fileNames, savePath, localPathList);
        }
    }

    /**
     * 文档缩略图下载
     *
     * @param saveAs    下载文件保存文件名，即外网存储文件所在的本地存储路径，含文件名
     * @param width     缩略图的宽度
     * @param height    缩略图的高度
     * @param savePath  下载文件保存的文件路径
     * @param localPath 下载文件保存的本地保存路径，含文件名
     */
    public void getThumbnail(String saveAs, int width, int height, @Nullable String savePath, String localPath) {
        // Needs both names and a non-zero size, or nothing is sent.
        if (!ValueUtil.isEmpty(saveAs) && !ValueUtil.isEmpty(localPath) && width != 0 && height != 0) {
            if (ValueUtil.isEmpty(savePath)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String path = format.format(new Date());//当前日期
                savePath = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + path + File.separator;
            }

            String serviceKey = "10900006";
            // saveAs and localPath are appended without URL encoding.
            String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "filename=" + saveAs + "&width=" + width + "&height=" + height + "&saveas=" + localPath;

            downUrl += params;

            // The size suffix is added the same way as in downloadThumbnail. For example, b.png at
            // 64x64 is saved as b_64_64.png under savePath.
            int pos = localPath.lastIndexOf(".");//字符串中最后一个"."出现的位置
            String newName;
            if (pos > 0) {
                newName = localPath.substring(0, pos) + "_" + width + "_" + height + "." + localPath.substring(pos + 1, localPath.length());
            } else {
                newName = localPath + "_" + width + "_" + height + ".png";
            }

            String[] downFilePath = {savePath + newName};

            FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 8);
            MediaDealTask myTask = new MediaDealTask();
            myTask.execute(reqParam);
        }
    }

    /**
     * 文档缩略图下载
     *
     * @param saveAs         下载文件保存文件名，多个文件名通过List传入
     * @param width          缩略图的宽度
     * @param height         缩略图的高度
     * @param savePath       下载文件保存的文件路径
     * @param localPathLists： 下载文件保存的本地保存路径，含文件名
     */
    public void getThumbnail(List<String> saveAs, int width, int height, @Nullable String savePath, List<String> localPathLists) {
        if (!ValueUtil.isListEmpty(saveAs) && !ValueUtil.isListEmpty(localPathLists) && width != 0
                && height != 0 && saveAs.size() == localPathLists.size()) {
            for (int i = 0; i < saveAs.size(); i++) {
                // Each pair is checked again and sent as a separate request.
                getThumbnail(saveAs.get(i), width, height, savePath, localPathLists.get(i));
            }
        }
    }

    /**
     * 文档流下载
     *
     * @param oid      文档OID
     * @param path     保存文件的路径
     * @param fileName 下载文件保存的文件名
     */
    public void stream(long oid, @Nullable String path, String fileName) {
        // The oid must be positive and the file name non-empty, and the default folder is used
        // when path is empty.
        if (oid > 0 && !ValueUtil.isEmpty(fileName)) {
            if (ValueUtil.isEmpty(path)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String cuDate = format.format(new Date());//当前日期
                path = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + cuDate + File.separator;
            }

            String serviceKey = "10900007";
            String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "id=" + oid;

            downUrl += params;

            String[] downFilePath = {path + fileName};

            FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 9);
            MediaDealTask myTask = new MediaDealTask();
            myTask.execute(reqParam);
        }
    }

    /**
     * 文档流下载
     *
     * @param oidList      文档OID组
     * @param path         保存文件的路径
     * @param fileNameList 下载文件保存的文件名
     */
    public void stream(List<Long> oidList, @Nullable String path, List<String> fileNameList) {
        // Sizes must match, and each oid and name pair is streamed as its own request.
        if (!ValueUtil.isEmpty(oidList) && !ValueUtil.isListEmpty(fileNameList) && oidList.size() == fileNameList.size()) {
            for (int i = 0; i < oidList.size(); i++) {
                stream(oidList.get(i), path, fileNameList.get(i));
            }
        }
    }

    /**
     * 文档流下载
     *
     * @param saveAs    下载文件保存文件名，即外网存储文件所在的本地存储路径，含文件名
     * @param path      保存文件的路径
     * @param localPath 下载文件保存的本地保存路径，含文件名
     */
    public void streamFile(String saveAs, @Nullable String path, String localPath) {
        if (!ValueUtil.isEmpty(saveAs) && !ValueUtil.isEmpty(localPath)) {
            if (ValueUtil.isEmpty(path)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String cuDate = format.format(new Date());//当前日期
                path = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + cuDate + File.separator;
            }

            String serviceKey = "10900008";
            // Sends only the remote name. The local target is path plus localPath.
            String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "filename=" + saveAs;

            downUrl += params;

            String[] downFilePath = {path + localPath};

            FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 10);
            MediaDealTask myTask = new MediaDealTask();
            myTask.execute(reqParam);
        }
    }

    /**
     * 文档流下载
     *
     * @param saveAs       下载文件保存文件名，即外网存储文件所在的本地存储路径，含文件名
     * @param path         保存文件的路径
     * @param localPathList 下载文件保存的本地保存路径，含文件名
     */
    public void streamFile(List<String> saveAs, @Nullable String path, List<String> localPathList) {
        // Sizes must match, and each pair is handed to the single streamFile.
        if (!ValueUtil.isEmpty(saveAs) && !ValueUtil.isListEmpty(localPathList) && saveAs.size() == localPathList.size()) {
            for (int i = 0; i < saveAs.size(); i++) {
                streamFile(saveAs.get(i), path, localPathList.get(i));
            }
        }
    }

    /**
     * 文档缩略图流下载
     *
     * @param saveAs   下载文件保存文件名，即外网存储文件所在的本地存储路径，含文件名
     * @param width    缩略图的宽度
     * @param height   缩略图的高度
     * @param path     保存文件的路径
     * @param fileName 下载文件保存的本地保存路径，含文件名
     */
    public void streamThumbnail(String saveAs, int width, int height, @Nullable String path, String fileName) {
        // Checks the same inputs as getThumbnail, but sends no saveas parameter.
        if (!ValueUtil.isEmpty(saveAs) && !ValueUtil.isEmpty(fileName) && width != 0 && height != 0) {
            if (ValueUtil.isEmpty(path)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String cuDate = format.format(new Date());//当前日期
                path = FilePathCfg.getDiskCacheDir(m_Activity) + File.separator + cuDate + File.separator;
            }

            String serviceKey = "10900009";
            String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "filename=" + saveAs + "&width=" + width + "&height=" + height;

            downUrl += params;

            int pos = fileName.lastIndexOf(".");//字符串中最后一个"."出现的位置
            String downPath;
            if (pos > 0) {
                // Builds the size-suffixed local name inline. For example, a.jpg at 32x32 becomes
                // path plus a_32_32.jpg.
                downPath = path + fileName.substring(0, pos) + "_" + width + "_" + height + "." + fileName.substring(pos + 1, fileName.length());
            } else {
                downPath = path + fileName + "_" + width + "_" + height + ".png";
            }
            String[] downFilePath = {downPath};

            FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, downFilePath, 11);
            MediaDealTask myTask = new MediaDealTask();
            myTask.execute(reqParam);
        }
    }

    /**
     * 文档缩略图流下载
     *
     * @param saveAs       下载文件保存文件名，即外网存储文件所在的本地存储路径，含文件名
     * @param width        缩略图的宽度
     * @param height       缩略图的高度
     * @param path         保存文件的路径
     * @param fileNameList 下载文件保存的本地保存路径，含文件名
     */
    public void streamThumbnail(List<String> saveAs, int width, int height, @Nullable String path, List<String> fileNameList) {
        // Sizes must match, and each pair is streamed through the single overload.
        if (!ValueUtil.isListEmpty(saveAs) && !ValueUtil.isListEmpty(fileNameList) && width != 0 && height != 0 && saveAs.size() == fileNameList.size()) {
            for (int i = 0; i < saveAs.size(); i++) {
                streamThumbnail(saveAs.get(i), width, height, path, fileNameList.get(i));
            }
        }
    }

    /**
     * 生成文档的缩略图存储
     *
     * @param oid    文档的oid
     * @param width  缩略图的宽度
     * @param height 缩略图的高度
     * @param force  是否强制生成（当存在时是否重新生成）,0：不强制，大于0：强制；
     */
    public void toThumbnail(long oid, int width, int height, int force) {
        // force is sent as given. By the method doc, 0 means do not regenerate and larger values
        // force it.
        if (oid > 0 && width != 0 && height != 0) {
            String serviceKey = "10900012";
            String downUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "id=" + oid + "&width=" + width + "&height=" + height + "&force=" + force;

            downUrl += params;

            // Only asks the server to build the thumbnail, so no local paths are passed.
            FileUpDownReqParam reqParam = new FileUpDownReqParam(m_Activity, serviceKey, downUrl, null, 12);
            MediaDealTask myTask = new MediaDealTask();
            myTask.execute(reqParam);
        }
    }

    /**
     * 生成文档的缩略图存储
     *
     * @param oidList 文档的oid数组
     * @param width   缩略图的宽度
     * @param height  缩略图的高度
     * @param force   是否强制生成（当存在时是否重新生成）,0：不强制，大于0：强制；
     */
    public void toThumbnail(List<Long> oidList, int width, int height, int force) {
        if (!ValueUtil.isListEmpty(oidList) && width != 0 && height != 0) {
            // Each oid is unboxed and sent as its own request, and the single overload skips oids
            // of 0 or below.
            for (long oid : oidList) {
                toThumbnail(oid, width, height, force);
            }
        }
    }

    /**
     * 查询媒体文件并封装为entity列表
     *
     * @param major    媒体信息表主类
     * @param minor    媒体信息表子类
     * @param entityId 媒体信息所归属的实体ID
     * @param task     系统信息任务名称
     * @param buskey   前端业务信息（例如隐患编号、任务编号等）
     */
    public void queryMedia(int major, int minor, long entityId, @Nullable String task, @Nullable String buskey) {
        String serviceKey = "10900013";
        // _exp carries a condition expression, for example "major=1 and minor=2 and entityid=30".
        // It goes in the params argument rather than being appended to the URL.
        String serviceUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "_exp=major=" + major + " and minor=" + minor + " and entityid=" + entityId;
        if (task != null) {
            // Quotes are doubled before URL encoding, so a'b becomes a''b and then a%27%27b. The
            // surrounding quotes added below stay literal.
            task = escapeLiteral(task);
            try {
                task = URLEncoder.encode(task, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params += (" and task='" + task + "'");
        }
        // buskey has its quotes doubled but is not URL-encoded.
        if (buskey != null)
            params += (" and buskey='" + escapeLiteral(buskey) + "'");

        // The service URL and the params are passed separately here, unlike the download requests,
        // where params are appended to the URL.
        ActivityHttpReqParam queryReqParam = new ActivityHttpReqParam(m_Activity, serviceKey, serviceUrl, params);
        MediaQueryTask queryTask = new MediaQueryTask();
        queryTask.execute(queryReqParam);
    }

    /**
     * 将字符串中的单引号转义为两个单引号，用于条件表达式中的字符串常量
     *
     * @param value 原始字符串
     * @return 转义后的字符串
     */
    private static String escapeLiteral(String value) {
        // Doubles every single quote, so x'y becomes x''y, and the value can sit between quotes in
        // the _exp condition.
        return value.replace("'", "''");
    }

    /**
     * 查询媒体文件并封装为entity列表
     *
     * @param glid 传入媒体信息表主键值
     */
    public void queryMedia(long glid) {
        String serviceKey = "10900013";
        // Selects records by the glid value alone, using the same query service key as the
        // overload above.
        String serviceUrl = m_ServiceCfg.getServiceUrl(serviceKey), params = "_exp=glid=" + glid;
        ActivityHttpReqParam queryReqParam = new ActivityHttpReqParam(m_Activity, serviceKey, serviceUrl, params);
        MediaQueryTask queryTask = new MediaQueryTask();
        queryTask.execute(queryReqParam);
    }
}
