/*
 * One voice data file with its path, MD5, source URL, size, a start and end time and a weight.
 * Equality depends only on dataPath, so two items with the same path match even if every other
 * field differs.
 */
package tts.model;

public class ModelFileItem {

    /**
     * url and fileSize are not constructor arguments; set them afterwards with setUrl and
     * setFileSize.
     */
    public ModelFileItem(String voiceName, long startTime, long endTime, String dataPath, String md5, int weight) {
        this.voiceName = voiceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataPath = dataPath;
        this.weight = weight;
        this.md5 = md5;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ModelFileItem) {
            // A null dataPath on this item throws NullPointerException here.
            return this.dataPath.equals(((ModelFileItem)obj).dataPath);
        }

        // Any non-item argument, including null, reaches Object.equals, which returns false.
        return super.equals(obj);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String voiceName;
    public String dataPath;
    public String md5;
    public String url;
    public long fileSize;
    public long startTime;
    public long endTime;
    public int weight;

    @Override
    public String toString() {
        // Prints only the name, path, digest and URL, under the label TTSModelFileEntity.
        return "TTSModelFileEntity{" +
                "voiceName='" + voiceName + '\'' +
                ", dataPath='" + dataPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

}
