/*
 * Models one video entry whose fields are set and read through accessors, with two getters
 * reshaping stored text on the way out. Description markup is stripped both when it is set and
 * when it is read. The note getter rewrites update wording, and isAd classifies an entry by the
 * sign of its type id.
 */
package com.alsania.network.response;

import java.io.Serializable;

public class VideoData implements Serializable {

    private String description;
    public String playUrls;
    public Short tid;
    public String vActor;
    public Long vAddtime;
    public String vDirector;
    public Integer vId;
    public String vLang;
    public String vName;
    public String vNote;
    public String vPic;
    public String vPublisharea;
    public Integer vPublishyear;
    public Integer vState;

    /**
     * Turns each escaped opening paragraph tag into four spaces, drops closing ones, then trims.
     * For example, '&lt;p&gt;A&lt;/p&gt;&lt;p&gt;B&lt;/p&gt;' becomes 'A    B', because the trim
     * removes the leading four spaces. Tags are only left to replace here if the field was filled
     * without the setter.
     */
    public String getDescription() {
        String description = this.description;
        if (description != null) {
            description = description.replace("&lt;p&gt;", "    ");
            description = description.replace("&lt;/p&gt;", "");
            return description.trim();
        }
        return description;
    }

    public String getPlayUrls() {
        return playUrls;
    }

    public Short getTid() {
        return tid;
    }

    public String getvActor() {
        return vActor;
    }

    public Long getvAddtime() {
        return vAddtime;
    }

    public String getvDirector() {
        return vDirector;
    }

    public Integer getvId() {
        return vId;
    }

    public String getvLang() {
        return vLang;
    }

    public String getvName() {
        return vName;
    }

    /**
     * Checks the longer '更新至第' before '更新至', since the reverse order would turn '更新至第12集' into
     * '第第12集'. With this order that note yields '第12集', '更新至12' yields '第12', and any other note
     * just loses '更新'.
     */
    public String getvNote() {
        if (vNote != null) {
            if (vNote.contains("更新至第")) {
                return vNote.replace("更新至第", "第").trim();
            }else if(vNote.contains("更新至")){
                return vNote.replace("更新至", "第").trim();
            }
            return vNote.replace("更新", "").trim();
        }
        return vNote;
    }

    public String getvPic() {
        return vPic;
    }

    public String getvPublisharea() {
        return vPublisharea;
    }

    public Integer getvPublishyear() {
        return vPublishyear;
    }

    public Integer getvState() {
        return vState;
    }

    /**
     * A null argument is ignored, so the previous description is kept rather than cleared.
     */
    public void setDescription(String description) {
        if (description != null) {
            description = description.replace("&lt;p&gt;", "");
            description = description.replace("&lt;/p&gt;", "");
            this.description = description;
        }
    }

    public void setPlayUrls(String playUrls) {
        this.playUrls = playUrls;
    }

    public void setTid(Short tid) {
        this.tid = tid;
    }

    public void setvActor(String vActor) {
        this.vActor = vActor;
    }

    public void setvAddtime(Long vAddtime) {
        this.vAddtime = vAddtime;
    }

    public void setvDirector(String vDirector) {
        this.vDirector = vDirector;
    }

    public void setvId(Integer vId) {
        this.vId = vId;
    }

    public void setvLang(String vLang) {
        this.vLang = vLang;
    }

    public void setvName(String vName) {
        this.vName = vName;
    }

    public void setvNote(String vNote) {
        this.vNote = vNote;
    }

    public void setvPic(String vPic) {
        this.vPic = vPic;
    }

    public void setvPublisharea(String vPublisharea) {
        this.vPublisharea = vPublisharea;
    }

    public void setvPublishyear(Integer vPublishyear) {
        this.vPublishyear = vPublishyear;
    }

    public void setvState(Integer vState) {
        this.vState = vState;
    }

    /**
     * A negative tid marks an ad; tid must be set, because unboxing a null Short throws
     * NullPointerException.
     */
    public boolean isAd() {
        return tid < 0;
    }
}
