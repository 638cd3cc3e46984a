/*
 * Gson-mapped description of a speech model for one country. It holds a version, a force-update
 * flag and two files, front and back, each with its own download URL and MD5 digest. The
 * SerializedName annotations fix the JSON keys, so renaming a Java field leaves the wire format
 * unchanged, while editing an annotation changes it. The getters and setters do no checks, and
 * toString prints every field for logging.
 */
package tts.model;

import com.google.gson.annotations.SerializedName;

public class ModelFileEntity {

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setUrlFront(String urlFront) {
        this.urlFront = urlFront;
    }

    public void setFileFront(String fileFront) {
        this.fileFront = fileFront;
    }

    public String getFileFront() {
        return fileFront;
    }

    public String getFileBack() {
        return fileBack;
    }

    public String getCountry() {
        return country;
    }

    public String getMd5Front() {
        return md5Front;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrlBack() {
        return urlBack;
    }

    public String getUrlFront() {
        return urlFront;
    }

    public String getVersion() {
        return version;
    }

    public void setMd5Back(String md5Back) {
        this.md5Back = md5Back;
    }

    public void setUrlBack(String urlBack) {
        this.urlBack = urlBack;
    }

    public String getMd5Back() {
        return md5Back;
    }

    public void setMd5Front(String md5Front) {
        this.md5Front = md5Front;
    }

    public void setFileBack(String fileBack) {
        this.fileBack = fileBack;
    }

    @SerializedName("country")
    private String country;

    /**
     * Gson leaves this false when the key is missing, because the implicit no-argument constructor
     * keeps the primitive default.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    @SerializedName("fileFront")
    private String fileFront;

    /**
     * Back file name, paired with urlBack for its download and md5Back for its digest.
     */
    @SerializedName("fileBack")
    private String fileBack;

    @SerializedName("version")
    private String version;

    @SerializedName("urlFront")
    private String urlFront;

    @SerializedName("urlBack")
    private String urlBack;

    /**
     * Expected digest of the front file, paired with urlFront and fileFront; md5Back plays the
     * same role for the back file.
     */
    @SerializedName("md5Front")
    private String md5Front;

    @SerializedName("md5Back")
    private String md5Back;

    @Override
    public String toString() {
        // The printed label is TTSModelFileEntity rather than this class's name.
        return "TTSModelFileEntity{" +
                "country='" + country + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", fileFront='" + fileFront + '\'' +
                ", fileBack='" + fileBack + '\'' +
                ", version='" + version + '\'' +
                ", urlFront='" + urlFront + '\'' +
                ", urlBack='" + urlBack + '\'' +
                ", md5Front='" + md5Front + '\'' +
                ", md5Back='" + md5Back + '\'' +
                '}';
    }
}
