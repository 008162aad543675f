/*
 * Extends ListResponse typed with InfolistBean and adds five String fields of its own, each
 * reached through its own getter and setter.
 */
package com.mitaro.greenroad.bean.information.result;

public class Temp extends ListResponse<InfolistBean> {

    private String infoid;
    private String title;
    private String infoimage;
    /**
     * The field starts with a capital R, but its accessors are getReleasetime and setReleasetime,
     * so the JavaBeans property name is releasetime.
     */
    private String Releasetime;
    private String content;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfoimage() {
        return infoimage;
    }

    public void setInfoimage(String infoimage) {
        this.infoimage = infoimage;
    }

    public String getReleasetime() {
        return Releasetime;
    }

    public void setReleasetime(String Releasetime) {
        this.Releasetime = Releasetime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
