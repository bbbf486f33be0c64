/*
 * Holds one record with a title, content, status, remark, date, code, image URL and type, all
 * stored as strings. Every setter stores its value unchanged, null and empty text included, and
 * nothing ties the fields to each other.
 */
package unnamed;

import java.io.Serializable;

public final class RecordInfo implements Serializable {
    private String title;
    private String content;
    private String status;
    private String remark;
    /**
     * The date and status are plain text in whatever form they were set, and this class neither
     * parses nor compares them.
     */
    private String date;
    private String code;
    private String imageUrl;
    private String type;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
