/*
 * Classifies a file path as audio, image or video by the lowercase extension of its file name,
 * checked against a fixed list for each kind. Each check takes the text after the last dot of the
 * name, or the whole name when there is no dot.
 */
package com.jalnorex.greenwayguide.domain.util;

import java.io.File;

public class WindowsUtils {
    //是否为音频的类型
    public static boolean isAudioType(String inputString){
        boolean audioFlag = true;
        // A null path, or any path shorter than ten characters, is rejected before parsing, so a
        // bare "a.mp3" (five characters) returns false.
        if(null == inputString || inputString.length() < 10){
            audioFlag = false;
        }else{
            File f = new File(inputString);
            String s = f.getName();
            // lastIndexOf gives -1 when there is no dot, so +1 selects the whole name;
            // "/sdcard/Song.MP3" yields "mp3".
            s = s.substring(s.lastIndexOf(".")+1, s.length()).toLowerCase();
            if(s.equals("mp3")){
                audioFlag = true;
            }else if(s.equals("wav")){
                audioFlag = true;
            }else if(s.equals("amr")){
                audioFlag = true;
            }else if(s.equals("mp3pro")){
                audioFlag = true;
            }else if(s.equals("asf")){
                audioFlag = true;
            }else if(s.equals("aac")){
                audioFlag = true;
            }else if(s.equals("vqf")){
                audioFlag = true;
            }else{
                audioFlag = false;
            }
        }
        return audioFlag;
    }

    //是否为图片类型
    public static boolean isImageType(String inputString){
        // This method has no null or length guard: a null path makes the File constructor throw
        // NullPointerException, and short names such as "a.png" are accepted.
        boolean flag = true;
        File f = new File(inputString);
        String s = f.getName();
        s = s.substring(s.lastIndexOf(".")+1, s.length()).toLowerCase();
        if(s.equals("jpeg")){
            flag = true;
        }else if(s.equals("jpg")){
            flag = true;
        }else if(s.equals("png")){
            flag = true;
        }else if(s.equals("bmp")){
            flag = true;
        }else if(s.equals("gif")){
            flag = true;
        }else{
            flag = false;
        }
        return flag;
    }

    //是否为视频类型
    public static boolean isMediaType(String inputString){
        boolean mediaFlag = true;
        // Same null and ten-character guard as isAudioType, applied to the whole path string
        // rather than to the file name.
        if(null==inputString || inputString.length() < 10){
            mediaFlag = false;
        }else{
            File f = new File(inputString);
            String s = f.getName();
            s = s.substring(s.lastIndexOf(".")+1, s.length()).toLowerCase();
            if(s.equals("3gp")){
                mediaFlag = true;
            }else if(s.equals("avi")){
                mediaFlag = true;
            }else if(s.equals("asf")){
                mediaFlag = true;
            }else if(s.equals("asx")){
                mediaFlag = true;
            }else if(s.equals("mov")){
                mediaFlag = true;
            }else if(s.equals("wmv")){
                mediaFlag = true;
            }else if(s.equals("webm")){
                mediaFlag = true;
            }else if(s.equals("ogg")){
                mediaFlag = true;
            }else if(s.equals("mp4")){
                mediaFlag = true;
            }else if(s.equals("mpg")){
                mediaFlag = true;
            }else if(s.equals("flv")){
                mediaFlag = true;
            }else{
                mediaFlag = false;
            }
        }
        return mediaFlag;
    }
}
